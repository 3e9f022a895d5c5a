/*
 * Moves another sprite along two straight legs and draws nothing itself. setVisible(true) restarts
 * the clock and places the wrapped sprite at p1. update then positions it each frame from the
 * elapsed time and hides both sprites once totalMillis has passed.
 */
package com.garriro.race2.ui;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.World;

/**
 * Flies a sprite in from p1 to p2 over moveMillis, then from p2 to p3 until totalMillis, then
 * hides it. Showing it starts the flight; the sprite joins the scene hidden.
 */
public class FlashEffect extends Sprite {
	private final Sprite sprite;
	private final Point p1, p2, p3;
	private final int moveMillis, totalMillis;
	private Interpolator interpolator;
	private long startTime;

	public FlashEffect(Scene scene, World world, int id, Sprite sprite, Point p1, Point p2, Point p3,
			int moveMillis, int totalMillis) {
		// The bounds come from the wrapped sprite, and there are no textures because draw is
		// empty.
		super(sprite.getBounds(), id, new Texture[0]);
		this.sprite = sprite;
		this.p1 = p1;
		this.p2 = p2;
		this.p3 = p3;
		this.moveMillis = moveMillis;
		this.totalMillis = totalMillis;
		scene.add(sprite);
		sprite.setVisible(false);
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// The wrapped sprite is shown and hidden together with this effect, so hiding at the end
		// also removes it from view.
		sprite.setVisible(visible);
		if (visible) {
			startTime = SystemClock.uptimeMillis();
			sprite.moveTo(p1.x, p1.y);
		}
	}

	@Override
	void update(long now) {
		if (!visible) return;
		long elapsed = now - startTime;
		// If totalMillis is not above moveMillis, the effect hides before the second leg, so that
		// leg's divisor is always positive.
		if (elapsed >= totalMillis) {
			setVisible(false);
		} else if (elapsed < moveMillis) {
			float t = elapsed / (float) moveMillis;
			// Only the first leg is eased; the second leg moves linearly.
			float f = interpolator != null ? interpolator.getInterpolation(t) : t;
			sprite.moveTo(p1.x + (int) ((p2.x - p1.x) * f), p1.y + (int) ((p2.y - p1.y) * f));
		} else {
			// Example: with moveMillis 300 and totalMillis 1000, at 650 ms f=350/700=0.5, so the
			// sprite sits halfway from p2 to p3.
			float f = (elapsed - moveMillis) / (float) (totalMillis - moveMillis);
			sprite.moveTo(p2.x + (int) ((p3.x - p2.x) * f), p2.y + (int) ((p3.y - p2.y) * f));
		}
	}

	@Override
	void draw(FrameBuffer fb) {
	}
}
