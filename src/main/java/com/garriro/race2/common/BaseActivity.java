package com.garriro.race2.common;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garriro.race2.game.ClickLogger;

/**
 * Base of the garage screens: a support FragmentActivity with the click logger its fragments and
 * dialogs share. refreshData runs each time the activity comes back to the front.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected ClickLogger clickLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickLogger = new ClickLogger();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshData();
    }

    protected void refreshData() {
    }
}
