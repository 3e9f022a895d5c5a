/*
 * Click handler that, when ClickGuard.isFastClick returns false, records the exchange in the
 * shared GameSession and shows a new ExchangeDialog over the activity; a fast click does nothing.
 */
package com.garriro.race2.activity;

import android.view.View;

import com.garriro.race2.util.ClickGuard;
import com.garriro.race2.dialog.ExchangeDialog;
import com.garriro.race2.prompt.GameSession;

class IndexDialogClickListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexDialogClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!ClickGuard.isFastClick()) {
            GameSession.getInstance().recordExchange();
            new ExchangeDialog(activity).show();
        }
    }
}
