package com.garriro.race2.prompt;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts what the player does in the menus (about, help, exchange, the shop tab), the page
 * reached last, and the costs spent by kind; save() keeps them.
 */
public class GameSession {

    private static final GameSession instance = new GameSession();

    private static SharedPreferences prefs;

    private final Map<String, Long> counts = new HashMap<String, Long>();

    public static GameSession getInstance() {
        return instance;
    }

    /**
     * Reads the saved counts (called with the saved game).
     */
    public static void load(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
        instance.counts.clear();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            instance.counts.put(entry.getKey(), (Long) entry.getValue());
        }
    }

    private void add(String key, long amount) {
        Long count = counts.get(key);
        counts.put(key, (count == null ? 0 : count) + amount);
    }

    public long get(String key) {
        Long count = counts.get(key);
        return count == null ? 0 : count;
    }

    public void recordAbout() {
        add("about", 1);
    }

    public void recordHelp() {
        add("help", 1);
    }

    public void recordExchange() {
        add("exchange", 1);
    }

    public void markStageMagic() {
        add("stageMagic", 1);
    }

    /**
     * The page the player went to, with its argument.
     */
    public void update(int page, int value) {
        counts.put("page", (long) page);
        counts.put("pageValue", (long) value);
    }

    public void recordCost(CostType type, int amount) {
        add(type.name(), amount);
    }

    public void save() {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String, Long> entry : counts.entrySet()) {
                editor.putLong(entry.getKey(), entry.getValue());
            }
            editor.apply();
        }
    }
}
