package com.garriro.race2.game;

import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;

class DialogConfirmCallback implements DialogCallback {
    final GoldActivity activity;

    DialogConfirmCallback(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(FeeAlertDialog dialog) {
        // The dialog is dismissed before buyTime runs. The checkbox state and the dialog are
        // passed along.
        dialog.dismiss();
        this.activity.buyTime(dialog.isAlipayChecked(), dialog);
    }
}
