package com.garriro.race2.game;

import android.os.Handler;

/**
 * The gold race's clock: it runs down and tells its handler (message 6) each time the whole
 * seconds it shows change.
 */
class TimeController {
	private final Handler handler;
	private int remaining;

	TimeController(Handler handler, int millis) {
		this.handler = handler;
		this.remaining = millis;
	}

	int getRemaining() {
		return remaining;
	}

	void addTime(int millis) {
		remaining += millis;
		handler.sendEmptyMessage(6);
	}

	void tick(int millis) {
		int shown = seconds();
		remaining = Math.max(0, remaining - millis);
		if (seconds() != shown) handler.sendEmptyMessage(6);
	}

	private int seconds() {
		return (remaining + 999) / 1000;
	}
}
