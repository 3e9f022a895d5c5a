package com.garriro.race2.Widgets;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garriro.race2.util.DisplayHelper;

/**
 * 背景动画
 */
public class SceneSurfaceView extends SurfaceView implements SurfaceHolder.Callback,Runnable{
	private Bitmap[] frames;
	private SurfaceHolder holder;
	private Paint paint;
	DisplayHelper helper;
	private Handler handler;
	private Runnable drawRunnable;
	private boolean ready;

	
	@Override
	public void run() {
		
	}
/*
 * 获取矩形数据
 */
	
	private Rect[] getRect(){
		
		// Entry 0 covers the whole view. The others place frames[1]..frames[5] at fixed design
		// coordinates scaled by helper. Some frames appear twice, and frames needs at least six
		// entries.
		return new Rect[]{
		          new Rect(0,0,helper.scaleX(getWidth()),helper.scaleX(getHeight())),//背景
				  new Rect(helper.scaleX(84),helper.scaleY(174),helper.scaleX(84+frames[1].getWidth()),helper.scaleY(174+frames[1].getHeight())),
				  new Rect(helper.scaleX(120),helper.scaleY(163),helper.scaleX(120+frames[2].getWidth()),helper.scaleY(163+frames[2].getHeight())),
				  new Rect(helper.scaleX(207),helper.scaleY(65),helper.scaleX(207+frames[3].getWidth()),helper.scaleY(65+frames[3].getHeight())),
				  new Rect(helper.scaleX(289),helper.scaleY(89),helper.scaleX(289+frames[4].getWidth()),helper.scaleY(89+frames[4].getHeight())),
				  new Rect(helper.scaleX(394),helper.scaleY(182),helper.scaleX(394+frames[5].getWidth()),helper.scaleY(182+frames[5].getHeight())),
				  new Rect(helper.scaleX(537),helper.scaleY(37),helper.scaleX(537+frames[2].getWidth()),helper.scaleY(37+frames[2].getHeight())),
				  new Rect(helper.scaleX(612),helper.scaleY(134),helper.scaleX(612+frames[3].getWidth()),helper.scaleY(134+frames[3].getHeight())),
				  new Rect(helper.scaleX(729),helper.scaleY(78),helper.scaleX(729+frames[5].getWidth()),helper.scaleY(78+frames[5].getHeight())),
				  new Rect(helper.scaleX(580),helper.scaleY(176),helper.scaleX(580+frames[1].getWidth()),helper.scaleY(176+frames[1].getHeight())),

		};
	}
	protected SceneSurfaceView(){
		super(null);
		
}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		System.out.println("surfaceChanged-------------------------------------------------");
		this.holder=holder;
		// A fresh Paint is made on every surface change.
		paint=new Paint();
		// Remove before posting so only one draw is pending.
		handler.removeCallbacks(drawRunnable);
		handler.post(drawRunnable);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder=holder;
		// ready is true only between surfaceCreated and surfaceDestroyed.
		ready=true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		ready=false;
		this.holder=holder;
		Log.i("WSTEST", "---------------------------------------退出背景动画界面");
		// Stops pending draws once the surface is gone.
		handler.removeCallbacks(drawRunnable);
	}

}
