package com.garriro.race2.game.chest;

import android.app.Dialog;
import android.view.View;

import com.garriro.race2.activity.IndexActivity;
import com.garriro.race2.billing.Billing;
import com.garriro.race2.data.Account;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.GuideActivity;
import com.garriro.race2.util.ClickGuard;
import com.tencent.tmgp.rcyufen.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the garage as a new player does, from the menu's start button (100000 gold, car 0 owned,
 * no driver), for the car and driver tab tests.
 */
abstract class GarageTabs {
    GuideActivity garage;

    @After
    public void unpaid() {
        Billing.answerForTest(1);
    }

    @After
    public void noSale() {
        GameData.setAccount(new Account());
    }

    GuideActivity openGarage() {
        // The click guard's last click may come from an earlier test, whose clock ran on.
        ClickGuard.isFastClick();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle(600);
        click(index.findViewById(R.id.btnIndexStart));
        garage = Robolectric.buildActivity(GuideActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        idle(600);
        return garage;
    }

    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap, then the click guard's interval. */
    static void click(View view) {
        view.performClick();
        idle(600);
    }

    /** Confirms a purchase prompt; returns the dialog shown next (itself when none). */
    static Dialog confirm(Dialog dialog) {
        click(dialog.findViewById(R.id.imgConfirmBtn));
        return ShadowDialog.getLatestDialog();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
