package com.garriro.race2.dialog;

/**
 * Told the result of a purchase made in the shop (the codes of util.ResultCallback).
 */
public interface ShopDialogListener {
    void onShopResult(int result);
}
