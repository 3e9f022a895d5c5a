/*
 * Builds a SpeedRaceView whose cards each carry their index as a tag, so one onClick serves every
 * card and select button. An owned card is selected through GameData and opens DriverUpgradeDialog
 * with this fragment as its listener. A locked card is remembered in pendingDriver, and a prompt
 * is chosen by comparing gold with the discounted price. Both the direct confirm and a paid gold
 * pack end in run, which checks ownership and gold again before buying. Any change is shown
 * through showChange, which refreshes the host's current fragment and the card list.
 */
package com.garriro.race2.game.chest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.DriverUpgradeDialog;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.game.GuideActivity;
import com.garriro.race2.game.garage.SpeedRaceView;
import com.garriro.race2.model.BuyType;
import com.garriro.race2.prompt.CarInfo;
import com.garriro.race2.util.ClickGuard;
import com.garriro.race2.util.ResultCallback;

/**
 * Drivers tab: a tap on a locked card buys that driver with gold (or the gold pack that covers
 * it); a tap on an owned card selects the driver and opens its upgrade dialog.
 */
public class SpeedRacerFragment extends BaseGameFragment implements View.OnClickListener,
        DialogCallback, ResultCallback, Runnable {

    /**
     * Set in onCreateView; onTabShown and showChange read it without a null check.
     */
    private SpeedRaceView racerView;
    // 正在购买的车手
    int pendingDriver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        racerView = new SpeedRaceView(getActivity());
        // Container and select button get the same Integer tag, which onClick casts back to the
        // card index, so a tap on either acts the same.
        for (int i = 0; i < racerView.racerItems.length; i++) {
            racerView.racerItems[i].container.setTag(i);
            racerView.racerItems[i].container.setOnClickListener(this);
            racerView.racerItems[i].selectButton.setTag(i);
            racerView.racerItems[i].selectButton.setOnClickListener(this);
        }
        return racerView;
    }

    @Override
    public void onTabShown(int from) {
        racerView.refreshRacers();
    }

    /**
     * The CarInfo entry's base price goes with the current promotion code to
     * GameData.getDiscountedPrice; it is computed again in both onClick and run rather than kept.
     */
    private static int driverPrice(int index) {
        return GameData.getDiscountedPrice(CarInfo.getAll()[index].getPrice(), GameData.getPromotion().getCode());
    }

    @Override
    public void onClick(View v) {
        // A tap the guard judges too fast is dropped before any dialog is built.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int index = (Integer) v.getTag();
        if (CarInfo.getAll()[index].isOwned()) {
            GameData.setSelectedCarId(CarInfo.getAll()[index].getId());
            racerView.refreshRacers();
            DriverUpgradeDialog dialog = new DriverUpgradeDialog(getActivity(), index, clickLogger);
            dialog.setUpgradeListener(this);
            dialog.show();
        } else {
            // Stored before any prompt because run reads it later, either straight from onAction
            // or after GoldPackPurchase reports a paid pack.
            pendingDriver = index;
            int price = driverPrice(index);
            // For example, with 500 gold and a price of 300, the gold prompt confirms into
            // onAction here; with 200 gold, the prompt's confirm goes to GoldPackPurchase for 300,
            // which calls run once its pack is paid.
            if (GameData.getGold() >= price) {
                new ChestDialog(getActivity()).configure(BuyType.BUY_CAR_DRIVER_HAS_GOLD, price, true)
                        .setOnConfirmCallback(this);
            } else {
                new ChestDialog(getActivity()).configure(BuyType.BUY_CAR_DRIVER, price, false)
                        .setOnConfirmCallback(new GoldPackPurchase(getActivity(), price, this));
            }
        }
    }

    /**
     * The buy prompt was confirmed with enough gold.
     */
    @Override
    public void onAction(FeeAlertDialog dialog) {
        dialog.dismiss();
        run();
    }

    /**
     * Buys pendingDriver with gold, when the gold covers it.
     */
    @Override
    public void run() {
        int price = driverPrice(pendingDriver);
        // Checking again means a duplicate confirm does not buy twice, and a pack whose gold still
        // falls short of the price buys nothing.
        if (!CarInfo.getAll()[pendingDriver].isOwned() && GameData.getGold() >= price) {
            GameData.spendGold(price, false);
            GameData.getDriverStore().ownDriver(pendingDriver);
            showChange();
        }
    }

    /**
     * From DriverUpgradeDialog after an upgrade or a money purchase.
     */
    @Override
    public void onResult(int result) {
        showChange();
    }

    private void showChange() {
        // The host refresh happens only when the activity is a GuideActivity; the card list is
        // redrawn either way.
        if (getActivity() instanceof GuideActivity) {
            ((GuideActivity) getActivity()).updateCurrentFragment(0);
        }
        racerView.refreshRacers();
    }
}
