/*
 * Action handler for a FeeAlertDialog: it dismisses the dialog, then calls buyGold with the
 * dialog's Alipay checkbox state and the dialog itself.
 */
package com.garriro.race2.game;

import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;

class DialogAltActionCallback implements DialogCallback {
    final GoldActivity activity;

    DialogAltActionCallback(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(FeeAlertDialog dialog) {
        // Same shape as DialogActionCallback, but forwards to buyGold.
        dialog.dismiss();
        this.activity.buyGold(dialog.isAlipayChecked(), dialog);
    }
}
