package com.garriro.race2.prompt;

/**
 * Passed to ScaledDialog.onLayoutApplied once a dialog's layout is scaled.
 */
public class ViewInfo {
}
