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
 * Handles the magnet purchase result with the same flow as GoldTimeCallback: 2 starts the magnet,
 * 3 while running reopens the dialog, anything else reaches onPromptClosed(false).
 */
class GoldMagnetCallback implements ResultCallback {
    private final FeeAlertDialog dialog;
    final GoldActivity activity;

    GoldMagnetCallback(GoldActivity activity, FeeAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(int result) {
        if (result == 2) {
            GameSession.getInstance().recordCost(CostType.COST_GOLD_MAGENT, ShopItem.GOLD_MAGNET.getPrice());
            // The message below uses integer division, so the value truncates: 7500 ms would read
            // as 7 seconds.
            activity.magnetController.start(activity.car, GameConstants.magnetDuration);
            // duration is in milliseconds, the message shows seconds
            MessageUtil.showMessage(activity, activity.getString(
                    R.string.gold_magnet_success,
                    GameConstants.magnetDuration / 1000));
        } else if (result == 3 && ActivityTracker.isForeground(activity)) {
            if (dialog != null) {
                dialog.show();
            }
            // As in GoldTimeCallback, this returns even with a null dialog.
            return;
        }
        activity.onPromptClosed(false);
    }
}
