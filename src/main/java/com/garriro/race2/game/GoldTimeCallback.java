package com.garriro.race2.game;

import com.garriro.race2.data.GameConstants;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.model.CostType;
import com.garriro.race2.prompt.GameSession;
import com.garriro.race2.shop.ShopItem;
import com.garriro.race2.util.ActivityTracker;
import com.garriro.race2.util.MessageUtil;
import com.garriro.race2.util.ResultCallback;
import com.tencent.tmgp.rcyufen.R;

/**
 * Handles the result of buying extra race time. Result 2 grants the time, result 3 while the
 * activity runs reopens the dialog, and any other result ends in access$900(activity, false).
 */
class GoldTimeCallback implements ResultCallback {
    private final FeeAlertDialog dialog;
    private final int coinAmount;
    final GoldActivity activity;

    GoldTimeCallback(GoldActivity activity, int coinAmount, FeeAlertDialog dialog) {
        this.activity = activity;
        this.coinAmount = coinAmount;
        this.dialog = dialog;
    }

    @Override
    public void onResult(int result) {
        if (result == 2) {
            // The recorded cost is the shop price. coinAmount only feeds the success message.
            GameSession.getInstance().record(CostType.COST_GOLD_TIME, ShopItem.GOLD_TIME.getPrice());
            activity.timeController.addTime(GameConstants.GOLD_TIME_BONUS);
            MessageUtil.show(activity, activity.getString(R.string.gold_more_time_success, coinAmount));
            activity.timeExtended = true;
        } else if (result == 3 && ActivityTracker.isRunning(activity)) {
            if (dialog != null) {
                dialog.show();
            }
            // This returns even when dialog is null, so access$900 is skipped for every result 3
            // while the activity runs.
            return;
        }
        GoldActivity.access$900(activity, false);
    }
}
