package com.garriro.race2.game;

import android.view.View;

/**
 * The top bar's add button opens the gold shop tab.
 */
class TopAddClickListener implements View.OnClickListener {
    final GuideActivity activity;

    TopAddClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStageMagic();
    }
}
