package com.garriro.race2.dialog;

/**
 * Used for both close and confirm. The callback decides whether the dialog is dismissed.
 */
public interface DialogCallback {
	/**
	 * 点击按钮时的行为
	 * 
	 * @param dialog
	 *            alert dialog
	 */
	public void onAction(FeeAlertDialog dialog);

}
