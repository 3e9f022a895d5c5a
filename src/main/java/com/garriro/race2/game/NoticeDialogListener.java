package com.garriro.race2.game;

import com.garriro.race2.data.GameData;
import com.garriro.race2.util.ResultCallback;

/**
 * A paid promotion gives its gold (the promotion's addNumber) and the garage redraws.
 */
class NoticeDialogListener implements ResultCallback {
    final GuideActivity activity;
    final long addNumber;

    NoticeDialogListener(GuideActivity activity, long addNumber) {
        this.activity = activity;
        this.addNumber = addNumber;
    }

    @Override
    public void onResult(int result) {
        if (result == 2) {
            GameData.addGold(addNumber, true);
            activity.updateCurrentFragment(0);
        }
    }
}
