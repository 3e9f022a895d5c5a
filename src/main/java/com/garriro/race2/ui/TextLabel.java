/*
 * Each character of the text picks its cell of the font texture by its place in the glyph set, and
 * that cell is blitted scaled to the glyph size and tinted with the label's colour. The glyph size
 * is the style size times the scale, rounded. The line's total width, glyphs plus spacing, fixes
 * where the first glyph starts for the alignment mode.
 */
package com.garriro.race2.ui;

import android.graphics.Rect;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.World;

/**
 * A line of text drawn from a font texture, whose glyphs "0123456789:/.+-" lie side by side in
 * equal cells. mode aligns the line in the bounds: 0 left, 1 centred, 2 right.
 */
public class TextLabel extends Sprite {
	private static final String GLYPHS = "0123456789:/.+-";

	private String text;
	private final int mode;
	private final int glyphWidth, glyphHeight;
	private final RGBColor color;
	private int spacing;

	public TextLabel(World world, int id, String fontTexture, String text, Rect bounds, int mode,
			float scaleX, float scaleY, TextStyle style, int color) {
		super(bounds, id, fontTexture);
		this.text = text;
		this.mode = mode;
		this.glyphWidth = Math.round(style.size * scaleX);
		this.glyphHeight = Math.round(style.size * scaleY);
		// The int is ARGB. For example, 0xFF336699 gives red 51, green 102, blue 153 and alpha
		// 255, and the unsigned shift keeps alpha in 0..255.
		this.color = new RGBColor((color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff,
				(color >>> 24));
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/** Extra pixels between two glyphs. */
	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	@Override
	void draw(FrameBuffer fb) {
		Texture font = textures[0];
		if (font == null) return;
		// The set has 15 glyphs, so a font texture 300 pixels wide has cells 20 pixels wide.
		int cell = font.getWidth() / GLYPHS.length();
		// For "12:3" with glyphWidth 20 and spacing 2, the width is 4 * 22 - 2 = 86.
		int width = text.length() * (glyphWidth + spacing) - spacing;
		int x = mode == 0 ? bounds.left
				: mode == 1 ? bounds.centerX() - width / 2 : bounds.right - width;
		for (int i = 0; i < text.length(); i++) {
			int glyph = GLYPHS.indexOf(text.charAt(i));
			// A character outside the set draws nothing, but x still advances, so it leaves a gap
			// one glyph wide.
			if (glyph >= 0) {
				fb.blit(font, glyph * cell, 0, x, bounds.top, cell, font.getHeight(),
						glyphWidth, glyphHeight, 255, color);
			}
			x += glyphWidth + spacing;
		}
	}
}
