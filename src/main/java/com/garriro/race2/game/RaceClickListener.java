/*
 * Hands a tap on the garage's start button to the activity it was built with, through
 * onRaceButtonClick.
 */
package com.garriro.race2.game;

import android.view.View;

/**
 * The start button opens the standard-mode tab.
 */
class RaceClickListener implements View.OnClickListener {
    final GuideActivity activity;

    RaceClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRaceButtonClick();
    }
}
