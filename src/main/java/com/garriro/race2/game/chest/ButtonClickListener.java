package com.garriro.race2.game.chest;

import android.view.View;

import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.game.garage.ShopPanel;
import com.garriro.race2.model.BuyType;

/**
 * A tap on a prop (its card or its buy button) buys one with gold at the discounted price shown
 * by onTabShown; short of gold it offers the gold pack that covers the price.
 */
class ButtonClickListener implements View.OnClickListener {

	final ChestFragment fragment;

	ButtonClickListener(ChestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		ShopPanel panel = fragment.getChestLayout();
		ItemInfo prop;
		int price;
		if (view == panel.buySpeedImage || view == panel.speedLayout) {
			prop = ItemInfo.KEY_SPEED;
			price = GameData.getDiscountedPrice(20000, GameData.getPromotion().getCode());
		} else if (view == panel.buySafeImage || view == panel.safeLayout) {
			prop = ItemInfo.KEY_SAFE;
			price = GameData.getDiscountedPrice(30000, GameData.getPromotion().getCode());
		} else {
			prop = ItemInfo.KEY_ROCKET;
			price = GameData.getDiscountedPrice(25000, GameData.getPromotion().getCode());
		}
		if (GameData.getGold() >= price) {
			GameData.spendGold(price, false);
			GameData.addAward(prop, 1, true);
			fragment.onTabShown(0);
		} else {
			new ChestDialog(fragment.getActivity())
				.configure(BuyType.BUY_PROPS, price, false)
				.setOnConfirmCallback(new BuyChestCallback(fragment, GameData.getScore(price)));
		}
	}
}
