package com.garriro.race2.game.chest;

import com.garriro.race2.data.GameData;
import com.garriro.race2.prompt.Score;
import com.garriro.race2.util.ResultCallback;

/**
 * Result of a gold-pack payment: only a paid pack adds its gold.
 */
class ShopBuyCallback implements ResultCallback {

	final ChestFragment fragment;
	private final Score score;

	ShopBuyCallback(ChestFragment fragment, Score score) {
		this.fragment = fragment;
		this.score = score;
	}

	@Override
	public void onResult(int result) {
		if (result == 2) {
			GameData.addGold(score.getNumber(), true);
			fragment.onTabShown(0);
		}
	}
}
