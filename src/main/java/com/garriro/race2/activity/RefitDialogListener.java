/*
 * Callback for a FeeAlertDialog action: unless ClickGuard.isFastClick reports a fast click, it
 * dismisses the dialog first and then hands that same dialog to RefitActivity.payRefit.
 */
package com.garriro.race2.activity;

import com.garriro.race2.util.ClickGuard;
import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;

class RefitDialogListener implements DialogCallback {
    final RefitActivity activity;

    RefitDialogListener(RefitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(FeeAlertDialog dialog) {
        if (!ClickGuard.isFastClick()) {
            dialog.dismiss();

            activity.payRefit(dialog);
        }
    }
}
