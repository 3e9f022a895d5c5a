/*
 * Click handler that runs NextActivity.onNextAction with the clicked view and then dismisses the
 * PopupDialog; the cancel listener takes the same path but passes null.
 */
package com.garriro.race2.activity;

import android.view.View;

import com.garriro.race2.dialog.PopupDialog;

class NextDialogConfirmListener implements View.OnClickListener {
    final NextActivity activity;
    private final PopupDialog dialog;

    NextDialogConfirmListener(NextActivity activity, PopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.onNextAction(view);
        dialog.dismiss();
    }
}
