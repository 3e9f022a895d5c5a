package com.garriro.race2.game;

import android.view.View;

import com.garriro.race2.dialog.MessageDialog;

/**
 * Declines the diamond exchange: the offer comes again on the next launch.
 */
class ExchangeCancelListener implements View.OnClickListener {
    final GuideActivity activity;
    final MessageDialog dialog;

    ExchangeCancelListener(GuideActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
