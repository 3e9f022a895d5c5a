/*
 * Fixed Rect2 values for the bottom bar, each passed by BottomBarView to its scaler for one view.
 * They are static final, so every BottomBarView uses the same objects.
 */
package com.garriro.race2.game.garage;

import com.garriro.race2.prompt.Rect2;

public final class BottomBarRects {
    public static final Rect2 startRect = new Rect2(205, 64, 576, 408);
    public static final Rect2 settingRect = new Rect2(61, 45, 6, 435);
    public static final Rect2 barBgRect = new Rect2(800, 42, 0, 438);
    public static final Rect2 prizeRect = new Rect2(100, 59, 71, 417);
    public static final Rect2 radioGroupRect = new Rect2(600, 42, 171, 435);
    public static final Rect2 dotRect = new Rect2(12, 12, 253, 443);
    /**
     * giftRect is applied to carButton, the view found by the imgGift id.
     */
    public static final Rect2 giftRect = new Rect2(134, 131, 0, 59);
    public static final Rect2 tipRect = new Rect2(20, 20, 110, 141);
    public static final Rect2 serviceRect = new Rect2(45, 41, 480, 434);
}
