/*
 * Cancel handler for a FeeAlertDialog: it dismisses the dialog it receives and then hands control
 * back to the GoldActivity given at construction.
 */
package com.garriro.race2.game;

import com.garriro.race2.dialog.DialogCancelCallback;
import com.garriro.race2.dialog.FeeAlertDialog;

class CancelDialogCallback implements DialogCancelCallback {
    final GoldActivity activity;

    CancelDialogCallback(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(FeeAlertDialog dialog) {
        // Cancelling ends the same way as DialogCloseCallback, through onPromptClosed(
        // false).
        dialog.dismiss();
        this.activity.onPromptClosed(false);
    }
}
