package com.garriro.race2.game.chest;

import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;

/**
 * Confirm of the not-enough-gold prompt before a chest: closes it and opens the payment for
 * pendingChest, handing the prompt on so that a cancelled payment can show it again.
 */
class ChestDialogCallback implements DialogCallback {

	final ChestFragment fragment;

	ChestDialogCallback(ChestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction(FeeAlertDialog dialog) {
		dialog.dismiss();
		fragment.showOpenDialog(fragment.pendingChest, dialog.isAlipayChecked(), dialog);
	}
}
