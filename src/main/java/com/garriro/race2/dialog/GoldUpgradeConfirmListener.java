package com.garriro.race2.dialog;

import com.garriro.race2.data.GameData;
import com.garriro.race2.prompt.CostType;
import com.garriro.race2.prompt.GameSession;

/**
 * Confirms the full upgrade: spends pendingCost in gold, unlocks the driver, records the cost,
 * and reports it negated. A cost of 3000 reports -3000.
 */
class GoldUpgradeConfirmListener implements DialogCallback {
    final DriverUpgradeDialog dialog;

    GoldUpgradeConfirmListener(DriverUpgradeDialog parentDialog) {
        super();
        this.dialog = parentDialog;
    }

    @Override
    public void onAction(FeeAlertDialog feeDialog) {
        feeDialog.dismiss();
        GameData.spendGold(dialog.pendingCost, false);
        GameData.getDriverStore().unlockDriver(this.dialog.driverIndex);
        GameSession.getInstance().recordCost(
                CostType.COST_GOLD_UP_CAR_DRIVER, dialog.pendingCost);
        dialog.refreshViews();
        if (dialog.upgradeListener != null) {
            dialog.upgradeListener.onResult(-dialog.pendingCost);
        }
    }
}
