/*
 * Handles the full-upgrade button. Unless the click is a fast repeat, it prices the full upgrade
 * at the current discount and, when gold covers it, opens a confirm prompt whose callback spends
 * the gold and unlocks the driver.
 */
package com.garriro.race2.dialog;

import android.view.View;
import com.garriro.race2.data.GameData;
import com.garriro.race2.model.BuyType;
import com.garriro.race2.util.ClickGuard;

class FullUpgradeClickListener implements View.OnClickListener {
    final DriverUpgradeDialog dialog;

    FullUpgradeClickListener(DriverUpgradeDialog parentDialog) {
        super();
        this.dialog = parentDialog;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isFastClick()) {
            int fullUpgradeCost;
            int costWithDiscount;
            // Set before the gold check so that, if gold is short and the player buys more,
            // MoneyUpgradeResultListener takes its unlock branch.
            this.dialog.useFullUpgrade = true;
            fullUpgradeCost = this.dialog.driver.getFullUpgradeCost();
            costWithDiscount = GameData.getDiscountedPrice(
                    fullUpgradeCost, GameData.getPromotion()
                            .getCode());
            // When gold is short, canAffordUpgrade has already opened the purchase prompt, so
            // nothing more happens here.
            if (dialog.canAffordUpgrade(costWithDiscount)) {
                new ChestDialog(this.dialog.getContext())
                        .configure(BuyType.UPGRADE_DRIVER_HAS_COIN,
                                costWithDiscount, true)
                        .setOnConfirmCallback(dialog.goldUpgradeCallback);
            }
        }
    }
}
