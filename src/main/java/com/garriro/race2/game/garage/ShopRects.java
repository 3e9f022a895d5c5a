/*
 * Holds the fixed Rect2 values that ShopPanel passes to scaler.applyRect when placing shop views.
 * The class has no logic of its own. Each constant is a static final field, so every ShopPanel
 * call that names it gets the same Rect2 object.
 */
package com.garriro.race2.game.garage;

import com.garriro.race2.prompt.Rect2;

/**
 * 商店矩形常量
 */
public final class ShopRects {

    /**
     * Rects that ShopPanel passes to scaler.applyRect. Many are shared by several views, so
     * changing one moves all of them.
     */
    public static final Rect2 magicPanelRect = new Rect2(698, 408, 51, 50);
    /**
     * Applied to the whole tab host in applyLayout.
     */
    public static final Rect2 tabHostRect = new Rect2(698, 410, 0, 0);
    public static final Rect2 buyItemRect = new Rect2(98, 35, 27, 235);
    public static final Rect2 buyButtonRect = new Rect2(98, 35, 27, 261);
    public static final Rect2 goldScrollRect = new Rect2(698, 317, 5, 0);
    public static final Rect2 propsScrollRect = new Rect2(698, 281, 30, 20);
    public static final Rect2 recommendRect = new Rect2(65, 36, 93, 5);
    public static final Rect2 goldItemRect = new Rect2(153, 281, 0, 26);
    public static final Rect2 goldNumRect = new Rect2(153, 30, 0, 45);
    public static final Rect2 goldMoreNumRect = new Rect2(153, 30, 0, 230);
    public static final Rect2 goldTipRect = new Rect2(201, 21, 10, 320);
    public static final Rect2 propsTipRect = new Rect2(409, 21, 10, 320);
    public static final Rect2 leftPanelRect = new Rect2(153, 281, 10, 20);
    public static final Rect2 openButtonRect = new Rect2(102, 34, 25, 200);
    public static final Rect2 chestNumRect = new Rect2(70, 30, 76, 238);
    /**
     * Holds the same values as safeGoldNumRect but is a separate constant, so the chest number can
     * be moved without affecting the prop cards.
     */
    public static final Rect2 chestGoldNumRect = new Rect2(70, 30, 27, 3);
    /**
     * Used for the safe, speed and rocket counts alike.
     */
    public static final Rect2 safeNumRect = new Rect2(40, 30, 111, 0);
    public static final Rect2 safeGoldNumRect = new Rect2(70, 30, 27, 3);
    public static final Rect2 numBgRect = new Rect2(33, 21, 115, 5);
    public static final Rect2 chestScrollRect = new Rect2(600, 281, 163, 20);
    public static final Rect2 awardRect = new Rect2(80, 114, 27, 35);
    /**
     * Applied both in applyLayout and again in resetChestAwards, so any change here affects both
     * places.
     */
    public static final Rect2 chestRect = new Rect2(134, 141, 12, 115);
    public static final Rect2 chestRectCentered = new Rect2(134, 141, 0, 115);
    public static final Rect2 chestTipRect = new Rect2(641, 43, 10, 310);
    public static final Rect2 discountImageRect = new Rect2(45, 24, 90, 216);
    public static final Rect2 discountTextRect = new Rect2(45, 22, 90, 212);
    /**
     * Only the fourth discount image uses this rect; lastDiscountTextRect below is used the same
     * way for its text.
     */
    public static final Rect2 lastDiscountImageRect = new Rect2(45, 24, 90, 181);
    public static final Rect2 lastDiscountTextRect = new Rect2(45, 22, 90, 177);

}
