package com.garriro.race2.game;

import android.view.View;

/**
 * The top bar's back button leaves for the menu, as BACK does.
 */
class MenuClickListener implements View.OnClickListener {
    final GuideActivity activity;

    MenuClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitWithAnimation();
    }
}
