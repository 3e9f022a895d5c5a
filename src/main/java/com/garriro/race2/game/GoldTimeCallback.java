package com.garriro.race2.game;

import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.prompt.CostType;
import com.garriro.race2.prompt.GameSession;
import com.garriro.race2.shop.ShopItem;
import com.garriro.race2.util.ActivityTracker;
import com.garriro.race2.util.MessageUtil;
import com.garriro.race2.util.ResultCallback;
import com.tencent.tmgp.rcyufen.R;

/**
 * Handles the result of buying extra race time. Result 2 grants the time, result 3 while the
 * activity runs reopens the dialog, and any other result ends in onPromptClosed(false).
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
            GameSession.getInstance().recordCost(CostType.COST_GOLD_TIME, ShopItem.GOLD_TIME.getPrice());
            activity.timeController.addTime(GameConstants.moreTimeDuration);
            MessageUtil.showMessage(activity, activity.getString(R.string.gold_more_time_success, coinAmount));
            activity.timeExtended = true;
        } else if (result == 3 && ActivityTracker.isForeground(activity)) {
            if (dialog != null) {
                dialog.show();
            }
            // This returns even when dialog is null, so onPromptClosed is skipped for every result 3
            // while the activity runs.
            return;
        }
        activity.onPromptClosed(false);
    }
}
