/*
 * Callback invoked with the FeeAlertDialog when that dialog is cancelled.
 */
package com.garriro.race2.dialog;

public interface DialogCancelCallback {
	
	/**
	 * 取消时回调
	 */
	public void onCancel(FeeAlertDialog dialog);
	
}
