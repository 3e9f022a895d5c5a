/*
 * Lets a cancel event run the close action: it calls the held dialog's closeCallback, if set, and
 * passes that dialog instead of the argument.
 */
package com.garriro.race2.dialog;

/**
 * Adapter from {@link DialogCancelCallback} to {@link DialogCallback}.
 */
class FeeCloseCallbackAdapter implements DialogCancelCallback {

	final FeeAlertDialog dialog;

	FeeCloseCallbackAdapter(FeeAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(FeeAlertDialog alertDialog) {
		if (dialog.closeCallback != null) {
			dialog.closeCallback.onAction(dialog);
		}
	}
}
