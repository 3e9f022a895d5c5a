package com.garriro.race2.config;

/**
 * Optional features of the purchase prompts.
 */
public class FeatureFlags {

    /** Shows the Alipay checkbox in FeeAlertDialog. */
    public static boolean alipayEnabled = false;
}
