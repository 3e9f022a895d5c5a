package com.garriro.race2.ui;

/**
 * The glyph size of a TextLabel, in reference pixels before its scale.
 */
public class TextStyle {
	final int size;

	public TextStyle(int size) {
		this.size = size;
	}
}
