package com.garriro.race2.config;

public class Config {

    /** Skips building the race HUD (RaceHud's loaders return early). */
    public static boolean hudDisabled = false;

    /** Coupon edition: the first-launch gift names no car and the diamond exchange is off. */
    public static boolean couponMode = false;
}
