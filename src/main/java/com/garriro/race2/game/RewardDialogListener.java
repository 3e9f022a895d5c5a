package com.garriro.race2.game;

import com.garriro.race2.util.ResultCallback;

/**
 * Hands the VIP reward dialog's result to the garage: 0 when the reward was taken.
 */
class RewardDialogListener implements ResultCallback {
    final GuideActivity activity;

    RewardDialogListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        activity.handleFallbackAction(result);
    }
}
