package com.garriro.race2.config;

/**
 * Chooses the variant of the composed texts (prompt.ComposedText).
 */
public class GameFlags {

    public static boolean enabled = false;
}
