package com.garriro.race2.game.chest;

import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.prompt.Score;
import com.garriro.race2.util.ActivityTracker;
import com.garriro.race2.util.ResultCallback;

/**
 * Result of the payment before a chest. Paid: the pack's gold is added and the chest is opened
 * again. Cancelled: the prompt that led here comes back while the activity is in front.
 */
class ChestOpenCallback implements ResultCallback {

	final ChestFragment fragment;
	private final Score score;
	private final FeeAlertDialog feeDialog;

	ChestOpenCallback(ChestFragment fragment, Score score, FeeAlertDialog feeDialog) {
		this.fragment = fragment;
		this.score = score;
		this.feeDialog = feeDialog;
	}

	@Override
	public void onResult(int result) {
		if (result == 2) {
			GameData.addGold(score.getNumber(), true);
			fragment.ready = false;
			fragment.openChest();
		} else if (result == 3 && feeDialog != null && ActivityTracker.isForeground(fragment.getActivity())) {
			feeDialog.show();
		}
	}
}
