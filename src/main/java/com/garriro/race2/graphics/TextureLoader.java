package com.garriro.race2.graphics;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

/**
 * Loads drawables as textures and registers them in the TextureManager by name.
 */
public class TextureLoader {

	/**
	 * Returns the texture of the drawable resId, registered under name. With reuse set, a texture
	 * already registered under name is returned instead of a new one. alpha asks the engine to keep
	 * the drawable's transparency; the stand-in engine keeps no pixels, so it changes nothing here.
	 */
	public static Texture load(Context context, int resId, String name, boolean alpha, boolean reuse) {
		TextureManager manager = TextureManager.getInstance();
		Texture tex = manager.getTexture(name);
		if (tex != null && reuse) {
			return tex;
		}
		// Only the size is read; the stand-in engine keeps no pixels.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, opts);
		tex = new Texture(opts.outWidth, opts.outHeight);
		manager.addTexture(name, tex);
		return tex;
	}
}
