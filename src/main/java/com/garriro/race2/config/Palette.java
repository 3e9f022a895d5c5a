package com.garriro.race2.config;

/**
 * Text colours of the race HUD, as ARGB.
 */
public final class Palette {
	public static final int DEFAULT = 0xFFFFFFFF;
	public static final int GOLD = 0xFFFFD700;
}
