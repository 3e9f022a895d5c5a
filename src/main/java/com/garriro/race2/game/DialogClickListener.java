/*
 * Click listener tied to one FeeAlertDialog at construction; a click dismisses that dialog and
 * then calls buyTicket with its Alipay checkbox state and the dialog.
 */
package com.garriro.race2.game;

import android.view.View;

import com.garriro.race2.dialog.FeeAlertDialog;

class DialogClickListener implements View.OnClickListener {
    final GoldActivity activity;
    private final FeeAlertDialog dialog;

    DialogClickListener(GoldActivity activity, FeeAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.buyTicket(this.dialog.isAlipayChecked(), this.dialog);
    }
}
