package com.garriro.race2.game;

/**
 * The items of a race. Type_end is no item.
 */
public enum ItemType {
	Accelerator, Shield, Rocket, Type_end
}
