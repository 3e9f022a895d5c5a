/*
 * Holds the frame bitmaps and layout for a background scene drawn on a SurfaceView, with redraws
 * driven through a Handler. The surface callbacks store the holder and set ready on creation and
 * clear it on destruction. When the surface changes they create the paint and post drawRunnable,
 * and when it is destroyed they remove it. getRect maps fixed design coordinates to screen rects
 * for the background and nine sprite placements.
 */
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
	/**
	 * Index 0 is the background, and getRect reads indices 1 to 5, so at least six entries are
	 * needed.
	 */
	private Bitmap[] frames;
	private SurfaceHolder holder;
	private Paint paint;
	DisplayHelper helper;
	private Handler handler=new Handler();
	private Runnable drawRunnable;
	private boolean ready;

	
	/**
	 * The body is empty; redraws are posted through drawRunnable, not through this method.
	 */
	@Override
	public void run() {
		
	}
/*
 * 获取矩形数据
 */
	
	private Rect[] getRect(){
		
		// Each sprite rect starts at a design point and spans the sprite bitmap's size, both
		// passed through helper; e.g. frames[1] 40 wide at x 84 spans scaleWidth(84) to
		// scaleWidth(124). Entries 6 to 9 reuse the sizes of frames 2, 3, 5 and 1.
		return new Rect[]{
		          new Rect(0,0,helper.scaleWidth(getWidth()),helper.scaleHeight(getHeight())),//背景
				  new Rect(helper.scaleWidth(84),helper.scaleHeight(174),helper.scaleWidth(84+frames[1].getWidth()),helper.scaleHeight(174+frames[1].getHeight())),
				  new Rect(helper.scaleWidth(120),helper.scaleHeight(163),helper.scaleWidth(120+frames[2].getWidth()),helper.scaleHeight(163+frames[2].getHeight())),
				  new Rect(helper.scaleWidth(207),helper.scaleHeight(65),helper.scaleWidth(207+frames[3].getWidth()),helper.scaleHeight(65+frames[3].getHeight())),
				  new Rect(helper.scaleWidth(289),helper.scaleHeight(89),helper.scaleWidth(289+frames[4].getWidth()),helper.scaleHeight(89+frames[4].getHeight())),
				  new Rect(helper.scaleWidth(394),helper.scaleHeight(182),helper.scaleWidth(394+frames[5].getWidth()),helper.scaleHeight(182+frames[5].getHeight())),
				  new Rect(helper.scaleWidth(537),helper.scaleHeight(37),helper.scaleWidth(537+frames[2].getWidth()),helper.scaleHeight(37+frames[2].getHeight())),
				  new Rect(helper.scaleWidth(612),helper.scaleHeight(134),helper.scaleWidth(612+frames[3].getWidth()),helper.scaleHeight(134+frames[3].getHeight())),
				  new Rect(helper.scaleWidth(729),helper.scaleHeight(78),helper.scaleWidth(729+frames[5].getWidth()),helper.scaleHeight(78+frames[5].getHeight())),
				  new Rect(helper.scaleWidth(580),helper.scaleHeight(176),helper.scaleWidth(580+frames[1].getWidth()),helper.scaleHeight(176+frames[1].getHeight())),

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
		paint=new Paint();
		// Removing before posting keeps only one pending draw.
		handler.removeCallbacks(drawRunnable);
		handler.post(drawRunnable);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder=holder;
		ready=true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		ready=false;
		this.holder=holder;
		Log.i("WSTEST", "---------------------------------------退出背景动画界面");
		handler.removeCallbacks(drawRunnable);
	}

}
