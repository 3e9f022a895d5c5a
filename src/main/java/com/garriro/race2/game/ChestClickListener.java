/*
 * Forwards each tap on the chest button to showChestDialog on the GuideActivity it was built with,
 * whichever view was tapped.
 */
package com.garriro.race2.game;

import android.view.View;

/**
 * The chest button opens the lottery.
 */
class ChestClickListener implements View.OnClickListener {
    final GuideActivity activity;

    ChestClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showChestDialog();
    }
}
