package com.garriro.race2.dialog;

import android.view.View;

import com.garriro.race2.activity.IndexActivity;
import com.garriro.race2.AppExiter;
import com.garriro.race2.util.ClickGuard;

class ExitConfirmClickListener implements android.view.View.OnClickListener {

	final ExitGameDialog dialog;

	ExitConfirmClickListener(ExitGameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (!ClickGuard.isFastClick()) {
            dialog.clickLogger.logClick("race3d_button");
			// Dismisses first, then finishes the IndexActivity held in ownerContext, and only then
			// lets AppExiter end the app.
			dialog.dismiss();
			((IndexActivity) dialog.ownerContext).finish();
            AppExiter.getInstance().exit(dialog.ownerContext);
		}
	}

}
