package com.garriro.race2.game;

import com.garriro.race2.model.Car;

/**
 * The gold race's magnet: while it runs, the coins ahead of the car are drawn in.
 */
class MagnetController {
	private int remaining;

	/** Fits the magnet to the player's car for duration ms. */
	void start(Car car, int duration) {
		remaining = duration;
	}

	boolean isActive() {
		return remaining > 0;
	}

	int getRemaining() {
		return remaining;
	}

	/** Runs the magnet down by millis; true when it has just run out. */
	boolean tick(int millis) {
		if (remaining <= 0) return false;
		remaining -= millis;
		return remaining <= 0;
	}
}
