package com.garriro.race2.ui;

import android.graphics.Rect;
import android.os.SystemClock;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

/**
 * A full-screen flash: show() draws the texture over the bounds and fades it out over duration ms;
 * hide() ends it at once.
 */
public class ShowAnimation extends Sprite {
	private final int duration;
	private long startTime;

	public ShowAnimation(Rect bounds, int duration, Texture texture) {
		super(bounds, -1, new Texture[]{texture});
		this.duration = duration;
		visible = false;
	}

	public void show() {
		startTime = SystemClock.uptimeMillis();
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	@Override
	void update(long now) {
		if (visible && now - startTime >= duration) hide();
	}

	@Override
	void draw(FrameBuffer fb) {
		long elapsed = SystemClock.uptimeMillis() - startTime;
		blit(fb, textures[0], (int) (255 * (duration - elapsed) / duration));
	}
}
