package com.garriro.race2.game;

import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;

/**
 * Hands the lottery's result code (kept in the dialog's tag) to the garage.
 */
class ChestDialogCallback implements DialogCallback {
    final GuideActivity activity;

    ChestDialogCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(FeeAlertDialog dialog) {
        activity.handleActionSelected((Integer) dialog.getTag());
    }
}
