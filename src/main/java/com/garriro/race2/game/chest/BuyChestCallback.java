package com.garriro.race2.game.chest;

import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.prompt.Score;

/**
 * Confirm of a gold-pack prompt: closes it and opens the payment for the pack.
 */
class BuyChestCallback implements DialogCallback {

	final ChestFragment fragment;
	private final Score score;

	BuyChestCallback(ChestFragment fragment, Score score) {
		this.fragment = fragment;
		this.score = score;
	}

	@Override
	public void onAction(FeeAlertDialog dialog) {
		dialog.dismiss();
		fragment.showBuyDialog(dialog.isAlipayChecked(), score, dialog);
	}
}
