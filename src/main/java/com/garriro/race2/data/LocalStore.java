package com.garriro.race2.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept apart from the saved game.
 */
public class LocalStore {

    private final SharedPreferences prefs;

    private LocalStore(Context ctx) {
        prefs = ctx.getApplicationContext().getSharedPreferences("local", Context.MODE_PRIVATE);
    }

    /**
     * A store over the application's preferences; every instance sees the same values.
     */
    public static LocalStore getInstance(Context ctx) {
        return new LocalStore(ctx);
    }

    public void setLastExchangeDate(String date) {
        prefs.edit().putString("lastExchangeDate", date).apply();
    }
}
