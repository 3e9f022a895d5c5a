/*
 * Handles the one-level upgrade button. Unless the click is a fast repeat, it prices the next
 * level at the current discount and, when gold covers it, upgrades at once without a confirm
 * prompt.
 */
package com.garriro.race2.dialog;

import android.view.View;
import com.garriro.race2.data.GameData;
import com.garriro.race2.prompt.CostType;
import com.garriro.race2.prompt.GameSession;
import com.garriro.race2.util.ClickGuard;

class UpgradeClickListener implements View.OnClickListener {
    final DriverUpgradeDialog dialog;

    UpgradeClickListener(DriverUpgradeDialog parentDialog) {
        super();
        this.dialog = parentDialog;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isFastClick()) {
            int cost;
            cost = GameData.getDiscountedPrice(
                    dialog.driver.getUpgradeCost(),
                    GameData.getPromotion().getCode());
            if (dialog.canAffordUpgrade(cost)) {
                // The cost is recorded before applyUpgrade spends it, and the listener then gets
                // it negated, so a cost of 800 reports -800.
                GameSession.getInstance()
                        .recordCost(CostType.COST_GOLD_UP_CAR_DRIVER, cost);
                dialog.applyUpgrade();
                if (dialog.upgradeListener != null) {
                    dialog.upgradeListener.onResult(-cost);
                }
            }
        }
    }
}
