/*
 * Routes the payment step's result. A result of 2 opens the money purchase through confirmUpgrade,
 * 3 shows the fee dialog again when one exists and ActivityTracker allows it, and any other value
 * does nothing.
 */
package com.garriro.race2.dialog;

import com.garriro.race2.prompt.Score;
import com.garriro.race2.util.ActivityTracker;
import com.garriro.race2.util.ResultCallback;

class UpgradeResultListener implements ResultCallback {
    final DriverUpgradeDialog dialog;
    private final int cost;
    private final Score score;
    private final FeeAlertDialog feeDialog;

    UpgradeResultListener(DriverUpgradeDialog dialog, int cost,
            Score score, FeeAlertDialog feeDialog) {
        super();
        this.dialog = dialog;
        this.cost = cost;
        this.score = score;
        this.feeDialog = feeDialog;

    }

    @Override
    public void onResult(int result) {
        if (result == 2) {
            dialog.confirmUpgrade(cost, score);
        } else if (result == 3) {
            // On the direct path feeDialog is null, so result 3 then does nothing.
            if (feeDialog != null && ActivityTracker.canShowFeeDialog(dialog.getContext())) {
                feeDialog.show();
            }
        }
    }
}
