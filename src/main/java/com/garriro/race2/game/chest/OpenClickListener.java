package com.garriro.race2.game.chest;

import android.view.View;

/**
 * The open button. ready is false during an opening, so a second tap then does nothing.
 */
class OpenClickListener implements View.OnClickListener {

	final ChestFragment fragment;

	OpenClickListener(ChestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.ready) {
			fragment.ready = false;
			fragment.openChest();
		}
	}
}
