/*
 * Close-button listener installed by setCloseCallback; it calls closeCallback if set and leaves
 * dismissing to that callback.
 */
package com.garriro.race2.dialog;

import android.view.View;

class FeeCloseCallbackListener implements android.view.View.OnClickListener {

	final FeeAlertDialog dialog;

	FeeCloseCallbackListener(FeeAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.closeCallback != null) {
			dialog.closeCallback.onAction(dialog);
		}
	}
}
