package com.garriro.race2.game;

import android.widget.TextView;

import com.garriro.race2.data.GameData;
import com.tencent.tmgp.rcyufen.R;

/**
 * The gold race's panel: the player's gold, the coins of this race and the magnet's seconds left.
 */
class GoldPanel {
	private final GoldActivity activity;
	private final TextView view;

	GoldPanel(GoldActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	void refresh() {
		String text = activity.getString(R.string.gold_panel, GameData.getGold(), activity.coins);
		if (activity.magnetController.isActive()) {
			text += activity.getString(R.string.gold_magnet_on,
					(activity.magnetController.getRemaining() + 999) / 1000);
		}
		view.setText(text);
	}
}
