/*
 * Offers the VIP daily reward of DAILY_KEYS chest keys. One click handler serves both buttons and
 * tells them apart by comparing with getConfirmButton. It reports 0 after the reward is taken and
 * 3 after the shop is opened.
 */
package com.garriro.race2.dialog;

import android.content.Context;
import android.view.View;

import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.ClickLogger;
import com.garriro.race2.util.DateUtil;
import com.garriro.race2.util.ResultCallback;
import com.tencent.tmgp.rcyufen.R;

/**
 * The VIP card's daily reward, a chest key. Taking it marks today as rewarded and reports 0; the
 * other button opens the gold shop and reports 3.
 */
public class RewardDialog extends MessageDialog implements View.OnClickListener {
    static final int DAILY_KEYS = 1;
    private final ClickLogger clickLogger;
    private final ShopDialog shopDialog;
    private ResultCallback listener;

    public RewardDialog(Context context, ClickLogger clickLogger, ShopDialog shopDialog) {
        // The reward text is formatted with DAILY_KEYS, so the shown count matches the count
        // granted.
        super(context, context.getString(R.string.vip_reward_title), context.getString(R.string.vip_reward, DAILY_KEYS));
        this.clickLogger = clickLogger;
        this.shopDialog = shopDialog;
        setConfirmText(R.string.vip_reward_take);
        setCancelText(R.string.shop_title);
        setOnConfirm(this);
        setOnCancel(this);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        clickLogger.logClick("race3d_button");
        dismiss();
        // Starts at 3, the shop button's result; only the confirm branch changes it.
        int result = 3;
        if (view == getConfirmButton()) {
            GameData.addAward(ItemInfo.KEY_CHEST, DAILY_KEYS);
            // Recording today makes isRewardPending false for the rest of the day.
            GameData.getVipInfo().addRewardDate(DateUtil.today());
            // Saved only after both the keys and the date are recorded.
            GameData.save();
            result = 0;
        } else {
            shopDialog.show();
        }
        // The listener is optional.
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
