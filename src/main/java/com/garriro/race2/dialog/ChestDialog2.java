package com.garriro.race2.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garriro.race2.ApiException;
import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.ClickLogger;
import com.garriro.race2.net.ExchangeApi;
import com.garriro.race2.prompt.ChestAward;
import com.garriro.race2.prompt.Item;
import com.garriro.race2.util.MessageUtil;
import com.tencent.tmgp.rcyufen.R;

/**
 * The garage's lottery: opens one treasure chest with a key, or with gold when there is none (the
 * shop opens when the gold is short too). The server draws the awards; they are given, and the
 * callback gets this dialog with the result code in its tag: 1 and 2 for cars 2 and 9, 3 for any
 * other car, 0 for the rest.
 */
public class ChestDialog2 extends FeeAlertDialog implements DialogCallback, Runnable, Handler.Callback {
    static final int OPEN_PRICE = 100000;
    private final ShopDialog shopDialog;
    private final ClickLogger clickLogger;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private DialogCallback callback;
    private boolean withKey;
    private int price;

    public ChestDialog2(Context context, ShopDialog shopDialog, ClickLogger clickLogger) {
        super(context);
        this.shopDialog = shopDialog;
        this.clickLogger = clickLogger;
        setOnConfirmCallback(this);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        price = GameData.getDiscountedPrice(OPEN_PRICE, GameData.getPromotion().getCode());
        setMessage(getContext().getString(R.string.chest2_message, GameData.getKeyCount(), price));
        super.show();
    }

    // Confirm: opens a chest if a key or the gold is there.
    @Override
    public void onAction(FeeAlertDialog dialog) {
        clickLogger.logClick("race3d_button");
        withKey = GameData.getKeyCount() > 0;
        dismiss();
        if (!withKey && GameData.getGold() < price) {
            shopDialog.show();
        } else {
            new Thread(this).start();
        }
    }

    // Asks the server for the awards, away from the main thread.
    @Override
    public void run() {
        Item awards = null;
        try {
            awards = ExchangeApi.openChest(withKey);
        } catch (ApiException e) {
            e.printStackTrace();
        }
        handler.obtainMessage(0, awards).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj == null) {
            MessageUtil.showToast(getContext(), R.string.chest_no_network);
            return true;
        }
        if (!withKey) {
            GameData.spendGold(price, false);
        }
        int code = 0;
        for (Object item : ((Item) msg.obj).getItems()) {
            ChestAward award = (ChestAward) item;
            GameData.addAward(award);
            if (award.getType() == ItemInfo.KEY_UNLOCK_CAR) {
                code = award.getValue() == 2 ? 1 : award.getValue() == 9 ? 2 : 3;
            }
        }
        GameData.chestOpened(withKey);
        setTag(code);
        if (callback != null) {
            callback.onAction(this);
        }
        return true;
    }
}
