package com.garriro.race2.util;

/**
 * Result of a purchase: 0 done without payment, 1 not paid, 2 paid, 3 cancelled by the player.
 */
public interface ResultCallback {

    void onResult(int result);
}
