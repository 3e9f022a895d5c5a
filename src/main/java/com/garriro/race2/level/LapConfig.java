package com.garriro.race2.level;

/**
 * Laps of a standard race; every map is run over this many laps.
 */
public class LapConfig {

    private static final int MAX_LAP = 3;

    public static int getMaxLap() {
        return MAX_LAP;
    }
}
