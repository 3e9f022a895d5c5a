/*
 * Holds fixed Rect2 placements for screen elements, each built as width, height, x, y; for example
 * startButtonLayout is 162 wide and 52 high, at x 0, y 396.
 */
package com.garriro.race2.activity;

import com.garriro.race2.prompt.Rect2;

/**
 * Rect2 fields are public and mutable, so changing a field of one of these shared constants
 * changes it for every reader.
 */
public final class ButtonLayouts {

    public static final Rect2 logoLayout = new Rect2(533, 221, 0, 0);

    public static final Rect2 startButtonLayout = new Rect2(162, 52, 0, 396);

    public static final Rect2 bannerLayout = new Rect2(400, 30, 20, 450);

    public static final Rect2 continueButtonLayout = new Rect2(162, 52, 0, 417);

    public static final Rect2 settingsLayout = new Rect2(170, 59, 630, 84);

    public static final Rect2 shopLayout = new Rect2(170, 57, 630, 143);

    public static final Rect2 rankLayout = new Rect2(287, 73, 513, 377);

    public static final Rect2 helpLayout = new Rect2(170, 61, 630, 200);

    public static final Rect2 aboutLayout = new Rect2(170, 61, 630, 23);

    public static final Rect2 backLayout = new Rect2(66, 73, 0, 0);

    public static final Rect2 raceLayout = new Rect2(287, 73, 513, 377);
}
