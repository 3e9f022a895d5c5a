package com.garriro.race2.game;

import android.view.animation.Animation;

/**
 * At the end of the bottom bar's slide out, slides it back in.
 */
class HideAnimationListener implements Animation.AnimationListener {
    final GuideActivity activity;

    HideAnimationListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.showBottomPanel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
