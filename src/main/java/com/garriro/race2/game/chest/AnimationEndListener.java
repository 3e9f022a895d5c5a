package com.garriro.race2.game.chest;

import android.view.animation.Animation;

/**
 * End of the fourth card's spin, which ends the whole reveal: the tab is ready for the next chest
 * and shows the new counts.
 */
class AnimationEndListener implements Animation.AnimationListener {

	final ChestFragment fragment;

	AnimationEndListener(ChestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.ready = true;
		fragment.onTabShown(0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
