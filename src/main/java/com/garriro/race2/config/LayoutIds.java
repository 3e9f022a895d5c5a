package com.garriro.race2.config;

import android.graphics.Rect;

/**
 * Rects of the race HUD in 800x480 reference units (left, top, right, bottom). Where a texture
 * sizes the element, only left and top count.
 */
public final class LayoutIds {
	public static final Rect MASK = new Rect(0, 0, 800, 480);
	public static final Rect ROCKET_PROMPT = new Rect(560, 250, 760, 330);
	public static final Rect SHIELD_PROMPT = new Rect(450, 300, 650, 380);
	public static final Rect ACCELERATE_PROMPT = new Rect(340, 300, 540, 380);
	// The three item buttons sit under the cooldown gauges of RaceHud.loadCooldowns.
	public static final Rect MISSILE_BUTTON = new Rect(692, 357, 792, 457);
	public static final Rect SHIELD_BUTTON = new Rect(587, 412, 687, 472);
	public static final Rect ACCELERATE_BUTTON = new Rect(472, 412, 572, 472);
	public static final Rect TOUCH_HINT = new Rect(340, 200, 460, 280);
	public static final Rect POINT_UP = new Rect(380, 120, 440, 180);
	public static final Rect POINT_DOWN = new Rect(380, 300, 440, 360);
	public static final Rect POINT_EXTRA = new Rect(600, 200, 660, 260);
	public static final Rect CHEST = new Rect(20, 110, 70, 160);
	public static final Rect GOLD_TEXT = new Rect(70, 120, 130, 150);
	public static final Rect FLASH = new Rect(500, 117, 800, 187);
	public static final Rect CONTROL_MODE = new Rect(720, 230, 790, 290);
	public static final Rect ITEM_SLOT = new Rect(200, 10, 280, 90);
	public static final Rect TIME = new Rect(560, 10, 790, 40);
	public static final Rect LAP_TEXT = new Rect(60, 10, 160, 40);
	public static final Rect LAP_ICON = new Rect(10, 10, 50, 40);
	public static final Rect RANK_TEXT = new Rect(60, 50, 160, 80);
	public static final Rect RANK_ICON = new Rect(10, 50, 50, 80);
	public static final Rect SPEED_BG = new Rect(300, 10, 500, 80);
	public static final Rect SPEED_TEXT = new Rect(310, 20, 420, 60);
	public static final Rect SPEED_UNIT = new Rect(425, 40, 495, 70);
	public static final Rect MISSILE_COUNT = new Rect(760, 357, 800, 377);
	public static final Rect SHIELD_COUNT = new Rect(655, 412, 695, 432);
	public static final Rect ACCELERATE_COUNT = new Rect(540, 412, 580, 432);
	public static final Rect COUNTDOWN = new Rect(320, 160, 480, 320);
	public static final Rect TURN_LEFT = new Rect(20, 380, 110, 470);
	public static final Rect TURN_RIGHT = new Rect(300, 380, 390, 470);
	public static final Rect MINIMAP = new Rect(640, 60, 790, 210);
	// Only the size counts: the race moves the markers over the minimap.
	public static final Rect CAR_MARKER = new Rect(640, 60, 652, 72);
}
