/*
 * Holds fixed prices as shared constants. Price wraps a whole number of yuan, the four public
 * items cost 2 each and car tuning costs 6 through carTuning(), and current() returns the single
 * Score for unlocking every map.
 */
package com.garriro.race2.model;

import com.garriro.race2.prompt.Score;

/**
 * Money prices of the paid items.
 */
public class PriceTable {

    public static class Price {
        private final int yuan;

        /**
         * Package-private, so only model code can create new prices.
         */
        Price(int yuan) {
            this.yuan = yuan;
        }

        public int getYuan() {
            return yuan;
        }
    }

    public static final Price doubleCoin = new Price(2);

    public static final Price magnet = new Price(2);

    public static final Price moreTime = new Price(2);

    public static final Price goldTicket = new Price(2);

    private static final Price carTuning = new Price(6);

    /** Unlocking all maps: 6 yuan, with 50000 gold given. */
    private static final Score unlockAll = new Score(600, 50000, 50000);

    public static Score current() {
        return unlockAll;
    }

    public static Price carTuning() {
        return carTuning;
    }
}
