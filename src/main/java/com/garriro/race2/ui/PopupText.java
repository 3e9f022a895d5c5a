package com.garriro.race2.ui;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.World;

/**
 * Floats a TextLabel from start by move over duration ms, then hides it. Showing it starts the
 * float; the label joins the scene hidden and shows only while it floats.
 */
public class PopupText extends Sprite {
	private final TextLabel label;
	private final Point start, move;
	private final int duration;
	private Interpolator interpolator;
	private long startTime;

	public PopupText(Scene scene, World world, int id, TextLabel label, Point start, Point move,
			int duration) {
		super(label.getBounds(), id, new Texture[0]);
		this.label = label;
		this.start = start;
		this.move = move;
		this.duration = duration;
		scene.add(label);
		label.setVisible(false);
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		label.setVisible(visible);
		if (visible) {
			startTime = SystemClock.uptimeMillis();
			label.moveTo(start.x, start.y);
		}
	}

	@Override
	void update(long now) {
		if (!visible) return;
		float t = (now - startTime) / (float) duration;
		if (t >= 1f) {
			setVisible(false);
			return;
		}
		float f = interpolator != null ? interpolator.getInterpolation(t) : t;
		label.moveTo(start.x + (int) (move.x * f), start.y + (int) (move.y * f));
	}

	@Override
	void draw(FrameBuffer fb) {
	}
}
