package com.garriro.race2.game;

import android.view.View;

/**
 * The shop button opens the shop dialog, built on first use.
 */
class ShopClickListener implements View.OnClickListener {
    final GuideActivity activity;

    ShopClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initShopDialog();
        activity.shopDialog.show();
    }
}
