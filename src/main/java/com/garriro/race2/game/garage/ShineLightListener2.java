package com.garriro.race2.game.garage;

import android.view.animation.Animation;

/**
 * Shine of light 2. It repeats until cancelled (the shop tab pauses); its end marks it as not
 * started, so startAnimations starts it again when the tab is shown again.
 */
class ShineLightListener2 implements Animation.AnimationListener {
    final ShineLightView view;

    ShineLightListener2(ShineLightView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.anim2.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
