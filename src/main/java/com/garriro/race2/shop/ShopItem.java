package com.garriro.race2.shop;

import com.garriro.race2.model.PriceTable;

/**
 * The items sold in the gold race.
 */
public enum ShopItem {
	GOLD_TIME(PriceTable.moreTime),
	GOLD_MAGNET(PriceTable.magnet);

	private final PriceTable.Price price;

	ShopItem(PriceTable.Price price) {
		this.price = price;
	}

	/** The price in hundredths of a yuan. */
	public int getPrice() {
		return price.getYuan() * 100;
	}
}
