/*
 * Handles the result of a coin purchase made from a FeeAlertDialog. Result 2 adds 50000 gold
 * through GameData and then opens a new ChestDialog on the activity; result 3 shows the stored
 * dialog again only while the activity is in the foreground and the dialog is not null; other
 * results do nothing.
 */
package com.garriro.race2.game;

import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.util.ActivityTracker;
import com.garriro.race2.util.ResultCallback;

/**
 * No result here reaches onPromptClosed. A failed or cancelled purchase leaves the screen as it is.
 */
class CoinDialogCallback implements ResultCallback {
    private final FeeAlertDialog dialog;
    final GoldActivity activity;

    CoinDialogCallback(GoldActivity activity, FeeAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(int result) {
        if (result == 2) {
            GameData.getInstance();
            GameData.addGold(50000L, true);
            new ChestDialog(activity).showDialog();
        } else if (result == 3 && ActivityTracker.isForeground(activity) && dialog != null) {
            dialog.show();
        }
    }
}
