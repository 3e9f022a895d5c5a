/*
 * Default close-button action of FeeAlertDialog: it logs "race3d_button" when a clickLogger is
 * present, then always dismisses.
 */
package com.garriro.race2.dialog;

import android.view.View;

class FeeCloseClickListener implements android.view.View.OnClickListener {

	final FeeAlertDialog dialog;

	FeeCloseClickListener(FeeAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
        if (dialog.clickLogger != null) {
            dialog.clickLogger.logClick("race3d_button");
        }
		dialog.dismiss();
	}

}
