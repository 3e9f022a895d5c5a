package com.garriro.race2.ui;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.threed.jpct.FrameBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * The race HUD: its elements in drawing order, their timing and their touches. Nothing is drawn
 * while the scene is hidden.
 */
public class Scene {
	private final List<Sprite> elements = new ArrayList<Sprite>();
	private final Rect viewport = new Rect();
	private boolean visible = true;

	public void add(Sprite element) {
		elements.add(element);
	}

	/** The screen area the scene covers; touches are read relative to it. */
	public void setViewport(Rect viewport, int argbColor) {
		this.viewport.set(viewport);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Shows or hides every element that was built with this id. */
	public void setElementVisible(int id, boolean visible) {
		for (Sprite e : elements) {
			if (e.id == id) e.setVisible(visible);
		}
	}

	/** Advances every element's animation to the current time. */
	public void update() {
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < elements.size(); i++) {
			elements.get(i).update(now);
		}
	}

	public void draw(FrameBuffer fb) {
		if (!visible) return;
		for (Sprite e : elements) {
			if (e.visible) e.draw(fb);
		}
	}

	/**
	 * Marks each visible touchable element pressed while any finger is down inside it. Returns
	 * whether one is pressed.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		boolean any = false;
		for (Sprite e : elements) {
			e.pressed = false;
			if (!e.touchable || !e.visible || !visible) continue;
			for (int i = 0; i < event.getPointerCount(); i++) {
				// A finger that goes up, or a cancelled gesture, no longer presses.
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
						|| (action == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex())) {
					continue;
				}
				if (e.hits((int) event.getX(i) - viewport.left, (int) event.getY(i) - viewport.top)) {
					e.pressed = true;
				}
			}
			any |= e.pressed;
		}
		return any;
	}
}
