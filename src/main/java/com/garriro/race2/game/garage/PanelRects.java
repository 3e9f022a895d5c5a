/*
 * Holds fixed Rect2 values for a panel with two task lists: a first group of list and row
 * rectangles, and an achieve-prefixed group that repeats it. Every field is final and set in the
 * static initializer, which runs when the class is first used, so any new field must be assigned
 * there too.
 */
package com.garriro.race2.game.garage;

import com.garriro.race2.prompt.Rect2;

public final class PanelRects {
    /**
     * None of these has an initializer, so the static block below must assign each one exactly
     * once, or the class does not compile.
     */
    public static final Rect2 fullPanelRect;
    public static final Rect2 tabHostRect;
    public static final Rect2 dailyListRect;
    public static final Rect2 itemBgRect;
    public static final Rect2 titleTextRect;
    public static final Rect2 progressTextRect;
    public static final Rect2 progressBarRect;
    public static final Rect2 rewardBoxRect;
    public static final Rect2 rewardTextRect;
    public static final Rect2 chestRewardTextRect;
    public static final Rect2 doneMarkRect;
    public static final Rect2 claimButtonRect;
    public static final Rect2 achieveListRect;
    public static final Rect2 achieveItemBgRect;
    public static final Rect2 achieveTitleTextRect;
    public static final Rect2 achieveProgressTextRect;
    public static final Rect2 achieveProgressBarRect;
    public static final Rect2 achieveRewardBoxRect;
    public static final Rect2 achieveRewardTextRect;
    public static final Rect2 achieveChestRewardTextRect;
    public static final Rect2 achieveDoneMarkRect;
    public static final Rect2 achieveClaimButtonRect;

    static {
        // fullPanelRect and tabHostRect share their first two values and differ only in the
        // last two: 51, 50 against 0, 0.
        fullPanelRect = new Rect2(698, 388, 51, 50);
        tabHostRect = new Rect2(698, 388, 0, 0);
        // dailyListRect and itemBgRect share the first value 654; itemBgRect's second value, 48,
        // is also the second value of titleTextRect and rewardBoxRect.
        dailyListRect = new Rect2(654, 312, 22, 12);
        itemBgRect = new Rect2(654, 48, 0, 3);
        titleTextRect = new Rect2(218, 48, 10, 3);
        progressTextRect = new Rect2(80, 30, 195, 12);
        progressBarRect = new Rect2(80, 12, 280, 22);
        rewardBoxRect = new Rect2(62, 48, 425, 3);
        // rewardTextRect and chestRewardTextRect differ only in their third value, 475 against
        // 500.
        rewardTextRect = new Rect2(100, 30, 475, 12);
        chestRewardTextRect = new Rect2(100, 30, 500, 12);
        // doneMarkRect is the only rect in this group whose first two values are equal, 54 and 54.
        doneMarkRect = new Rect2(54, 54, 573, 0);
        claimButtonRect = new Rect2(95, 31, 555, 14);

        // The second group repeats the first value for value; for example, achieveListRect matches
        // dailyListRect. They are separate objects, so editing one group leaves the other
        // unchanged.
        achieveListRect = new Rect2(654, 312, 22, 12);
        achieveItemBgRect = new Rect2(654, 48, 0, 3);
        achieveTitleTextRect = new Rect2(218, 48, 10, 3);
        achieveProgressTextRect = new Rect2(80, 30, 195, 12);
        achieveProgressBarRect = new Rect2(80, 12, 280, 22);
        achieveRewardBoxRect = new Rect2(62, 48, 425, 3);
        achieveRewardTextRect = new Rect2(100, 30, 475, 12);
        achieveChestRewardTextRect = new Rect2(100, 30, 500, 12);
        achieveDoneMarkRect = new Rect2(54, 54, 573, 0);
        achieveClaimButtonRect = new Rect2(95, 31, 555, 14);
    }
}
