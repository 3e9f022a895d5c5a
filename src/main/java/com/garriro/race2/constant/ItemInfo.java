package com.garriro.race2.constant;

/**
 * Kinds of award (chest awards, exchange items, task rewards). The value that goes with each is a
 * count, except KEY_UNLOCK_CAR whose value is a car index.
 */
public enum ItemInfo {
    KEY_COIN,
    KEY_ROCKET,
    KEY_SAFE,
    KEY_SPEED,
    /** One prop of a kind drawn at random, value times. */
    KEY_RANDOM,
    KEY_UNLOCK_CAR,
    /** Chest keys. */
    KEY_CHEST,
    KEY_GOLDRACE_TICKET
}
