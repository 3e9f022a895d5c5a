/*
 * Close-button handler of ExitGameDialog: unless ClickGuard reports a fast repeated click, it logs
 * "race3d_button" through the dialog's clickLogger and dismisses the dialog.
 */
package com.garriro.race2.dialog;

import android.view.View;

import com.garriro.race2.util.ClickGuard;

class ExitCancelClickListener implements android.view.View.OnClickListener {

	final ExitGameDialog dialog;

	ExitCancelClickListener(ExitGameDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		if (!ClickGuard.isFastClick()) {
            dialog.clickLogger.logClick("race3d_button");
			dialog.dismiss();
		}
	}

}
