/*
 * Fixed Rect2 placements for the nine lights, built once as shared static constants; every one has
 * 30, 30 as its first two arguments.
 */
package com.garriro.race2.game.garage;

import com.garriro.race2.prompt.Rect2;

/**
 * 闪光矩形常量: the nine shine lights around the shop panel, light1 to light9 in ShineLightView's
 * order.
 */
public final class ShineLightRects {

    public static final Rect2 light1 = new Rect2(30, 30, 40, 40);
    public static final Rect2 light2 = new Rect2(30, 30, 200, 35);
    public static final Rect2 light3 = new Rect2(30, 30, 385, 30);
    public static final Rect2 light4 = new Rect2(30, 30, 570, 35);
    public static final Rect2 light5 = new Rect2(30, 30, 735, 40);
    /**
     * light6 and light7 share 240 as their last value, and light8 and light9 share 445.
     */
    public static final Rect2 light6 = new Rect2(30, 30, 30, 240);
    public static final Rect2 light7 = new Rect2(30, 30, 745, 240);
    public static final Rect2 light8 = new Rect2(30, 30, 120, 445);
    public static final Rect2 light9 = new Rect2(30, 30, 660, 445);

}
