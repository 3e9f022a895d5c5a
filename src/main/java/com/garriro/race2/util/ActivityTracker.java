package com.garriro.race2.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are open, so that they can all be ended at exit, and answers whether
 * an activity can still show a dialog.
 */
public class ActivityTracker {
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Ends every tracked activity and forgets them.
     */
    public static synchronized void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * True for an activity that is not finishing, so a dialog can still be shown on it.
     */
    public static boolean isForeground(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    public static boolean canShowFeeDialog(Context context) {
        return isForeground(context);
    }

    /**
     * Prices in money are shown: the payment service (the billing stand-in) is there.
     */
    public static boolean isPayEnabled(Context context) {
        return true;
    }

    /**
     * The ad service (a stand-in, see AdHelper) has no reward videos.
     */
    public static boolean hasRewardVideo(Context context) {
        return false;
    }
}
