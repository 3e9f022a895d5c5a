package com.garriro.race2.game.chest;

import com.garriro.race2.dialog.ShopDialogListener;

/**
 * After the shop dialog, whatever it did, the tab shows the gold and prop counts again.
 */
class ShopDialogCallback implements ShopDialogListener {

	final ChestFragment fragment;

	ShopDialogCallback(ChestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShopResult(int result) {
		fragment.refresh();
	}
}
