package com.garriro.race2.game;

import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;

class DialogCloseCallback implements DialogCallback {
    final GoldActivity activity;

    DialogCloseCallback(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(FeeAlertDialog dialog) {
        // Closing takes the same exit as a failed purchase: onPromptClosed(false).
        dialog.dismiss();
        this.activity.onPromptClosed(false);
    }
}
