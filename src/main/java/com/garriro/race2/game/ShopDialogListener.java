package com.garriro.race2.game;

/**
 * After a purchase in the shop dialog, redraws the current tab with the new gold.
 */
class ShopDialogListener implements com.garriro.race2.dialog.ShopDialogListener {
    final GuideActivity activity;

    ShopDialogListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShopResult(int result) {
        activity.updateCurrentFragment(0);
    }
}
