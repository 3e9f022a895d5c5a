package com.garriro.race2.game.chest;

import android.content.Context;

import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.prompt.Score;
import com.garriro.race2.util.ResultCallback;

/**
 * Confirm of a "not enough gold" prompt on the car and driver tabs: pays for the gold pack that
 * covers the cost; once paid, its gold is added and the purchase goes on with gold. Unpaid or
 * cancelled, nothing changes.
 */
class GoldPackPurchase implements DialogCallback, ResultCallback {
    private final Context context;
    private final Score score;
    private final Runnable purchase;

    GoldPackPurchase(Context context, long cost, Runnable purchase) {
        this.context = context;
        this.score = GameData.getScore(cost);
        this.purchase = purchase;
    }

    @Override
    public void onAction(FeeAlertDialog prompt) {
        prompt.dismiss();
        ChestDialog payment = new ChestDialog(context);
        payment.setResultCallback(this);
        if (!payment.bindScore(score, prompt)) {
            payment.display();
        }
    }

    @Override
    public void onResult(int result) {
        if (result == 2) {
            GameData.addGold(score.getNumber(), true);
            purchase.run();
        }
    }
}
