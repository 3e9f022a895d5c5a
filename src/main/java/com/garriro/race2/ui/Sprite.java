package com.garriro.race2.ui;

import android.graphics.Rect;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

/**
 * A HUD element: a texture drawn over its bounds (screen pixels). Every element of a Scene is a
 * Sprite; the id groups elements for Scene.setElementVisible.
 */
public class Sprite {
	final int id;
	Rect bounds;
	Texture[] textures;
	boolean visible = true;
	// Touchable elements are pressed while a finger is down inside touchArea (or the bounds).
	boolean touchable;
	Rect touchArea;
	boolean pressed;

	public Sprite(World world, Rect bounds, int id, String textureName) {
		this(bounds, id, textureName);
	}

	/** The textures are looked up by name in the TextureManager, where TextureLoader put them. */
	Sprite(Rect bounds, int id, String... textureNames) {
		this(bounds, id, new Texture[textureNames.length]);
		for (int i = 0; i < textureNames.length; i++) {
			textures[i] = TextureManager.getInstance().getTexture(textureNames[i]);
		}
	}

	Sprite(Rect bounds, int id, Texture[] textures) {
		this.bounds = new Rect(bounds);
		this.id = id;
		this.textures = textures;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (!visible) pressed = false;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setBounds(Rect bounds) {
		this.bounds = new Rect(bounds);
	}

	public Rect getBounds() {
		return bounds;
	}

	public Texture[] getTextures() {
		return textures;
	}

	public boolean isPressed() {
		return pressed;
	}

	/** Moves the bounds so that their top-left corner is at x, y. */
	void moveTo(int x, int y) {
		bounds.offsetTo(x, y);
	}

	boolean hits(int x, int y) {
		return (touchArea != null ? touchArea : bounds).contains(x, y);
	}

	/** Advances the element's timing to now (SystemClock.uptimeMillis). */
	void update(long now) {
	}

	void draw(FrameBuffer fb) {
		blit(fb, textures[0], 255);
	}

	void blit(FrameBuffer fb, Texture tex, int transparency) {
		if (tex == null) return;
		fb.blit(tex, 0, 0, bounds.left, bounds.top, tex.getWidth(), tex.getHeight(),
				bounds.width(), bounds.height(), transparency, null);
	}
}
