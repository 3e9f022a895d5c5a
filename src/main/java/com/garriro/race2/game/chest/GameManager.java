package com.garriro.race2.game.chest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garriro.race2.data.Account;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.ClickLogger;
import com.garriro.race2.game.MainActivity;
import com.garriro.race2.net.NetUtils;

import java.io.IOException;

/**
 * Starts standard races from the garage. MainActivity reads the selected car, driver and map from
 * GameData. prepare reads the account (promotion, notice, update info) from the server before the
 * garage shows them; after that the listener is told when the garage comes back from a race it
 * started, and refresh tells it again.
 */
public class GameManager implements Application.ActivityLifecycleCallbacks, Runnable {
    // how long the garage waits for the server's account at start-up
    static final long ACCOUNT_WAIT_MS = 3000;
    private final Context context;
    private final ClickLogger clickLogger;
    private Runnable listener;
    private boolean racing;

    public GameManager(Context context, ClickLogger clickLogger) {
        this.context = context;
        this.clickLogger = clickLogger;
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    public void prepare() {
        ((Activity) context).getApplication().registerActivityLifecycleCallbacks(this);
        Thread fetch = new Thread(this);
        fetch.start();
        try {
            fetch.join(ACCOUNT_WAIT_MS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Reads the account off the main thread; without an answer the account there is stays.
    @Override
    public void run() {
        try {
            GameData.setAccount(Account.fromJson(NetUtils.get("/account")));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        clickLogger.logClick("race3d_start");
        racing = true;
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public void refresh() {
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == context && racing) {
            racing = false;
            refresh();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == context) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
