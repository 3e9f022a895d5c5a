package com.garriro.race2.util;

import android.os.SystemClock;

/**
 * Drops a click that comes too soon after the last accepted one.
 */
public class ClickGuard {
    public static final long INTERVAL_MS = 500;

    private static long lastClickTime = -INTERVAL_MS;

    /**
     * True means the click is too fast and should be dropped. A clock that went back or stood
     * still (no tap comes twice in one millisecond) counts as a new start.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        if (gap > 0 && gap < INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
