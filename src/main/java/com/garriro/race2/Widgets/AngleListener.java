package com.garriro.race2.Widgets;

/**
 * Receives the angle before the 180-degree fold, and 0 on a restarted first frame.
 */
public interface AngleListener {
/**
 * 角度侦听器
 * @param angle
 */
	public void onAngleChanged(float angle);

}
