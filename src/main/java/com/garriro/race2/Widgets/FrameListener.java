/*
 * Callback carrying a single no-argument tick for frame animations.
 */
package com.garriro.race2.Widgets;

/**
 * 帧动画侦听事件
 */


public interface FrameListener {
	public void onTick();
}
