/*
 * Design-unit rectangles that FeeAlertDialog.applyLayout hands to screenAdapter.applyRect, one for
 * each child view named in the fields, inside the 521 by 371 root.
 */
package com.garriro.race2.dialog;

import com.garriro.race2.prompt.Rect2;

public final class FeeDialogBounds {
	public static final Rect2 closeBounds     = new Rect2( 47,  47, 471, 25);
	public static final Rect2 confirmBounds   = new Rect2(135,  61, 205, 306);
    public static final Rect2 messageBounds   = new Rect2(300, 230, 222, 73);
    public static final Rect2 checkboxBounds  = new Rect2(160,  50, 390, 250);
    public static final Rect2 serviceBounds   = new Rect2( 45,  41,  10, 320);
}
