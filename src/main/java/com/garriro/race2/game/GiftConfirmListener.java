/*
 * On each tap of its button, dismisses the MessageDialog passed to its constructor; which view was
 * tapped does not matter.
 */
package com.garriro.race2.game;

import android.view.View;

import com.garriro.race2.dialog.MessageDialog;

/**
 * Closes the first-launch gift message.
 */
class GiftConfirmListener implements View.OnClickListener {
    final GuideActivity activity;
    final MessageDialog dialog;

    GiftConfirmListener(GuideActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
