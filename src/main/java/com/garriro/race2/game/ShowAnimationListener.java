package com.garriro.race2.game;

import android.view.animation.Animation;

/**
 * At the end of the bottom bar's slide in, the tab switch is over.
 */
class ShowAnimationListener implements Animation.AnimationListener {
    final GuideActivity activity;

    ShowAnimationListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.endTabSwitch();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
