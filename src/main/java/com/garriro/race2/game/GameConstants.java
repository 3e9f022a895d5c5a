package com.garriro.race2.game;

/**
 * Durations of the gold race's items, in milliseconds.
 */
public class GameConstants {

    public static final int doubleCoinDuration = 15000;

    public static final int magnetDuration = 10000;

    /** Time added to the gold race's clock by one purchase. */
    public static final int moreTimeDuration = 20000;

    /** Wait between two gold races. */
    public static final long goldRaceInterval = 30 * 60 * 1000L;
}
