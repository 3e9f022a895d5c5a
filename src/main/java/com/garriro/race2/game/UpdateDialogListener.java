package com.garriro.race2.game;

import com.garriro.race2.util.ResultCallback;

/**
 * The update dialog was answered, so no update is pending any more.
 */
class UpdateDialogListener implements ResultCallback {
    final GuideActivity activity;

    UpdateDialogListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        activity.updatePending = false;
    }
}
