/*
 * Customer-service button handler: it ignores clicks that ClickGuard reports as too fast, logs
 * "race3d_button" when a clickLogger exists, then opens customer service through IndexHelper with
 * the dialog's owner context.
 */
package com.garriro.race2.dialog;

import android.view.View;

import com.garriro.race2.util.ClickGuard;
import com.garriro.race2.util.IndexHelper;

class FeeServiceClickListener implements android.view.View.OnClickListener {

	final FeeAlertDialog dialog;

	FeeServiceClickListener(FeeAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (!ClickGuard.isFastClick()) {
            if (dialog.clickLogger != null) {
                dialog.clickLogger.logClick("race3d_button");
            }
			IndexHelper.showCustomerService(dialog.ownerContext, dialog.clickLogger);
        }
	}

}
