package com.garriro.race2;

import android.content.Context;

import com.garriro.race2.util.ActivityTracker;

/**
 * Ends the program: every tracked activity is finished.
 */
public class AppExiter {
    private static final AppExiter instance = new AppExiter();

    public static AppExiter getInstance() {
        return instance;
    }

    public void exit(Context context) {
        ActivityTracker.finishAll();
    }
}
