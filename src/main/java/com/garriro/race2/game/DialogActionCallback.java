package com.garriro.race2.game;

import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;

class DialogActionCallback implements DialogCallback {
    final GoldActivity activity;

    DialogActionCallback(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(FeeAlertDialog dialog) {
        // Dismisses the dialog, then forwards the checkbox state and the dialog to
        // buyMagnet.
        dialog.dismiss();
        this.activity.buyMagnet(dialog.isAlipayChecked(), dialog);
    }
}
