package com.garriro.race2.game;

import android.view.View;

/**
 * The open-chest prompt's button goes to the chests of the gold shop tab.
 */
class OpenChestListener implements View.OnClickListener {
    final GuideActivity activity;

    OpenChestListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openChestDialog.dismiss();
        activity.jumpToStageMagic();
    }
}
