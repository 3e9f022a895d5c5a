package com.garriro.race2.game;

import android.view.View;

import com.garriro.race2.model.GameTab;

/**
 * The bottom bar's corner button opens the championship tab.
 */
class HomeClickListener implements View.OnClickListener {
    final GuideActivity activity;

    HomeClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(GameTab.CHAMPION_SHIP);
    }
}
