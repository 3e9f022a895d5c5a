/*
 * Confirm-button listener installed by setOnConfirmCallback; it passes the dialog to
 * confirmCallback and does nothing when that is null.
 */
package com.garriro.race2.dialog;

import android.view.View;

class FeeConfirmClickListener implements android.view.View.OnClickListener {

	final FeeAlertDialog dialog;

	FeeConfirmClickListener(FeeAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.confirmCallback != null) {
			dialog.confirmCallback.onAction(dialog);
		}
	}

}
