package com.garriro.race2.ui;

/**
 * Told when an animation of the race HUD has played to its end (the countdown among them).
 */
public interface RaceCallback {

	/** id is the id the AnimatedSprite was built with. */
	void onAnimationEnd(int id);
}
