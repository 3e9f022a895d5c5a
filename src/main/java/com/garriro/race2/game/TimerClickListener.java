package com.garriro.race2.game;

import android.content.Intent;
import android.view.View;

import com.garriro.race2.billing.Billing;
import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.data.AchievementManager;
import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.model.BuyType;
import com.garriro.race2.model.PriceTable;
import com.garriro.race2.prompt.TaskType;

/**
 * The gold-race strip: once the race is open (or with a ticket) a tap starts it; before that it
 * offers a gold ticket, and a paid ticket starts it at once.
 */
class TimerClickListener implements View.OnClickListener, DialogCallback {
    static final int TICKET_PAYMENT_CODE = 8;
    final GuideActivity activity;

    TimerClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (GameData.enterGoldRace()) {
            activity.startActivity(new Intent(activity, GoldActivity.class));
        } else {
            new ChestDialog(activity).configure(BuyType.BUY_GOLD_ROAD, null, false)
                    .setOnConfirmCallback(this);
        }
    }

    // The ticket prompt's confirm pays for the ticket.
    @Override
    public void onAction(FeeAlertDialog dialog) {
        dialog.dismiss();
        int code = ((ChestDialog) dialog).getPaymentCode(dialog.isAlipayChecked(), TICKET_PAYMENT_CODE);
        if (Billing.pay(activity, code, PriceTable.goldTicket.getYuan() * 100) == 2) {
            AchievementManager.addProgress(TaskType.rechargeByRMB, 1);
            GameData.addAward(ItemInfo.KEY_GOLDRACE_TICKET, 1);
            onClick(null);
        }
    }
}
