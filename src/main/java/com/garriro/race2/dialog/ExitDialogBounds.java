package com.garriro.race2.dialog;

import com.garriro.race2.prompt.Rect2;

/**
 * Rectangles in design units that ExitGameDialog.updateLayout passes to screenAdapter.applyRect.
 * Each field name gives the view it is for.
 */
public final class ExitDialogBounds {
	public static final Rect2 closeBounds = new Rect2(25, 25, 287, 10);
	public static final Rect2 landscapeMessageBounds = new Rect2(300, 45,  10, 15);
	public static final Rect2 portraitMessageBounds =  new Rect2(300, 45,  15, 35);
	public static final Rect2 landscapeExitBounds =    new Rect2(171, 65,  75, 60);
	public static final Rect2 portraitExitBounds =     new Rect2(171, 65,  75, 90);

    public static final Rect2 appListBounds = new Rect2(300, 100, 10, 140);

}
