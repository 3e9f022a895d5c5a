/*
 * Tests the garage's stage-magic shop tab against a GameServer created per test. Its URL is
 * written into the default shared preferences under NetUtils.SERVER_URL_KEY before the menu is
 * built. openShop goes from IndexActivity's start button into GuideActivity and taps the
 * stage-magic radio, and each test then drives the ShopPanel. The tests cover gold packs paid
 * according to Billing's test answer, props bought with gold, chests opened by key or gold with
 * awards from the server, sale badges, the shine animation and the prompt buttons. Dialog steps
 * are read from ShadowDialog's latest dialog, and time passes by idling the main looper. tearDown
 * resets the billing answer and stops the server, so every test must call openShop.
 */
package com.garriro.race2.game.chest;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.race2.activity.IndexActivity;
import com.garriro.race2.billing.Billing;
import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.config.FeatureFlags;
import com.garriro.race2.data.Account;
import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.MessageDialog;
import com.garriro.race2.game.GuideActivity;
import com.garriro.race2.game.garage.ShopPanel;
import com.garriro.race2.net.NetUtils;
import com.garriro.race2.prompt.ChestAward;
import com.garriro.race2.prompt.ShopPrompts;
import com.garriro.race2.model.BuyType;
import com.tencent.tmgp.rcyufen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import gameserver.GameServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The garage's stage-magic tab, opened from the menu's start button as a new player
 * (100000 gold, 5 of each prop, no key) with the server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ChestFragmentTest {
	/**
	 * Created in openShop and stopped in tearDown.
	 */
	private GameServer server;
	private GuideActivity garage;
	/**
	 * Kept so a test can pause and resume the garage activity.
	 */
	private ActivityController<GuideActivity> controller;

	private ChestFragment openShop() throws Exception {
		server = new GameServer(0);
		// commit() writes synchronously, so the URL is stored before IndexActivity is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(NetUtils.SERVER_URL_KEY, server.getUrl()).commit();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		idle();
		index.findViewById(R.id.btnIndexStart).performClick();
		// Robolectric only records the intent IndexActivity starts, so it is replayed here to
		// build the garage.
		controller = Robolectric.buildActivity(GuideActivity.class, shadowOf(index).getNextStartedActivity()).setup();
		garage = controller.get();
		idle();
		garage.findViewById(R.id.radio_stagemagic).performClick();
		idle();
		return (ChestFragment) garage.currentFragment;
	}

	@After
	public void tearDown() {
		Billing.answerForTest(1);
		server.stop();
	}

	/**
	 * 600 ms of main-looper time lets posted work and dialog changes run.
	 */
	private static void idle() {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/**
	 * Taps the confirm image, then returns the newest dialog cast to ChestDialog: the next step of
	 * a purchase, or the same dialog when no new one appeared.
	 */
	private static ChestDialog confirm(Dialog dialog) {
		dialog.findViewById(R.id.imgConfirmBtn).performClick();
		idle();
		return (ChestDialog) ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.tv_alert_msg)).getText().toString();
	}

	/** Runs the posted reveal and lets its 2-second spins (drawn by the looper's frames) end. */
	private static void reveal() {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
	}

	/**
	 * Returns 0 for a view with no background; otherwise returns the resource id its background
	 * was created from.
	 */
	private static int res(View view) {
		Drawable background = view.getBackground();
		return background == null ? 0 : shadowOf(background).getCreatedFromResId();
	}

	/**
	 * Adds up the coin awards of the last opened chest, so gold checks can include what the chest
	 * paid.
	 */
	private static long coins(ChestFragment chest) {
		long coins = 0;
		for (Object award : chest.chestInfo.getItems()) {
			if (((ChestAward) award).getType() == ItemInfo.KEY_COIN) {
				coins += ((ChestAward) award).getValue();
			}
		}
		return coins;
	}

	@Test
	public void goldPacksShowAndAPackIsBoughtOnlyWhenPaid() throws Exception {
		ShopPanel panel = openShop().getChestLayout();
		// Pack 4 shows 11W with 20% extra and the recommend mark, while pack 1 carries its own
		// label and no mark.
		assertEquals("11W金币", panel.goldNum4.getText().toString());
		assertEquals("额外赠送20%", panel.goldMoreNum4.getText().toString());
		assertEquals("超值金币", panel.goldMoreNum1.getText().toString());
		assertEquals(R.drawable.img_btn_gold_04, res(panel.goldItemImage4));
		assertEquals(View.VISIBLE, panel.recommendImage4.getVisibility());
		assertEquals(View.GONE, panel.recommendImage1.getVisibility());

		// Tapping pack 4 shows a prompt naming its gold, and confirming opens a payment dialog
		// naming its price. Confirming that under the default answer closes it and leaves gold at
		// 100000.
		panel.goldItemImage4.performClick();
		idle();
		ChestDialog prompt = (ChestDialog) ShadowDialog.getLatestDialog();
		assertTrue(text(prompt).contains("11万金币"));
		ChestDialog payment = confirm(prompt);
		assertNotSame(prompt, payment);
		assertTrue(text(payment).contains("10元"));
		confirm(payment);
		assertEquals(100000, GameData.getGold());
		assertFalse(payment.isShowing());

		// the same path once the billing service has taken the money
		Billing.answerForTest(2);
		// With the paying answer, item6Layout takes gold from 100000 to 490000, adding 390000.
		panel.item6Layout.performClick();
		idle();
		confirm(confirm((ChestDialog) ShadowDialog.getLatestDialog()));
		assertEquals(490000, GameData.getGold());
	}

	@Test
	public void propsAreBoughtWithGoldOrOfferGold() throws Exception {
		ShopPanel panel = openShop().getChestLayout();
		// A new player has 5 speed props at 20000, shields at 30000 and no chest key.
		assertEquals("5", panel.speedNum.getText().toString());
		assertEquals("20000", panel.speedGoldNum.getText().toString());
		assertEquals("30000", panel.safeGoldNum.getText().toString());
		assertEquals("x0", panel.chestNum.getText().toString());

		// Two gold purchases leave 100000 - 20000 - 30000 = 50000, and each bought count goes from
		// 5 to 6.
		panel.speedLayout.performClick();
		panel.buySafeImage.performClick();
		idle();
		assertEquals(50000, GameData.getGold());
		assertEquals("6", panel.speedNum.getText().toString());
		assertEquals("6", GameData.getShieldCount());

		// Spending 40000 leaves 10000, short of the rocket. The prompt matches buildShopMessage
		// for BUY_PROPS with 25000 rendered through Html.fromHtml, and after two unpaid confirms
		// the missiles stay at 5 and gold at 10000.
		GameData.spendGold(40000, true);
		panel.buyRocketImage.performClick();
		idle();
		ChestDialog prompt = (ChestDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals(Html.fromHtml(ShopPrompts.buildShopMessage(BuyType.BUY_PROPS, garage, 25000)).toString(), text(prompt));
		confirm(confirm(prompt));
		assertEquals("5", GameData.getMissileCount());
		assertEquals(10000, GameData.getGold());
	}

	@Test
	public void chestOpensWithKeysOrGoldAndPromptsWhenShort() throws Exception {
		ChestFragment chest = openShop();
		ShopPanel panel = chest.getChestLayout();
		ImageView[] cards = {panel.award1Image, panel.award2Image, panel.award3Image, panel.award4Image};

		// no network: refused with a toast, ready again
		ConnectivityManager cm = (ConnectivityManager) garage.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		panel.openImage.performClick();
		assertEquals(garage.getString(R.string.chest_no_network), ShadowToast.getTextOfLatestToast());
		// ready tells whether the chest can be opened again; the refused tap leaves it true.
		assertTrue(chest.ready);
		shadowOf(cm).setActiveNetworkInfo(network);

		// no key, short of the 150000 gold: the gold prompt, left unpaid
		panel.openImage.performClick();
		idle();
		ChestDialog prompt = (ChestDialog) ShadowDialog.getLatestDialog();
		assertTrue(text(prompt).contains("金币不足"));
		// Two confirms end on the unpaid payment, so gold stays at 100000 and the chest stays
		// ready.
		confirm(confirm(prompt));
		assertEquals(100000, GameData.getGold());
		assertTrue(chest.ready);

		// a key and enough gold: the server's four awards are given, the cards flip and show them
		GameData.addAward(ItemInfo.KEY_CHEST, 1, true);
		// Opening clears ready and runs openTask. join waits for it, and reveal lets the flips
		// finish. The key is spent, the first chest image shows opened, no card keeps the blank
		// background, and gold rises by the coins won.
		panel.openImage.performClick();
		assertFalse(chest.ready);
		chest.openTask.join();
		reveal();
		assertEquals(0, GameData.getKeyCount());
		assertEquals(4, chest.chestInfo.getItems().size());
		assertEquals(R.drawable.img_award_chest_opened, res(panel.chest1Image));
		for (ImageView card : cards) {
			assertNotEquals(R.drawable.img_award_bg, res(card));
		}
		assertTrue(chest.ready);
		assertEquals(100000 + coins(chest), GameData.getGold());

		// no key, enough gold: 50000 is taken and the next chest is opened with gold
		GameData.addGold(200000, true);
		// The gold before opening is saved so the check can add back the coins won: gold - 50000 +
		// coins.
		long gold = GameData.getGold();
		panel.openImage.performClick();
		// The award info from before this open is kept, to check that a new one replaces it.
		Object first = chest.chestInfo;
		chest.openTask.join();
		reveal();
		assertNotSame(first, chest.chestInfo);
		assertEquals(gold - 50000 + coins(chest), GameData.getGold());
		assertTrue(chest.ready);

		// a key but short of the 100000 gold: the gold prompt, and the key is kept
		GameData.addAward(ItemInfo.KEY_CHEST, 1, true);
		// Spending all but 50000 leaves too little for a keyed open. A new prompt shows, the key
		// count stays 1, and the chest stays ready.
		GameData.spendGold(GameData.getGold() - 50000, true);
		panel.openImage.performClick();
		idle();
		assertNotSame(prompt, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, GameData.getKeyCount());
		assertTrue(chest.ready);
	}

	@Test
	public void aWonCarShowsItsCardAndIsGiven() throws Exception {
		ChestFragment chest = openShop();
		ShopPanel panel = chest.getChestLayout();
		ImageView[] cards = {panel.award1Image, panel.award2Image, panel.award3Image, panel.award4Image};
		// the key table holds car 5, which a new player does not own: chests are opened until it comes
		int card = -1;
		// Makes up to 40 keyed opens and stops at the first chest with a KEY_UNLOCK_CAR award;
		// card then holds that award's index. If no car comes, card stays -1 and indexing cards
		// throws.
		for (int i = 0; i < 40 && card < 0; i++) {
			GameData.addAward(ItemInfo.KEY_CHEST, 1, true);
			panel.openImage.performClick();
			chest.openTask.join();
			reveal();
			for (int j = 0; j < chest.chestInfo.getItems().size() && card < 0; j++) {
				if (((ChestAward) chest.chestInfo.getItems().get(j)).getType() == ItemInfo.KEY_UNLOCK_CAR) {
					card = j;
				}
			}
		}
		assertEquals(R.drawable.img_award_car_2, res(cards[card]));
		assertTrue(GameData.getCar(5).isUnlocked());
	}

	@Test
	public void discountBadgesFollowTheSaleTabsResetAndTheShineRunsWhileShown() throws Exception {
		ChestFragment chest = openShop();
		ShopPanel panel = chest.getChestLayout();
		assertEquals(View.GONE, panel.discountImage1.getVisibility());
		// refresh() makes the panel reread the account. A 0.8 rate shows 8折 on the badges and
		// prices at 80%: 20000 becomes 16000, and the chest's gold price reads 80000.
		GameData.setAccount(Account.fromJson("{\"discount\":{\"code\":\"S1\",\"name\":\"Sale\",\"rate\":0.8,\"open\":true}}"));
		chest.refresh();
		assertEquals(View.VISIBLE, panel.discountText1.getVisibility());
		assertEquals("8折", panel.discountText4.getText().toString());
		assertEquals("16000", panel.speedGoldNum.getText().toString());
		assertEquals("80000", panel.chestGoldNum.getText().toString());

		// the chest tab shows its closed chests and the possible awards again
		panel.chest1Image.setBackgroundResource(R.drawable.img_award_chest_opened);
		// Selecting the chest tab puts the opened chest image back to the closed one and shows the
		// first possible award.
		panel.selectTab("chest");
		assertEquals(R.drawable.img_award_chest, res(panel.chest1Image));
		assertEquals(R.drawable.img_award_car_1, res(panel.award1Image));

		// the shine runs while the tab is shown, and again after a pause
		Animation shine = panel.shineLightView.findViewById(R.id.shineLight01).getAnimation();
		assertTrue(shine.hasStarted() && !shine.hasEnded());
		controller.pause();
		idle();
		assertTrue(shine.hasEnded());
		controller.resume();
		// started again: it runs from the next frame that draws the light
		assertFalse(shine.hasEnded());
		assertEquals(Animation.START_ON_FIRST_FRAME, shine.getStartTime());
	}

	@Test
	public void promptButtonsCloseConfirmCancelAndCallService() throws Exception {
		ShopPanel panel = openShop().getChestLayout();
		// A new player has no key and too little gold, so the open tap shows a prompt, and its
		// Alipay box stays hidden while the flag is off.
		panel.openImage.performClick();
		idle();
		ChestDialog prompt = (ChestDialog) ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, prompt.findViewById(R.id.cb_alert_dialog_alipay).getVisibility());

		// customer service shows the service phone and leaves the prompt open
		prompt.findViewById(R.id.imgCusService).performClick();
		idle();
		Dialog service = ShadowDialog.getLatestDialog();
		assertTrue(service instanceof MessageDialog);
		assertTrue(service.isShowing() && prompt.isShowing());
		service.dismiss();

		// closing the payment cancels it, and the prompt that led there comes back
		ChestDialog payment = confirm(prompt);
		assertFalse(prompt.isShowing());
		payment.findViewById(R.id.imgClose).performClick();
		idle();
		assertFalse(payment.isShowing());
		assertTrue(prompt.isShowing());
		// back cancels the same way; the prompt's own close just closes it
		confirm(prompt).cancel();
		idle();
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.imgClose).performClick();
		assertFalse(prompt.isShowing());

		// with Alipay switched on, the box shows on a prompt that leads to a payment
		FeatureFlags.alipayEnabled = true;
		// alipayEnabled is static, so finally turns it off again for later tests.
		try {
			panel.openImage.performClick();
			idle();
			assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.cb_alert_dialog_alipay).getVisibility());
		} finally {
			FeatureFlags.alipayEnabled = false;
		}
	}
}
