package com.garriro.race2.game;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.garriro.race2.activity.IndexActivity;
import com.garriro.race2.model.GameTab;
import com.garriro.race2.net.NetUtils;
import com.garriro.race2.util.ClickGuard;
import com.tencent.tmgp.rcyufen.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import gameserver.GameServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the garage the way the program does: the menu's start (or continue) button, with the
 * server stand-in answering the account.
 */
public abstract class GarageTestBase {
    protected GameServer server;
    protected ActivityController<GuideActivity> controller;

    protected GuideActivity openGarage(boolean withServer) throws Exception {
        if (withServer) {
            server = new GameServer(0);
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(NetUtils.SERVER_URL_KEY, server.getUrl()).commit();
        }
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle(600);
        index.findViewById(index.findViewById(R.id.btnIndexStart).getVisibility() == View.VISIBLE
                ? R.id.btnIndexStart : R.id.btnIndexContinue).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        controller = Robolectric.buildActivity(GuideActivity.class, intent).setup();
        // The click guard's last click may come from an earlier test, whose clock ran on.
        ClickGuard.isFastClick();
        idle(600);
        return controller.get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs what is due in ms (animations, posted tasks) and lets the click guard's interval pass. */
    protected static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(View view) {
        view.performClick();
        idle(600);
    }

    static GameTab tab(GuideActivity garage) {
        return GameTab.fromTag(garage.tabHost.getCurrentTabTag());
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
