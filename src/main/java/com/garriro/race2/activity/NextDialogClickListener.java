/*
 * Click handler for one of two PopupDialog buttons: the primary flag, fixed at construction, picks
 * onPrimaryAction or onSecondaryAction on the NextActivity.
 */
package com.garriro.race2.activity;

import android.view.View;

import com.garriro.race2.dialog.PopupDialog;

class NextDialogClickListener implements View.OnClickListener {
    private final boolean primary;
    final NextActivity activity;
    private final PopupDialog dialog;

    NextDialogClickListener(NextActivity activity, boolean primary, PopupDialog dialog) {
        this.activity = activity;
        this.primary = primary;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (primary) {
            activity.onPrimaryAction(view);
        } else {
            activity.onSecondaryAction(view);
        }
        // Dismissal follows the action in both branches, so the action runs while the dialog is
        // still showing.
        dialog.dismiss();
    }
}
