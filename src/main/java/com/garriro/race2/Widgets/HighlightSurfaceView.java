/*
 * Draws a shine sweeping across an image on a translucent surface placed above other views. Each
 * frame clears the surface and draws the background bitmap stretched to the view. It then draws
 * the highlight bitmap with SRC_ATOP, so the highlight shows only over the background's pixels,
 * shifted right by highlightOffset. HighlightRunnable advances that offset and calls drawFrame
 * through the handler, and the surface callbacks and start/stop post or remove it. onLayout must
 * run first so that the rects and view width are set.
 */
package com.garriro.race2.Widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

@SuppressLint("Instantiatable")
public class HighlightSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback, View.OnClickListener{  
	private Paint paint=null;
	
	private Bitmap backgroundBitmap=null;
	private Bitmap highlightBitmap=null;

	Rect  backgroundRect=new Rect();
	Rect  highlightRect=new Rect();
	private int sweepSteps=13;
	
	/**
	 * This is the horizontal shift added to highlightRect in computeDest, and HighlightRunnable
	 * writes it each tick.
	 */
	int highlightOffset=2;
	int viewWidth=0;
	private int viewHeight=0;
	
	long startTime=0;
	/**
	 * Duration of one sweep in milliseconds, read by HighlightRunnable.
	 */
	long aniTime=1000;

	private Context context;
	private PorterDuffXfermode xfermode=new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    float scaledWidth=0;

/**
 * 
 * @Description 构造函数
 * @param context 上下文数据
 * @param backgroundId 背景图
 * @param highlightId 高亮图
 */
	public HighlightSurfaceView(Context context,int backgroundId,int highlightId){
		super(context);
		this.context=context;
		backgroundBitmap=loadBitmap(backgroundId);
		highlightBitmap=loadBitmap(highlightId);
		
		initSurface();
		setOnClickListener(this);

	}
/**
 * 
 * @Description 获取位图数据
 * @param bmpId 位图资源id
 * @return 位图，没有时为null
 */
	private Bitmap loadBitmap(int bmpId){
		Bitmap bmp = null;
		// Ids of 0 or below, and drawables that are not a BitmapDrawable, give null, and drawFrame
		// skips a null bitmap.
		if (bmpId > 0)//如果有图片传递过来
		{
			Drawable drawable = context.getResources().getDrawable(bmpId);//获取图片
			if (drawable instanceof BitmapDrawable) {
				bmp = ((BitmapDrawable)drawable).getBitmap();
			}
		}
		return bmp;
	}
	/**
	 * Moves highlightRect right by highlightOffset into the reused dest rect, taking top and
	 * bottom from src.
	 */
	private Rect computeDest(Rect dest,Rect src){
		dest.right=highlightRect.right+highlightOffset;
	    dest.left=highlightRect.left+highlightOffset;
		dest.top=src.top;
		dest.bottom=src.bottom;
		return dest;
	}
	private void initSurface(){
		initPaint();
		holder=this.getHolder();
		holder.addCallback(this);
		// Top z-order with a translucent pixel format lets the transparent parts show what lies
		// beneath.
		setZOrderOnTop(true);
		holder.setFormat(PixelFormat.TRANSLUCENT);
	}

	
	SurfaceHolder holder;

	/**
	 * Without a highlight bitmap the highlight has no width.
	 */
	private void updateRects(){
		//update draw rects
		backgroundRect.left=0;
		backgroundRect.right=getWidth();
		backgroundRect.top=0;
		backgroundRect.bottom=getHeight();

		// highlight width scaled to the view height, keeping the bitmap's aspect ratio
		scaledWidth=highlightBitmap==null?0:(float)highlightBitmap.getWidth()*getHeight()/(highlightBitmap.getHeight());

		// The highlight starts just off the left edge; e.g. a 50x100 bitmap in a 200-high view
		// gives scaledWidth 100, so left is -100 and right is 0.
		highlightRect.left=(int)scaledWidth*-1;
		highlightRect.right=0;
		
		highlightRect.top=0;
		highlightRect.bottom= getHeight();


	}
	/**
	 * Equals scaledWidth truncated to an int, since the rect spans from minus scaledWidth to 0.
	 */
	final int getHightLightwidth(){	return highlightRect.right-highlightRect.left;}
	private void initPaint(){
		paint=new Paint();
		paint.setAntiAlias(true); 
		paint.setDither(true); 
		paint.setColor(Color.BLACK); 
	    paint.setStyle(Paint.Style.STROKE); 
	    paint.setStrokeJoin(Paint.Join.ROUND); 
	    paint.setStrokeCap(Paint.Cap.ROUND); 
	    paint.setStrokeWidth(20); 		

	}
	

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		this.holder=holder;
		// Removing before posting keeps only one pending frame tick.
		handler.removeCallbacks(frameRunnable);
		handler.post(frameRunnable);
	}
    protected synchronized void drawFrame(){
    	try{
    		// lockCanvas returns null while the surface is not ready, and then nothing is drawn
    		// this tick.
    		Canvas canvas = holder.lockCanvas(null); 
	    	//refresh display
	    	if (canvas != null){

	    		try{ 
					// The surface keeps its old pixels, so each frame is first cleared to
					// transparent.
					canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
					paint.setXfermode(null);
					if(backgroundBitmap!=null&&backgroundBitmap.isRecycled()==false){

						Rect backSrcRect= new Rect(0, 0,
								backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
						canvas.drawBitmap(backgroundBitmap, backSrcRect, backgroundRect, paint);						

					}else{
						canvas.drawColor(0x00FFFFFF);
					}
					// SRC_ATOP confines the highlight to pixels the background has already drawn.
					paint.setXfermode(xfermode); 

					if(highlightBitmap!=null&&highlightBitmap.isRecycled()==false){

						Rect highSrcRect = new Rect(0, 0,
								highlightBitmap.getWidth(), highlightBitmap.getHeight());
						canvas.drawBitmap(highlightBitmap,  highSrcRect, computeDest(highlightDest,highlightRect), paint);
					}else{
						canvas.drawColor(0x00FFFFFF);
					}
					holder.unlockCanvasAndPost(canvas);
					holder.lockCanvas(new Rect(0, 0, 0, 0));
					holder.unlockCanvasAndPost(canvas);
	    		}catch(Exception e){
	    			e.printStackTrace();
	    		}

	    	} 
	    	

    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    /**
     * Reused on every frame by computeDest, so no rect is allocated per draw.
     */
    Rect highlightDest=new Rect();

	/**
	 * Read by HighlightRunnable, which neither draws nor reposts when this is false.
	 */
	boolean running=true;
	public void stopAnimation(){
		running=false;
		handler.removeCallbacks(frameRunnable);
	}
	public void startAnimation(){
		running=true;
		handler.post(frameRunnable);
	} 
	public void hide(){
		stopAnimation();
	
		this.setVisibility(View.GONE); 
	}
	public void show(){
		startAnimation();
		this.setVisibility(View.VISIBLE); 
	}
	public long getAniTime(){
		return aniTime;
	}
	@Override
	public void onClick(View v) { //点击绑定监听器
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Rects are recomputed only here, so a bitmap set with setHighLight changes the highlight
		// width only at the next layout.
		updateRects();
		// viewWidth sets the sweep distance used by HighlightRunnable.
		viewWidth=getWidth();
		viewHeight=getHeight();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
	Handler handler=new Handler();
/**
 * 
 * @Description 设置动画时间
 * @param aniTime 动画时间
 */
	public void setAnimTime(long aniTime) {
		this.aniTime=aniTime;
	}
/**
 * 
 * @Description 设置背景位图
 * @param resId  位图id
 */
	public void setBackground(int resId) {
       if(resId>0){
    	   try{
    		   // Ids of 0 or below are ignored; a new bitmap shows from the next drawn frame.
    		   backgroundBitmap=loadBitmap(resId);
    	   }catch(Exception e){
    		   e.printStackTrace();
    	   }
       }		
	}
/**
 * 
 * @Description 设置高亮位图
 * @param resId  位图id
 */
	public void setHighLight(int resId) {
	       if(resId>0){
	    	   try{
	    		   highlightBitmap=loadBitmap(resId);
	    	   }catch(Exception e){
	    		   e.printStackTrace();
	    	   }
	       }		
	}
	/**
	 * Shared by start/stop and the surface callbacks, which remove it before reposting.
	 */
	Runnable frameRunnable=new HighlightRunnable(this);
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder=holder;
		handler.removeCallbacks(frameRunnable);
		handler.post(frameRunnable);
	}



	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.holder=holder;
		// Only removes the pending tick and leaves running unchanged, so a new surface restarts
		// the loop in surfaceCreated.
		handler.removeCallbacks(frameRunnable);

	}
}
