/*
 * Cancel handler for a PopupDialog that runs NextActivity.onNextAction with a null view, since a
 * cancel has no clicked view, then dismisses the stored dialog rather than the one passed in.
 */
package com.garriro.race2.activity;

import android.content.DialogInterface;

import com.garriro.race2.dialog.PopupDialog;

class NextDialogCancelListener implements DialogInterface.OnCancelListener {
    final NextActivity activity;
    private final PopupDialog dialog;

    NextDialogCancelListener(NextActivity activity, PopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.onNextAction(null);
        dialog.dismiss();
    }
}
