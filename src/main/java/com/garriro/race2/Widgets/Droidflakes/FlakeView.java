package com.garriro.race2.Widgets.Droidflakes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tmgp.rcyufen.R;

import java.util.ArrayList;

/*
 * FlakeView is a View that displays a bunch of animated snowflakes.
 * Each flake is updated by the time elapsed since the last frame.
 */
public class FlakeView extends View{

    private Bitmap flakeBitmap;         // each flake is this bitmap with different transforms
    private int numFlakes = 0;          // how many flakes in animation now
    private ArrayList<Flake> flakes = new ArrayList<Flake>();   // all of the flakes
   
    /**
     * Used to turn each update into elapsed seconds, so movement speed does not depend on frame
     * rate.
     */
    @SuppressLint("NewApi") private long lastFrameTime; // the time of the previously drawn frame
    @SuppressLint("NewApi") private long lastFpsTime;   // the time of the last FPS calcuation

    private int frameCount = 0;         // frames drawn since the last FPS calculation

    private float fps = 0f;             // frames per second

    private Paint textPaint;            // for drawing FPS string
    private Matrix matrix = new Matrix();   // reuse Matrix for each snowflake to save memory
    
    // Strings to display frame rate and number of flakes
    private String fpsText = "";
    private String numFlakesText = "";
    /**
     * The FPS and count text are drawn only when this is true.
     */
    private boolean showFps = false;
    
    
    Handler refreshHandler=new Handler();
    FlakeUpdater refreshTask=new FlakeUpdater(this);
    
    private boolean running=true;
	public FlakeView(Context context) {
		super(context);
		loadFlakeBitmap(R.drawable.img_gold_coin_fly);
	}
	
	public FlakeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadFlakeBitmap(R.drawable.img_gold_coin_fly);
	}
	
	public FlakeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadFlakeBitmap(R.drawable.img_gold_coin_fly);
	} 
	@SuppressLint("NewApi") private void loadFlakeBitmap(int resId)
	{
		// Load the flake bitmap and prepare to animate with it
		flakeBitmap=((BitmapDrawable)getContext().getResources().getDrawable(resId)).getBitmap(); 
	    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    textPaint.setColor(0xffffffff);
	    textPaint.setTextSize(24);
	}
	 //Update the animation
	final synchronized void updateFlakes()
	{
		 // Update flake rotation, position and velocity
	    Flake flake;
	    long currTime = System.currentTimeMillis();
	    // Seconds since the last update. For example, 16 ms gives 0.016, and a speedY of 100 then
	    // moves a flake 1.6 px.
	    float elapsed = (currTime - lastFrameTime) / 1000.0f;
	    lastFrameTime = currTime;
	    for (int z = 0; z < numFlakes; ++z)
	    {
	        // Update each flake
	        flake = flakes.get(z);
	        flake.y += flake.speedY * elapsed;
		    
		    // Move back above the top once it falls below the screen
		     if (flake.y > getHeight())
		     {
			    	flake.y=0-flake.height;
		     }
	        flake.rotation += flake.rotationSpeed * elapsed;
	    }
	    // Force a redraw
	    invalidate();
		 // Schedule the next update
	    if(running){
	   		refreshHandler.postDelayed(refreshTask, 10);
		}
	}
	private void stopUpdates(){
		refreshHandler.removeCallbacks(refreshTask);
		running=false;
	} 
    // Schedule updateFlakes()
    private void startUpdates()
    {
   		refreshHandler.postDelayed(refreshTask, 10);
   		running=true;
    }
    private void setNumFlakes(int count)
    {
        numFlakes = count;
        numFlakesText = "numFlakes: " + numFlakes;
    }
    
    @SuppressLint("NewApi") @Override protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
    	try{
            // Recalculate flake positions
            this.flakes.clear();
            numFlakes = 0;
            this.addFlakes(8);
    
            // Resetting the timestamps keeps the first elapsed value from spanning the time before
            // layout.
            lastFrameTime = System.currentTimeMillis();
            lastFpsTime = lastFrameTime;
            frameCount = 0;
    		startUpdates(); 
    	}catch (Exception exception){
    		exception.printStackTrace();
    	}
    }
    
	// Render the view
    @SuppressLint("NewApi")
    @Override protected void onDraw(Canvas c)
    {
        super.onDraw(c);
        // Nothing is drawn while GONE.
        if(this.getVisibility()==View.GONE)
        	return;
        
		// Draw flakes
        Flake flake;
        for (int z = 0; z < numFlakes; ++z)
        {
            // Draw the flake at its current coordinates
            flake = flakes.get(z);
            // Rotate about the flake's centre, then move it to (x, y).
            matrix.setTranslate(-flake.width / 2, -flake.height / 2);
            matrix.postRotate(flake.rotation);
            matrix.postTranslate(flake.width / 2 + flake.x, flake.height / 2 + flake.y);
            c.drawBitmap(flake.bitmap, matrix, null);
        }
		// Calculate frame rate
        frameCount++;
        long currTime = System.currentTimeMillis();
        long elapsed = (currTime - lastFpsTime);
        if (elapsed > 1000)
        {
            // For example, 45 frames in 1500 ms gives 30 fps.
            fps = frameCount / (elapsed / 1000.0f);
            fpsText = "fps: " + fps;
            lastFpsTime = currTime;
            frameCount = 0;
        }

        // Render performance stats along the bottom
        if (showFps) {
	        // Text sits 200 px from the right edge and 50 and 80 px from the bottom.
	        c.drawText(numFlakesText, this.getWidth() - 200, this.getHeight() - 50, textPaint);
	        c.drawText(fpsText, this.getWidth() - 200, this.getHeight() - 80, textPaint);
        }
    }
    /**
     * 
     * @Description 暂时停止
     */
    @SuppressLint("NewApi")
	public void pause(){
		try{
			stopUpdates();
		} catch (Exception exception){
			exception.printStackTrace();
		}
	}
    /**  
    * 添加雪花
    * @param flakesToAdd
    */
    void addFlakes(int flakesToAdd) 
    {
        for (int z = 0; z < flakesToAdd; ++z)
        {
            // Add a new flake
            flakes.add(Flake.create(this.getContext(),this.getWidth(), flakeBitmap));
        }
        // numFlakes must match the list size, because updateFlakes and onDraw loop up to it.
        this.setNumFlakes(numFlakes + flakesToAdd);  
    }
    
    /**
     * 缓冲继续
     */
    @SuppressLint("NewApi")
	public void resume(){
		try {
			// The paused time is not counted, so the flakes go on from where they stopped.
			lastFrameTime = System.currentTimeMillis();
			startUpdates();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
    int getNumFlakes() {
        return numFlakes;
    }
}
