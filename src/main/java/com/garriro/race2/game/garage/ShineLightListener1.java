package com.garriro.race2.game.garage;

import android.view.animation.Animation;

/**
 * Shine of light 1. It repeats until cancelled (the shop tab pauses); its end marks it as not
 * started, so startAnimations starts it again when the tab is shown again.
 */
class ShineLightListener1 implements Animation.AnimationListener {
    final ShineLightView view;

    ShineLightListener1(ShineLightView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.anim1.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
