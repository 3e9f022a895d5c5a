/*
 * Android cancel listener that forwards to the dialog's cancelCallback, reading it at cancel time
 * and skipping it when null.
 */
package com.garriro.race2.dialog;

import android.content.DialogInterface;

class FeeCancelListener implements DialogInterface.OnCancelListener {

	final FeeAlertDialog dialog;

	FeeCancelListener(FeeAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		if (dialog.cancelCallback != null) {
			dialog.cancelCallback.onCancel(dialog);
		}
	}

}
