package com.garriro.race2.game.chest;

import android.view.View;

/**
 * The open button. busy is true while the tab is ready, so a second tap during an opening does
 * nothing.
 */
class OpenClickListener implements View.OnClickListener {

	final ChestFragment fragment;

	OpenClickListener(ChestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.busy) {
			fragment.busy = false;
			fragment.openChest();
		}
	}
}
