package com.garriro.race2.game;

import android.view.View;

import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.MessageDialog;

/**
 * Exchanges the old diamonds now: 10000 gold each, and as much again as the bonus for doing it
 * at once.
 */
class ExchangeConfirmListener implements View.OnClickListener {
    final GuideActivity activity;
    final MessageDialog dialog;

    ExchangeConfirmListener(GuideActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        long bonus = (long) (GameData.getDiamonds() * 10000 * 1f);
        GameData.exchangeDiamonds();
        GameData.addGold(bonus, true);
        dialog.dismiss();
        activity.updateCurrentFragment(0);
    }
}
