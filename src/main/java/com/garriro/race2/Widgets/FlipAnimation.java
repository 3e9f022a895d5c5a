/*
 * Rotates a view around the Y axis about a fixed pivot, interpolating between two angles, and
 * reports the raw angle to an AngleListener each frame. While the angle is in the back-facing half
 * of a turn it is shifted by 180 degrees so the view is not drawn mirrored. restartFrom sets the
 * turn count that half is measured against.
 */
package com.garriro.race2.Widgets;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 翻转动画支持类
 */
public class FlipAnimation extends Animation {

	private final float pivotX;
	private final float pivotY;
	private Camera camera;
	
	private float fromDegrees;
	private float toDegrees;
	
	private AngleListener listener;
	
	/**
	 * Set by restartFrom so that the next frame uses angle 0 instead of the interpolated value.
	 */
	private boolean firstFrame;
	
	private int turns;
	
	public FlipAnimation(float pivotX, float pivotY, float fromDegrees, float toDegrees) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
	}
/**
 *  重置动画
 * @param count
 */
	public void restartFrom(int count) {
		turns = count;		
		firstFrame = true;				
	}
/**
 *  设置侦听接口
 * @param listener
 */
	public void setListener(AngleListener listener) {
		this.listener = listener;
	}
/**
 * 变换方法
 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float angle;
		if (firstFrame) {
			firstFrame = false;
			angle = 0;
		} else {
			angle = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		}
		if (listener != null) {
			listener.onAngleChanged(angle);
		}
		
		int dst = (int)(angle / 360);
		// At most one new full turn is counted per frame; e.g. with turns 0, an angle of 400 gives
		// dst 1 and turns becomes 1.
		if (dst > turns) {
			turns++;
		}
		
		// This is the back-facing range; e.g. with turns 0, an angle of 200 becomes 20.
		if (angle > (90 + turns * 360) && angle < (270 + turns * 360)) {
			angle -= 180;
		}
		
		final Matrix matrix = t.getMatrix();
		// The camera is created in initialize, so initialize must run before any frame.
		camera.save();
		camera.rotateY(angle);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
	}
	
	@Override
	public boolean getTransformation(long currentTime, Transformation outTransformation) {
		return super.getTransformation(currentTime, outTransformation);
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		
		camera = new Camera();
	}
}
