package com.garriro.race2.game.garage;

import com.garriro.race2.prompt.Rect2;

/**
 * Static layout rects, built once when the class loads and shared by every user.
 */
public final class PanelRects {
    public static final Rect2 fullPanelRect;
    public static final Rect2 fullScreenRect;
    public static final Rect2 moneyPanelRect;
    public static final Rect2 titleBarRect;
    public static final Rect2 titleTextRect;
    public static final Rect2 closeButtonRect;
    public static final Rect2 progressBarRect;
    public static final Rect2 rewardBoxRect;
    public static final Rect2 claimButtonRect;
    public static final Rect2 confirmButtonRect;
    public static final Rect2 closeIconRect;
    public static final Rect2 closeLargeRect;
    public static final Rect2 panelRect2;
    public static final Rect2 titleBarRect2;
    public static final Rect2 titleTextRect2;
    public static final Rect2 closeButtonRect2;
    public static final Rect2 progressBarRect2;
    public static final Rect2 rewardBoxRect2;
    public static final Rect2 claimButtonRect2;
    public static final Rect2 confirmButtonRect2;
    public static final Rect2 closeIconRect2;
    public static final Rect2 closeLargeRect2;

    static {
        // fullPanelRect and fullScreenRect share their first two values and differ only in the
        // last two: 51, 50 against 0, 0.
        fullPanelRect = new Rect2(698, 388, 51, 50);
        fullScreenRect = new Rect2(698, 388, 0, 0);
        moneyPanelRect = new Rect2(654, 312, 22, 12);
        titleBarRect = new Rect2(654, 48, 0, 3);
        titleTextRect = new Rect2(218, 48, 10, 3);
        closeButtonRect = new Rect2(80, 30, 195, 12);
        progressBarRect = new Rect2(80, 12, 280, 22);
        rewardBoxRect = new Rect2(62, 48, 425, 3);
        claimButtonRect = new Rect2(100, 30, 475, 12);
        confirmButtonRect = new Rect2(100, 30, 500, 12);
        closeIconRect = new Rect2(54, 54, 573, 0);
        closeLargeRect = new Rect2(95, 31, 555, 14);

        // The second group repeats the first value for value; for example, panelRect2 matches
        // moneyPanelRect. They are separate objects, so editing one group leaves the other
        // unchanged.
        panelRect2 = new Rect2(654, 312, 22, 12);
        titleBarRect2 = new Rect2(654, 48, 0, 3);
        titleTextRect2 = new Rect2(218, 48, 10, 3);
        closeButtonRect2 = new Rect2(80, 30, 195, 12);
        progressBarRect2 = new Rect2(80, 12, 280, 22);
        rewardBoxRect2 = new Rect2(62, 48, 425, 3);
        claimButtonRect2 = new Rect2(100, 30, 475, 12);
        confirmButtonRect2 = new Rect2(100, 30, 500, 12);
        closeIconRect2 = new Rect2(54, 54, 573, 0);
        closeLargeRect2 = new Rect2(95, 31, 555, 14);
    }
}
