/*
 * Holds fixed rects in three groups: the racer cards, the standard-mode screen and the tournament
 * details. Nothing is computed here; the rects line up with each other only through their numbers.
 */
package com.garriro.race2.config;

import com.garriro.race2.prompt.Rect2;

/**
 * Unscaled rects (width, height, x, y) of the garage screens, in the 800x480 design space.
 */
public final class LayoutConfig {
    // 车手卡片: the scroll sits below the top bar, each card's rects are inside the card
    public static final Rect2 racerScroll = new Rect2(760, 300, 20, 80);
    /**
     * Four 180-wide cards 10 apart at x 0, 190, 380 and 570; the last ends at 750, inside the
     * 760-wide scroll, and each is as tall as the scroll.
     */
    public static final Rect2[] racerCards = {
            new Rect2(180, 300, 0, 0), new Rect2(180, 300, 190, 0),
            new Rect2(180, 300, 380, 0), new Rect2(180, 300, 570, 0)};
    public static final Rect2 racerName = new Rect2(160, 24, 10, 8);
    public static final Rect2 racerSubtitle = new Rect2(160, 36, 10, 34);
    public static final Rect2 racerLevel = new Rect2(80, 20, 50, 72);
    public static final Rect2 racerCarImage = new Rect2(160, 120, 10, 96);
    /**
     * Coin and price sit inside the button's area, and the upgrade text has the button's x and
     * width, so all of them share the button's spot.
     */
    public static final Rect2 racerButton = new Rect2(140, 40, 20, 236);
    public static final Rect2 racerCoin = new Rect2(20, 20, 36, 246);
    public static final Rect2 racerPrice = new Rect2(90, 30, 58, 241);
    public static final Rect2 racerUpgradeText = new Rect2(140, 30, 20, 241);
    public static final Rect2 racerSelectedMark = new Rect2(60, 30, 110, 96);
    public static final Rect2 racerDiscountBadge = new Rect2(45, 24, 130, 4);
    /**
     * Two pixels above the badge and two pixels shorter, so the text sits over the badge.
     */
    public static final Rect2 racerDiscountText = new Rect2(45, 22, 130, 2);

    // 标准模式: map list on top, the chosen map, its prizes and records below
    public static final Rect2 standardBgRect = new Rect2(760, 380, 20, 60);
    /**
     * The list spans x 160 to 640, and the arrow backgrounds span 70 to 160 and 640 to 730, so
     * they abut it; each arrow is vertically centred in its background.
     */
    public static final Rect2 standardMapListRect = new Rect2(480, 150, 160, 70);
    public static final Rect2 standardMapLeftRect = new Rect2(50, 80, 100, 105);
    public static final Rect2 standardMapRightRect = new Rect2(50, 80, 650, 105);
    public static final Rect2 standardMapLeftBgRect = new Rect2(90, 150, 70, 70);
    public static final Rect2 standardMapRightBgRect = new Rect2(90, 150, 640, 70);
    public static final Rect2 standardDigMapRect = new Rect2(220, 140, 40, 235);
    /**
     * The road uses the map's rect, the lock is centred on it at (150, 305), and the difficulty
     * row starts 10 below the map's bottom at 375.
     */
    public static final Rect2 standardDigMapRoadRect = new Rect2(220, 140, 40, 235);
    public static final Rect2 standardDigMapLockRect = new Rect2(60, 60, 120, 275);
    public static final Rect2 standardMapDifficultyLayRect = new Rect2(220, 30, 40, 385);
    public static final Rect2 standardWinnerLayRect = new Rect2(200, 90, 290, 235);
    /**
     * Three prize rows 28 high stacked at y 240, 268 and 296, inside the winner area's x 290 to
     * 490.
     */
    public static final Rect2 standardFirstWinMoneyRect = new Rect2(110, 28, 370, 240);
    public static final Rect2 standardSecondWinMoneyRect = new Rect2(110, 28, 370, 268);
    public static final Rect2 standardThirdWinMoneyRect = new Rect2(110, 28, 370, 296);
    public static final Rect2 standardBestRecordBgRect = new Rect2(200, 120, 520, 235);
    public static final Rect2 standardBestRecordRect = new Rect2(150, 40, 545, 238);
    public static final Rect2 standardBestGoldRect = new Rect2(180, 28, 530, 282);
    public static final Rect2 standardGameRankingRect = new Rect2(180, 28, 530, 312);
    public static final Rect2 standardMostRankingBgRect = new Rect2(200, 64, 290, 335);
    public static final Rect2 standardMostTimeRect = new Rect2(190, 26, 295, 337);
    public static final Rect2 standardLastTimeRect = new Rect2(190, 36, 295, 362);
    /**
     * Same rect as the tournament startButton.
     */
    public static final Rect2 standardClickStartRect = new Rect2(160, 60, 580, 380);

    // 锦标赛详情
    public static final Rect2 particularsBackground = new Rect2(720, 370, 40, 60);
    public static final Rect2 particularsTitle = new Rect2(240, 50, 280, 70);
    /**
     * detailPanel has this same rect, so when shown the panel covers the explanation.
     */
    public static final Rect2 simpleExplain = new Rect2(600, 150, 100, 130);
    /**
     * Three 120-wide buttons at x 100, 260 and 420, 40 apart, in one row.
     */
    public static final Rect2 particularsButton = new Rect2(120, 45, 100, 300);
    public static final Rect2 rankListButton = new Rect2(120, 45, 260, 300);
    public static final Rect2 moreActivityButton = new Rect2(120, 45, 420, 300);
    public static final Rect2 startButton = new Rect2(160, 60, 580, 380);
    public static final Rect2 detailPanel = new Rect2(600, 150, 100, 130);
}
