/*
 * Back button handler for the driver upgrade dialog: it logs the click under a fixed key, then
 * dismisses the dialog.
 */
package com.garriro.race2.dialog;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DriverUpgradeDialog dialog;

    BackClickListener(DriverUpgradeDialog parentDialog) {
        super();
        this.dialog = parentDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.clickLogger.logClick("race3d_button");
        dialog.dismiss();
    }
}
