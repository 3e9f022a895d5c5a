/*
 * Handles the result of a purchase started from a BuyDialog. The gold panel is refreshed first for
 * every result; then codes 0 and 2 show a success toast, and code 3 while the activity is in the
 * foreground reopens the dialog with showAgain. All other paths, including the toast paths, end in
 * onPromptClosed(false).
 */
package com.garriro.race2.game;

import com.garriro.race2.dialog.BuyDialog;
import com.garriro.race2.util.ActivityTracker;
import com.garriro.race2.util.MessageUtil;
import com.garriro.race2.util.ResultCallback;
import com.tencent.tmgp.rcyufen.R;

class BuySuccessCallback implements ResultCallback {
    private final BuyDialog dialog;
    final GoldActivity activity;

    BuySuccessCallback(GoldActivity activity, BuyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(int result) {
        activity.goldPanel.refresh();
        if (result == 0 || result == 2) {
            MessageUtil.showToast(activity, R.string.buy_success_tip);
        } else if (result == 3 && ActivityTracker.isForeground(activity)) {
            if (dialog != null) {
                dialog.showAgain();
                // Only this path skips onPromptClosed. A null dialog falls through to it even for
                // result 3.
                return;
            }
        }
        activity.onPromptClosed(false);
    }
}
