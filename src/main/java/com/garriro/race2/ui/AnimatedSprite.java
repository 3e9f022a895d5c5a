package com.garriro.race2.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

/**
 * A sprite that plays frames, frameMillis each, from start() until its duration has passed; it is
 * shown while it plays and hidden when it ends or stops, and then its RaceCallback is told. Looping
 * cycles the frames; otherwise the last frame holds. Built with two points it also moves from the
 * first to the second over each frameMillis.
 */
public class AnimatedSprite extends Sprite {
	private final int frameMillis;
	private final int frameCount;
	private final Point from, to;
	private boolean loop;
	private int duration = Integer.MAX_VALUE;
	private RaceCallback callback;
	private boolean running;
	private long startTime, pausedAt = -1;
	private int frame;

	public AnimatedSprite(World world, Rect bounds, int id, int frameMillis, String[] frameTextures) {
		this(world, bounds, id, frameMillis, frameTextures, frameTextures.length);
	}

	public AnimatedSprite(World world, Rect bounds, int id, int frameMillis, String[] frameTextures,
			int frameCount) {
		super(bounds, id, frameTextures);
		this.frameMillis = frameMillis;
		this.frameCount = frameCount;
		this.from = null;
		this.to = null;
	}

	public AnimatedSprite(World world, Rect bounds, int id, int millis, int count, String texture,
			Point from, Point to) {
		super(bounds, id, texture);
		this.frameMillis = millis;
		this.frameCount = count;
		this.from = from;
		this.to = to;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	/** The whole play time in ms. */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public void setCallback(RaceCallback callback) {
		this.callback = callback;
	}

	public void start() {
		running = true;
		pausedAt = -1;
		startTime = SystemClock.uptimeMillis();
		frame = 0;
		setVisible(true);
	}

	public void stop() {
		running = false;
		setVisible(false);
	}

	public void pause() {
		if (running && pausedAt < 0) pausedAt = SystemClock.uptimeMillis();
	}

	public void resume() {
		if (pausedAt >= 0) {
			startTime += SystemClock.uptimeMillis() - pausedAt;
			pausedAt = -1;
		}
	}

	@Override
	void update(long now) {
		if (!running || pausedAt >= 0) return;
		long elapsed = now - startTime;
		if (elapsed >= duration) {
			stop();
			if (callback != null) callback.onAnimationEnd(id);
			return;
		}
		int step = (int) (elapsed / frameMillis);
		frame = loop ? step % frameCount : Math.min(step, frameCount - 1);
		if (from != null) {
			float f = loop ? (elapsed % frameMillis) / (float) frameMillis
					: Math.min(1f, elapsed / (float) frameMillis);
			moveTo(from.x + (int) ((to.x - from.x) * f), from.y + (int) ((to.y - from.y) * f));
		}
	}

	@Override
	void draw(FrameBuffer fb) {
		blit(fb, textures[frame % textures.length], 255);
	}
}
