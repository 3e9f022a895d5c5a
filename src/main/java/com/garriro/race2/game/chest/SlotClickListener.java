package com.garriro.race2.game.chest;

import android.view.View;

import com.garriro.race2.data.GameData;
import com.garriro.race2.game.garage.ShopPanel;

/**
 * A tap on a gold pack (its frame or its image) starts the purchase of that pack.
 */
class SlotClickListener implements View.OnClickListener {

	final ChestFragment fragment;

	SlotClickListener(ChestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		ShopPanel panel = fragment.getChestLayout();
		View[] frames = {panel.item1Layout, panel.item2Layout, panel.item3Layout,
				panel.item4Layout, panel.item5Layout, panel.item6Layout};
		View[] images = {panel.goldItemImage1, panel.goldItemImage2, panel.goldItemImage3,
				panel.goldItemImage4, panel.goldItemImage5, panel.goldItemImage6};
		for (int i = 0; i < fragment.chests.length; i++) {
			if (view == frames[i] || view == images[i]) {
				// The pack's index picks its payment code (showBuyDialog).
				GameData.setShopIndex(i);
				fragment.buyWithCoin(fragment.chests[i]);
			}
		}
	}
}
