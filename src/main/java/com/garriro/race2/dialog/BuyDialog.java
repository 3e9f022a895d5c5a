package com.garriro.race2.dialog;

import android.content.Context;

import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.data.GameData;
import com.garriro.race2.model.BuyType;
import com.garriro.race2.util.ResultCallback;

/**
 * Offers a gold-race ticket (BuyType.BUY_GOLD_ROAD). It also hears the result of the ticket's
 * payment: a paid ticket is added to the player's tickets, then the listener gets the result.
 */
public class BuyDialog extends ChestDialog implements ResultCallback {
	private ResultCallback listener;

	public BuyDialog(Context context) {
		super(context);
	}

	public BuyDialog offer() {
		configure(BuyType.BUY_GOLD_ROAD, null, false);
		return this;
	}

	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	/** Shows the offer again after its payment was cancelled. */
	public void showAgain() {
		show();
	}

	@Override
	public void onResult(int result) {
		if (result == 2) {
			GameData.addAward(ItemInfo.KEY_GOLDRACE_TICKET, 1);
			GameData.save();
		}
		listener.onResult(result);
	}
}
