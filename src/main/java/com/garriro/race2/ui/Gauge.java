package com.garriro.race2.ui;

import android.graphics.Rect;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.World;

/**
 * A cooldown gauge: the part value / max of its bounds, on the side its direction names, shows
 * its texture. refresh() applies a new value to that part.
 */
public class Gauge extends Sprite {
	private final int max;
	private final GaugeDirection direction;
	private int value;
	private final Rect filled = new Rect();

	/** drawableResId is the drawable that was loaded as textureName. */
	public Gauge(World world, int drawableResId, String textureName, Rect bounds, int max,
			GaugeDirection direction) {
		super(bounds, -1, textureName);
		this.max = max;
		this.direction = direction;
	}

	public void setValue(int value) {
		this.value = Math.min(value, max);
	}

	public int getValue() {
		return value;
	}

	public boolean isFull() {
		return value >= max;
	}

	public void refresh() {
		filled.set(bounds);
		if (direction == GaugeDirection.UP) {
			filled.top = bounds.bottom - bounds.height() * value / max;
		}
	}

	@Override
	public void setBounds(Rect bounds) {
		super.setBounds(bounds);
		refresh();
	}

	@Override
	void draw(FrameBuffer fb) {
		Texture tex = textures[0];
		if (tex == null || filled.isEmpty()) return;
		int srcTop = tex.getHeight() * (filled.top - bounds.top) / bounds.height();
		fb.blit(tex, 0, srcTop, filled.left, filled.top, tex.getWidth(), tex.getHeight() - srcTop,
				filled.width(), filled.height(), 255, null);
	}
}
