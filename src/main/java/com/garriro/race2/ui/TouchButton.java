package com.garriro.race2.ui;

import android.graphics.Rect;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

/**
 * A button: getTextures()[0] is drawn while it is pressed and [1] otherwise. It is pressed while a
 * finger is down inside its touch area, which is its bounds until setTouchArea replaces it.
 */
public class TouchButton extends Sprite {

	public TouchButton(World world, Rect bounds, int id, String pressedTexture, String normalTexture) {
		super(bounds, id, pressedTexture, normalTexture);
		touchable = true;
	}

	public void setTouchArea(Rect area) {
		touchArea = new Rect(area);
	}

	@Override
	void draw(FrameBuffer fb) {
		blit(fb, textures[pressed ? 0 : 1], 255);
	}
}
