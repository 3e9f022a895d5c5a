/*
 * Finishes an upgrade after a money purchase. It records and spends the money for the score, then
 * completes the upgrade only if gold now covers cost, either by unlocking the driver or by raising
 * it one level.
 */
package com.garriro.race2.dialog;

import com.garriro.race2.data.GameData;
import com.garriro.race2.prompt.CostType;
import com.garriro.race2.prompt.GameSession;
import com.garriro.race2.prompt.Score;
import com.garriro.race2.util.ResultCallback;

class MoneyUpgradeResultListener implements ResultCallback {
    final DriverUpgradeDialog dialog;
    private final Score score;
    private final int cost;

    MoneyUpgradeResultListener(DriverUpgradeDialog parentDialog,
            Score score, int cost) {
        super();
        this.dialog = parentDialog;
        this.score = score;
        this.cost = cost;
    }

    @Override
    public void onResult(int result) {
        // Money is recorded and spent before the gold check, so it is charged even when no upgrade
        // follows.
        GameSession.getInstance().recordCost(
                CostType.COST_MONEY_UP_CAR_DRIVER, this.score.getFactor());
        GameData.spendMoney(this.score.getNumber(), false);
        // With cost 800 and gold 600 after the purchase, no upgrade runs, and the listener
        // receives the positive score number instead of a negative cost.
        if (GameData.getGold() < this.cost) {
            if (dialog.upgradeListener != null) {
                dialog.upgradeListener.onResult(this.score.getNumber());
            }
        } else if (dialog.useFullUpgrade) {
            GameData.spendGold(this.cost, false);
            GameData.getDriverStore().unlockDriver(dialog.driverIndex);
            GameSession.getInstance().recordCost(
                    CostType.COST_GOLD_UP_CAR_DRIVER, this.cost);
            dialog.refreshViews();
            if (dialog.upgradeListener != null) {
                dialog.upgradeListener.onResult(-this.cost);
            }
        } else {
            GameSession.getInstance().recordCost(
                    CostType.COST_GOLD_UP_CAR_DRIVER, this.cost);
            dialog.applyUpgrade();
            if (dialog.upgradeListener != null)
                dialog.upgradeListener.onResult(-this.cost);
        }
    }
}
