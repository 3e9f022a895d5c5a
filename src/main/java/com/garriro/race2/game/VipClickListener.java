package com.garriro.race2.game;

import android.view.View;

/**
 * A tap on the VIP icon shows the card's daily reward when one is due.
 */
class VipClickListener implements View.OnClickListener {
    final GuideActivity activity;

    VipClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRewardDialog();
    }
}
