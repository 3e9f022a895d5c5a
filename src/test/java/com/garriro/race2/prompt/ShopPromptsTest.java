package com.garriro.race2.prompt;

import android.content.Context;

import com.garriro.race2.data.Account;
import com.garriro.race2.data.GameData;
import com.garriro.race2.data.ShopConfig;
import com.garriro.race2.model.BuyType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The purchase prompts' texts (a new game: 100000 gold; payment shown).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPromptsTest {
	private static final String[] KEYS = {"buyGoldMessageTemplate", "ROAD_NO_COIN", "giftTemplate",
			"magnetTemplate", "moreTimeLastTemplate", "carTuningTemplate"};
	private final Context ctx = RuntimeEnvironment.getApplication();

	@After
	public void clearTemplates() {
		for (String key : KEYS) {
			GameData.getShopConfig().set(key, "");
		}
	}

	private String message(BuyType type, Object arg) {
		return ShopPrompts.buildShopMessage(type, ctx, arg);
	}

	@Test
	public void builtTextsFillTheirPlaceholdersAndPrices() {
		// no sale is open
		GameData.setAccount(new Account());
		// 150000 gold is covered by the 15-yuan pack of 172500 gold
		String chest = message(BuyType.OPEN_CHEST_NO_COIN, 150000);
		assertTrue(chest, chest.contains("17.25万") && chest.contains("仅需15元"));
		assertFalse(chest.contains("{"));
		String pack = message(BuyType.SHOP_BUY_COIN, GameData.getScores()[3]);
		assertTrue(pack, pack.contains("11万") && pack.contains("仅需10.0元"));
		assertEquals("是否花费20万金币购买" + GameData.getCar(1).getName(ctx) + "？",
				message(BuyType.CAR_HAS_COIN, GameData.getCar(1)));
		assertEquals("双倍金币：15秒内拾取的金币翻倍！ （仅需2元人民币）", message(BuyType.BUY_DOUBLE_COIN, null));
		assertEquals("升级需要5000金币，是否立即升级？", message(BuyType.UPGRADE_DRIVER_HAS_COIN, 5000));
		assertTrue(message(BuyType.BUY_WEEK_CARD, null).startsWith("周卡仅需15.0元（1500分）"));
	}

	@Test
	public void configuredTemplatesReplaceTheBuiltTexts() {
		ShopConfig config = GameData.getShopConfig();
		// the cost keys fill it; an unknown placeholder stays
		config.set("buyGoldMessageTemplate", "{cost}/{gold}/{costMin}/{tel}/{unknown}");
		assertEquals("15万/100000/50000/400-000-0000/{unknown}", message(BuyType.BUY_PROPS, 150000));
		// a template of the buy type itself
		config.set("ROAD_NO_COIN", "{rmbYuan}元解锁");
		assertEquals("6元解锁", message(BuyType.ROAD_NO_COIN, null));
		// {give} is dropped
		config.set("giftTemplate", "{buyGold}{give}|{rmbYuan}");
		assertEquals("11万|10.0", message(BuyType.SHOP_BUY_COIN, GameData.getScores()[3]));
		// the gold-race item templates get only {tel}
		config.set("magnetTemplate", "{tel}{rmbYuan}");
		assertEquals("400-000-0000{rmbYuan}", message(BuyType.BUY_MAGNET, null));
		// the last-chance template also replaces the gold ticket's text
		config.set("moreTimeLastTemplate", "call {tel}");
		assertEquals("call 400-000-0000", message(BuyType.BUY_GOLD_ROAD, null));
		config.set("carTuningTemplate", "{rmbYuan} yuan");
		assertEquals("6 yuan", message(BuyType.BUY_CAR_UPGRADE, null));
	}
}
