package com.garriro.race2.model;

/**
 * The garage's tabs, in tab order. NONE stands for a tag that names no tab.
 */
public enum GameTab {
    SELECT_CAR("select_car"),
    SPEED_RACER("speed_racer"),
    STANDARD_MODE("standard_mode"),
    TASK1("task1"),
    CHAMPION_SHIP("champion_ship"),
    STAGE_MAGIC("stage_magic"),
    NONE("");

    private final String tag;

    GameTab(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public int getIndex() {
        return ordinal();
    }

    /**
     * Number of real tabs (NONE left out).
     */
    public static int count() {
        return NONE.ordinal();
    }

    public static String tagAt(int index) {
        return values()[index].tag;
    }

    /**
     * Never null: an unknown or null tag gives NONE.
     */
    public static GameTab fromTag(String tag) {
        for (int i = 0; i < count(); i++) {
            if (values()[i].tag.equals(tag)) {
                return values()[i];
            }
        }
        return NONE;
    }
}
