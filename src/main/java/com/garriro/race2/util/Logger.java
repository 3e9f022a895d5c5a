package com.garriro.race2.util;

import android.util.Log;

/**
 * Writes to the Android log under the simple name of the class that owns it.
 */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> owner) {
        return new Logger(owner.getSimpleName());
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void info(String subTag, String message) {
        Log.i(tag, subTag + message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
