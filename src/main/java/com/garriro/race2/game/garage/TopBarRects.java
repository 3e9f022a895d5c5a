/*
 * Fixed Rect2 values that TopBarView passes to its scaler, one per top-bar view, with dotRect
 * going to vipDot; barRect is the only one whose last two values are both 0.
 */
package com.garriro.race2.game.garage;

import com.garriro.race2.prompt.Rect2;

public final class TopBarRects {
    public static final Rect2 barRect = new Rect2(800, 46, 0, 0);
    public static final Rect2 backRect = new Rect2(60, 44, 6, 12);
    public static final Rect2 goldCoinRect = new Rect2(165, 31, 551, 3);
    public static final Rect2 star1Rect = new Rect2(15, 15, 561, 0);
    public static final Rect2 star2Rect = new Rect2(15, 15, 549, 22);
    public static final Rect2 priceRect = new Rect2(184, 40, 590, 0);
    public static final Rect2 homeRect = new Rect2(65, 45, 731, 10);
    public static final Rect2 vipRect = new Rect2(86, 41, 74, 0);
    public static final Rect2 dotRect = new Rect2(12, 12, 147, 4);
}
