/*
 * Drives a shop tab with six gold-chest slots, speed, shield and rocket buy buttons, and a chest
 * that opens into four award cards. onCreateView builds the ShopPanel, loads the chest scores and
 * fills the slots, onStart wires the click listeners, and onTabShown refreshes counts, discounted
 * prices and discount badges. openChest weighs the key count and gold balance against discounted
 * prices, then either starts an OpenChestTask or sends the player to a ChestDialog or payment
 * dialog. Award cards are filled from chestInfo by fillAwardIcons, spun by startAwardAnimations
 * and returned to their closed state by resetViews.
 */
package com.garriro.race2.game.chest;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.garriro.race2.GameApplication;
import com.garriro.race2.Widgets.FlipAnimation;
import com.garriro.race2.model.BuyType;
import com.garriro.race2.model.GameTab;
import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.dialog.ShopDialogListener;
import com.garriro.race2.game.garage.ShopPanel;
import com.garriro.race2.game.garage.ShopRects;
import com.garriro.race2.prompt.ChestAward;
import com.garriro.race2.prompt.Item;
import com.garriro.race2.prompt.Score;
import com.garriro.race2.util.ActivityTracker;
import com.garriro.race2.util.Logger;
import com.garriro.race2.util.MessageUtil;
import com.garriro.race2.util.DisplayHelper;
import com.garriro.race2.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChestFragment extends BaseGameFragment {
	
	static Logger log = Logger.getLogger(ChestFragment.class);
	
	/**
	 * Root view built in onCreateView and returned as the fragment's view; every slot, chest and
	 * award view below is read from its fields.
	 */
	private ShopPanel chestLayout;
	
	/**
	 * One spin per award card, created lazily in startAwardAnimations and then reused, so these
	 * stay null until the first open animation.
	 */
	private FlipAnimation awardSpin1, awardSpin2, awardSpin3, awardSpin4;
	/**
	 * Each is the listener of the spin with the same number and is bound to that card's image;
	 * resetViews resets them together with the spins.
	 */
	private AwardAnimation awardFlip1, awardFlip2, awardFlip3, awardFlip4;
	
	/**
	 * Six parallel lists filled once by bindChestSlots in panel order, so index i in every list
	 * belongs to slot i and to chests[i].
	 */
	private List slotFrames;
	private List slotBackgrounds;
	private List slotBadges;
	private List slotCovers;
	private List slotTitles;
	private List slotSubtitles;

	/**
	 * Created on the first bindClickListeners call and shared by every slot view; later onStart
	 * calls reuse the same objects.
	 */
	private SlotClickListener slotClickListener;
	private ButtonClickListener buttonClickListener;
	
	/**
	 * Created in onCreateView with no looper argument, so it is bound to the looper of the thread
	 * that runs that method.
	 */
	Handler handler; 
	/**
	 * openChest writes it back to true; no method of this class reads it.
	 */
	boolean ready = true;
	/**
	 * Scores loaded from GameData in onCreateView, one per gold slot; bindChestSlots reads factor,
	 * number and flag from each.
	 */
	Score[] chests;
	/**
	 * Score that openChest picks from the discounted open price and hands to the dialog path that
	 * follows.
	 */
	Score pendingChest;
	OpenChestTask openTask;
	
	/**
	 * These listeners are built at construction with this fragment, so they exist before any view
	 * does; animListener is attached only to the fourth spin.
	 */
	private Animation.AnimationListener animListener = new AnimationEndListener(this);
	DialogCallback dialogCallback = new ChestDialogCallback(this);
	ShopDialogListener shopListener = new ShopDialogCallback(this);
	View.OnClickListener openClickListener = new OpenClickListener(this);
	
	/** 打开宝箱实例 */
	Item chestInfo;
	/** The cars owned before chestInfo's awards were given; its car cards are chosen from these. */
	boolean[] carsOwned;
	
	/** 商城按钮显示的文本 */
	String[] goldLabels = null;
	
	/**
	 * Returns without change when there are no chests or the panel or any of its six slot frames
	 * is missing. Otherwise it builds the six view lists once, then for each chest shows its
	 * cover, sets the icon for its factor, shows the badge only when the chest is flagged, and
	 * writes two labels. buildGoldLabels is called twice with the same arguments; the title comes
	 * from the first call and the subtitle from the second.
	 */
	private void bindChestSlots() {
		if (chests == null || chests.length == 0 || chestLayout == null
				|| chestLayout.item1Layout == null
				|| chestLayout.item2Layout == null || chestLayout.item3Layout == null
				|| chestLayout.item4Layout == null
				|| chestLayout.item5Layout == null || chestLayout.item6Layout == null) {
			return;
		}
		
		if (slotFrames == null) {
			slotFrames = new ArrayList();
			slotFrames.add(chestLayout.item1Layout);
			slotFrames.add(chestLayout.item2Layout);
			slotFrames.add(chestLayout.item3Layout);
			slotFrames.add(chestLayout.item4Layout);
			slotFrames.add(chestLayout.item5Layout);
			slotFrames.add(chestLayout.item6Layout);
		}
		if (slotBackgrounds == null) {
			slotBackgrounds = new ArrayList();
			slotBackgrounds.add(chestLayout.goldItemImage1);
			slotBackgrounds.add(chestLayout.goldItemImage2);
			slotBackgrounds.add(chestLayout.goldItemImage3);
			slotBackgrounds.add(chestLayout.goldItemImage4);
			slotBackgrounds.add(chestLayout.goldItemImage5);
			slotBackgrounds.add(chestLayout.goldItemImage6);
		}
		if (slotBadges == null) {
			slotBadges = new ArrayList();
			slotBadges.add(chestLayout.recommendImage1);
			slotBadges.add(chestLayout.recommendImage2);
			slotBadges.add(chestLayout.recommendImage3);
			slotBadges.add(chestLayout.recommendImage4);
			slotBadges.add(chestLayout.recommendImage5);
			slotBadges.add(chestLayout.recommendImage6);
		}
		if (slotCovers == null) {
			slotCovers = new ArrayList();
			slotCovers.add(chestLayout.buyImage1);
			slotCovers.add(chestLayout.buyImage2);
			slotCovers.add(chestLayout.buyImage3);
			slotCovers.add(chestLayout.buyImage4);
			slotCovers.add(chestLayout.buyImage5);
			slotCovers.add(chestLayout.buyImage6);
		}
		if (slotTitles == null) {
			slotTitles = new ArrayList();
			slotTitles.add(chestLayout.goldNum1);
			slotTitles.add(chestLayout.goldNum2);
			slotTitles.add(chestLayout.goldNum3);
			slotTitles.add(chestLayout.goldNum4);
			slotTitles.add(chestLayout.goldNum5);
			slotTitles.add(chestLayout.goldNum6);
		}
		if (slotSubtitles == null) {
			slotSubtitles = new ArrayList();
			slotSubtitles.add(chestLayout.goldMoreNum1);
			slotSubtitles.add(chestLayout.goldMoreNum2);
			slotSubtitles.add(chestLayout.goldMoreNum3);
			slotSubtitles.add(chestLayout.goldMoreNum4);
			slotSubtitles.add(chestLayout.goldMoreNum5);
			slotSubtitles.add(chestLayout.goldMoreNum6);
		}
		// The loop runs over chests, not over the six lists, so every chest index needs a slot;
		// the gold text is the chest number formatted with a W unit.
		for (int i=0; i< chests.length; i++) {
			((View)slotCovers.get(i)).setVisibility(View.VISIBLE);
			((View)slotBackgrounds.get(i)).setBackgroundResource(goldChestIcon(chests[i].getFactor()));
			
			((View)slotBadges.get(i)).setVisibility(chests[i].isFlagged() ? View.VISIBLE : View.GONE);
			
			((TextView)slotTitles.get(i)).setText(buildGoldLabels(
					chests[i].getFactor(), StringUtils.formatWithUnit(chests[i].getNumber(), "W"))[0]);
			((TextView)slotSubtitles.get(i)).setText(buildGoldLabels(
					chests[i].getFactor(), StringUtils.formatWithUnit(chests[i].getNumber(), "W"))[1]);
		}
	}
	
	/**
	 * 启动宝箱开启动画
	 */
	final void startAwardAnimations() {
		// Built on the first call only; the pivot is half the image width and height read at that
		// moment, so if the image has not been laid out yet both are 0 and the pivot stays at the
		// top-left corner.
		if (awardSpin1 == null) {
			awardFlip1 = new AwardAnimation(this, chestLayout.award1Image,
					com.tencent.tmgp.rcyufen.R.drawable.img_award_bg, 
					com.tencent.tmgp.rcyufen.R.drawable.img_award_bg, true, false, 1800f); 
			// Turns from 0f to 1800f over 2000 ms and keeps its last frame because of
			// setFillAfter(true).
			awardSpin1 = new FlipAnimation(
					chestLayout.award1Image.getWidth()/2.0f, chestLayout.award1Image.getHeight()/2.0f, 0f, 1800f);
			awardSpin1.setDuration(2000);
			awardSpin1.setListener(awardFlip1);
			awardSpin1.setFillAfter(true);
		}
		if (awardSpin2 == null) {
			awardFlip2 = new AwardAnimation(this, chestLayout.award2Image,
					com.tencent.tmgp.rcyufen.R.drawable.img_award_bg, 
					com.tencent.tmgp.rcyufen.R.drawable.img_award_bg, true, false, 1800f); 
			awardSpin2 = new FlipAnimation(
					chestLayout.award2Image.getWidth()/2.0f, chestLayout.award2Image.getHeight()/2.0f, 0f, 1800f);
			awardSpin2.setDuration(2000);
			awardSpin2.setListener(awardFlip2);
			awardSpin2.setFillAfter(true);
		}
		if (awardSpin3 == null) {
			awardFlip3 = new AwardAnimation(this, chestLayout.award3Image,
					com.tencent.tmgp.rcyufen.R.drawable.img_award_bg, 
					com.tencent.tmgp.rcyufen.R.drawable.img_award_bg, true, false, 1800f); 
			awardSpin3 = new FlipAnimation(
					chestLayout.award3Image.getWidth()/2.0f, chestLayout.award3Image.getHeight()/2.0f, 0f, 1800f);
			awardSpin3.setDuration(2000);
			awardSpin3.setListener(awardFlip3);
			awardSpin3.setFillAfter(true);
		}
		if (awardSpin4 == null) {
			awardFlip4 = new AwardAnimation(this, chestLayout.award4Image,
					com.tencent.tmgp.rcyufen.R.drawable.img_award_bg, 
					com.tencent.tmgp.rcyufen.R.drawable.img_award_bg, true, false, 1800f); 
			awardSpin4 = new FlipAnimation(
					chestLayout.award4Image.getWidth()/2.0f, chestLayout.award4Image.getHeight()/2.0f, 0f, 1800f);
			awardSpin4.setDuration(2000);
			awardSpin4.setListener(awardFlip4);
			awardSpin4.setFillAfter(true);
			// All four spins start together with the same duration, so the end of this one stands
			// for the end of the whole set.
			awardSpin4.setAnimationListener(animListener);
		}
		
		// A new run starts only when each spin has either never started or already ended, so a
		// second tap during a spin does not restart the cards half way.
		if (((!awardSpin1.hasStarted() || awardSpin1.hasEnded())
				&& (!awardSpin2.hasStarted() || awardSpin2.hasEnded())
				&& (!awardSpin3.hasStarted() || awardSpin3.hasEnded())
				&& (!awardSpin4.hasStarted() || awardSpin4.hasEnded()))) {
			chestLayout.award1Image.startAnimation(awardSpin1);
			chestLayout.award2Image.startAnimation(awardSpin2);
			chestLayout.award3Image.startAnimation(awardSpin3);
			chestLayout.award4Image.startAnimation(awardSpin4);
		}
	}
	
	/**
	 * Shows all four chests opened and moves them to the centered rect; resetViews undoes both
	 * steps with the closed image and ShopRects.chestRect.
	 */
	final void showOpenedChests() {
		chestLayout.chest1Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_chest_opened);
		chestLayout.chest2Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_chest_opened);
		chestLayout.chest3Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_chest_opened);
		chestLayout.chest4Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_chest_opened);
		
		DisplayHelper.getInstance(getActivity()).applyRect(chestLayout.chest1Image, ShopRects.chestRectCentered);
		DisplayHelper.getInstance(getActivity()).applyRect(chestLayout.chest2Image, ShopRects.chestRectCentered);
		DisplayHelper.getInstance(getActivity()).applyRect(chestLayout.chest3Image, ShopRects.chestRectCentered);
		DisplayHelper.getInstance(getActivity()).applyRect(chestLayout.chest4Image, ShopRects.chestRectCentered);
	}
	
	/**
	 * Pads the award list with 20000-coin awards up to four, e.g. two awards from chestInfo give
	 * coin cards at positions 2 and 3. With more than four items the padding loop does not run and
	 * only the first four are shown. Nothing changes while chestInfo is null.
	 */
	final void fillAwardIcons() {
		List awards= new ArrayList();
		
		if(chestInfo != null) {
			for (ChestAward award: (List<ChestAward>) chestInfo.getItems()) {
				
				awards.add(award);
				
			}
			
			//检测是否不足4个奖励物品，动态补充默认的20000金币
			for (int i=0; i<4-chestInfo.getItems().size(); i++) {
				ChestAward award = new ChestAward();
				award.setType(ItemInfo.KEY_COIN);
				award.setValue("20000");
				awards.add(award);
			}
			
			chestLayout.award1Image.setBackgroundResource(getAwardIcon((ChestAward) awards.get(0)));
			chestLayout.award2Image.setBackgroundResource(getAwardIcon((ChestAward) awards.get(1)));
			chestLayout.award3Image.setBackgroundResource(getAwardIcon((ChestAward) awards.get(2)));
			chestLayout.award4Image.setBackgroundResource(getAwardIcon((ChestAward) awards.get(3)));
		}
	}
	
	/**
	 * Called from onPause; spins that were never created are skipped.
	 */
	private void cancelAnimations() {
		if (awardSpin1 != null) {
			awardSpin1.cancel();
		}
		if (awardSpin2 != null) {
			awardSpin2.cancel();
		}
		if (awardSpin3 != null) {
			awardSpin3.cancel();
		}
		if (awardSpin4 != null) {
			awardSpin4.cancel();
		}
	}
	
	/**
	 * 开启宝箱
	 */
	final void openChest() {
		// Without a network the open is refused and ready is set back to true, as on every path
		// that does not start the task.
		if (!((GameApplication)getActivity().getApplication()).isNetworkAvailable()) {
			MessageUtil.showToast(getActivity(), com.tencent.tmgp.rcyufen.R.string.chest_no_network);
			ready = true;
			return;
		}
		
		// With no keys, the open needs gold covering the discounted 150000 price, and spendGold
		// runs before OpenChestTask starts.
		if (GameData.getKeyCount() <= 0) {
			// 金币打开
			if (GameData.getGold() >= GameData.getDiscountedPrice(150000, GameData.getPromotion().getCode())) {
				GameData.spendGold(GameData.getDiscountedPrice(50000, GameData.getPromotion().getCode()), true);
				
				openTask = new OpenChestTask(this, true);
				openTask.start();
				
			} else {
				// 弹出金币打开提示
				pendingChest = GameData.getScore(GameData.getDiscountedPrice(150000, GameData.getPromotion().getCode()));
				if (ActivityTracker.isForeground(getActivity())) {
					new ChestDialog(getActivity())
						.configure(BuyType.OPEN_CHEST_NO_COIN, GameData.getDiscountedPrice(150000, GameData.getPromotion().getCode()), false)
						.setOnConfirmCallback(dialogCallback);
				} else {
					showOpenDialog(pendingChest, false, null);
				}
				ready = true;
			}
			
			return;
		}
		
		// With at least one key, the open needs the discounted 100000 price in gold; this path
		// spends no gold within this method.
		pendingChest = GameData.getScore(GameData.getDiscountedPrice(100000, GameData.getPromotion().getCode()));
		
		if (GameData.getGold() < GameData.getDiscountedPrice(100000, GameData.getPromotion().getCode())) {
			// 钥匙足够，金币不足
			if (ActivityTracker.isForeground(getActivity())) {
				new ChestDialog(getActivity())
					.configure(BuyType.OPEN_CHEST_NO_COIN, GameData.getDiscountedPrice(100000, GameData.getPromotion().getCode()), false)
					.setOnConfirmCallback(dialogCallback);
			} else {
				showOpenDialog(pendingChest, false, null);
			}
			
			ready = true;
		} else {
			// 钥匙足够，金币足够
			openTask = new OpenChestTask(this, true);
			openTask.start();
		}
	}
	
	/**
	 * 从奖励项获得icon资源 
	 */
	private int getAwardIcon(ChestAward award) {
		int award_res = 0;
		if (award != null) {
			award_res = com.tencent.tmgp.rcyufen.R.drawable.img_award_gold;
			switch (award.getType()) {
			case KEY_COIN:
				award_res = com.tencent.tmgp.rcyufen.R.drawable.img_award_gold;
				break;
			case KEY_ROCKET:
				award_res = com.tencent.tmgp.rcyufen.R.drawable.img_award_rocket;
				break;
			case KEY_SAFE:
				award_res = com.tencent.tmgp.rcyufen.R.drawable.img_award_safe;
				break;
			case KEY_SPEED:
				award_res = com.tencent.tmgp.rcyufen.R.drawable.img_award_speed;
				break;
			case KEY_RANDOM:
				award_res = com.tencent.tmgp.rcyufen.R.drawable.img_award_random;
				break;
			case KEY_UNLOCK_CAR:
				// an already owned car keeps the gold icon
				if (!carsOwned[(int)award.getValue()]) {
					if (award.getValue() == 5) {
						award_res = com.tencent.tmgp.rcyufen.R.drawable.img_award_car_2;
					} else if (award.getValue() == 6) {
						award_res = com.tencent.tmgp.rcyufen.R.drawable.img_award_car_1;
					} else {
						award_res = 0;
					}
				}
				
				break;
				
			default:
				award_res = 0;
				break;
			}
		}
		return award_res;
	}
	
	/**
	 * 点击购买金币宝箱按钮后开始实际购买
	 */
	void buyWithCoin(Score score) {
		if (ActivityTracker.isForeground(getActivity())) {
			new ChestDialog(getActivity())
				.configure(BuyType.SHOP_BUY_COIN, score, false)
				.setOnConfirmCallback(new BuyChestCallback(this, score));
		} else {
			showBuyDialog(false, score, null);
		}
	}
	
	private String[] buildGoldLabels(int type, String goldText) {
		if (goldLabels == null) {
			goldLabels = new String[]{"", ""};
		}
		if (type > 0) {
			switch (type) {
			case 200:
				goldLabels[0] = getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_num, goldText);
				goldLabels[1] = getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_normal_num);
				break;
			case 400:
				goldLabels[0] = getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_num, goldText);
				goldLabels[1] = getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_normal_num);
				break;
			case 600:
				goldLabels[0] = getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_num, goldText);
				goldLabels[1] = getContext().getString(
						com.tencent.tmgp.rcyufen.R.string.gold_more_num, 
						getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_more_num_6));
				break;
			case 1000:
				goldLabels[0] = getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_num, goldText);
				goldLabels[1] = getContext().getString(
						com.tencent.tmgp.rcyufen.R.string.gold_more_num, 
						getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_more_num_10));
				break;
			case 1500:
				goldLabels[0] = getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_num, goldText);
				goldLabels[1] = getContext().getString(
						com.tencent.tmgp.rcyufen.R.string.gold_more_num, 
						getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_more_num_15));
				break;
			case 3000:
				goldLabels[0] = getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_num, goldText);
				goldLabels[1] = getContext().getString(
						com.tencent.tmgp.rcyufen.R.string.gold_more_num, 
						getContext().getString(com.tencent.tmgp.rcyufen.R.string.gold_more_num_30));
				break;
			}
			
			return goldLabels;
		}
		
		return new String[]{"", ""};
	}
	
	/**
	 * 金币宝箱icon
	 */
	private int goldChestIcon(int type) {
		int chest_res = 0;
		if (type > 0) {
			switch (type) {
			case 200:
				chest_res = com.tencent.tmgp.rcyufen.R.drawable.img_btn_gold_01;
				break;
			case 400:
				chest_res = com.tencent.tmgp.rcyufen.R.drawable.img_btn_gold_02;
				break;
			case 600:
				chest_res = com.tencent.tmgp.rcyufen.R.drawable.img_btn_gold_03;
				break;
			case 1000:
				chest_res = com.tencent.tmgp.rcyufen.R.drawable.img_btn_gold_04;
				break;
			case 1500:
				chest_res = com.tencent.tmgp.rcyufen.R.drawable.img_btn_gold_05;
				break;
			case 3000:
				chest_res = com.tencent.tmgp.rcyufen.R.drawable.img_btn_gold_06;
				break;
			}
		}
		return chest_res;
	}
	
	/**
	 * Puts the award area back to its closed state: spins restart from 0, their listeners reset,
	 * cards show the plain award background and chests the closed image in ShopRects.chestRect.
	 * The spin and listener fields are used without null checks, so this must follow a call to
	 * startAwardAnimations.
	 */
	protected void resetViews() {
		awardSpin1.restartFrom(0);
		awardSpin2.restartFrom(0);
		awardSpin3.restartFrom(0);
		awardSpin4.restartFrom(0);
		
		awardFlip1.reset();
		awardFlip2.reset();
		awardFlip3.reset();
		awardFlip4.reset();
		
		chestLayout.award1Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_bg);
		chestLayout.award2Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_bg);
		chestLayout.award3Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_bg);
		chestLayout.award4Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_bg);
		
		chestLayout.chest1Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_chest);
		chestLayout.chest2Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_chest);
		chestLayout.chest3Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_chest);
		chestLayout.chest4Image.setBackgroundResource(com.tencent.tmgp.rcyufen.R.drawable.img_award_chest);
		
		DisplayHelper.getInstance(getActivity()).applyRect(chestLayout.chest1Image, ShopRects.chestRect);
		DisplayHelper.getInstance(getActivity()).applyRect(chestLayout.chest2Image, ShopRects.chestRect);
		DisplayHelper.getInstance(getActivity()).applyRect(chestLayout.chest3Image, ShopRects.chestRect);
		DisplayHelper.getInstance(getActivity()).applyRect(chestLayout.chest4Image, ShopRects.chestRect);
	}
	
	/**
	 * The slot loop reads slotBackgrounds and slotFrames, so bindChestSlots must have filled them
	 * first. Each slot's background and frame share one listener, the item buttons and their
	 * layouts share another, and the open button uses openClickListener.
	 */
	public void bindClickListeners() {
		if (chestLayout == null) {
			return;
		}
		
		if (slotClickListener == null) {
			slotClickListener = new SlotClickListener(this);
		}
		if (buttonClickListener == null) {
			buttonClickListener = new ButtonClickListener(this);
		}
		
		// slot click listener
		for (int i=0; i<slotBackgrounds.size(); i++) {
			((View) slotBackgrounds.get(i)).setOnClickListener(slotClickListener);
			((View) slotFrames.get(i)).setOnClickListener(slotClickListener);
		}
		chestLayout.buySpeedImage.setOnClickListener(buttonClickListener);
		chestLayout.buySafeImage.setOnClickListener(buttonClickListener);
		chestLayout.buyRocketImage.setOnClickListener(buttonClickListener);
		chestLayout.speedLayout.setOnClickListener(buttonClickListener);
		chestLayout.safeLayout.setOnClickListener(buttonClickListener);
		chestLayout.rocketLayout.setOnClickListener(buttonClickListener);
		chestLayout.openImage.setOnClickListener(openClickListener);
	}
	
	/**
	 * The slots are filled before super is called, and the panel itself is returned as the
	 * fragment view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		chestLayout = new ShopPanel(getActivity());
		chests = GameData.getScores();
		handler = new Handler();
		
		bindChestSlots();
		
		super.onCreateView(inflater, container, savedInstanceState);
		
        return chestLayout;
    }
	
	/**
	 * The result callback is attached before showPayment; payment code 104 is used when paying
	 * with a key and 4 otherwise, both with the score's factor.
	 */
	public void showOpenDialog(final Score score, boolean useKey, FeeAlertDialog feeAlertDialog) {
		ChestDialog dialog = new ChestDialog(getActivity());
		
		dialog.setResultCallback(new ChestOpenCallback(this, score, feeAlertDialog));
		
		if (useKey) {
			dialog.showPayment(104, score.getFactor());
		} else {
			dialog.showPayment(4, score.getFactor());
		}
	}
	
	/**
	 * The payment code comes from getPaymentCode with the shop index offset by 70, e.g. index 2
	 * gives 72; here the callback is attached after showPayment.
	 */
	public void showBuyDialog(boolean isCoin, Score score, FeeAlertDialog feeAlertDialog) {
		ChestDialog dialog = new ChestDialog(getActivity());
		
		dialog.showPayment(dialog.getPaymentCode(isCoin, GameData.getShopIndex()+70), score.getFactor());
		dialog.setResultCallback(new ShopBuyCallback(this, score));
	}
	
	@Override
	public void onTabShown(int from) {
		// Read once, so the visibility test and the badge text below use the same rate.
		float discount = GameData.getDiscountRate(GameData.getPromotion().getCode());

		try {
			if (chestLayout != null) {
				chestLayout.speedNum.setText(String.valueOf(GameData.getAccelerateCount()));
				chestLayout.safeNum.setText(String.valueOf(GameData.getShieldCount()));
				chestLayout.rocketNum.setText(String.valueOf(GameData.getMissileCount()));
				// Item and chest prices shown are the discounted forms of 20000, 30000, 25000 and
				// 100000 for the current promotion code.
				chestLayout.speedGoldNum.setText(String.valueOf(GameData.getDiscountedPrice(20000, GameData.getPromotion().getCode())));
				chestLayout.safeGoldNum.setText(String.valueOf(GameData.getDiscountedPrice(30000, GameData.getPromotion().getCode())));
				chestLayout.rocketGoldNum.setText(String.valueOf(GameData.getDiscountedPrice(25000, GameData.getPromotion().getCode())));
				chestLayout.chestNum.setText(getContext().getString(com.tencent.tmgp.rcyufen.R.string.num_1,
						GameData.getKeyCount()));
				chestLayout.chestGoldNum.setText(String.valueOf(GameData.getDiscountedPrice(100000, GameData.getPromotion().getCode())));
				
				//set discount
					chestLayout.discountImage1.setVisibility(View.VISIBLE);
					chestLayout.discountImage2.setVisibility(View.VISIBLE);
					chestLayout.discountImage3.setVisibility(View.VISIBLE);
					chestLayout.discountImage4.setVisibility(View.VISIBLE);
					chestLayout.discountText1.setVisibility(View.VISIBLE);
					chestLayout.discountText2.setVisibility(View.VISIBLE);
					chestLayout.discountText3.setVisibility(View.VISIBLE);
					chestLayout.discountText4.setVisibility(View.VISIBLE);
				
				// Badges are first shown, then hidden when there is no promotion code, the name is
				// empty, discount is off, or the rate is not strictly between 0 and 1, so a rate
				// of exactly 1 shows no badge.
				if (GameData.getPromotion().getCode() == null || "".equals(GameData.getPromotion().getName())
						|| !GameData.isDiscountOpen()
						|| discount <= 0 || discount >= 1) {
					//hide discount
					chestLayout.discountImage1.setVisibility(View.GONE);
					chestLayout.discountImage2.setVisibility(View.GONE);
					chestLayout.discountImage3.setVisibility(View.GONE);
					chestLayout.discountImage4.setVisibility(View.GONE);
					chestLayout.discountText1.setVisibility(View.GONE);
					chestLayout.discountText2.setVisibility(View.GONE);
					chestLayout.discountText3.setVisibility(View.GONE);
					chestLayout.discountText4.setVisibility(View.GONE);
				} else {
					//show discount
					chestLayout.discountText1.setText(Html.fromHtml(getContext().getString(
							com.tencent.tmgp.rcyufen.R.string.discount_num, 
							(int)(discount*10))));
					// Each badge shows the rate times ten cut to an int, e.g. 0.8 gives 8 and 0.85
					// also gives 8.
					chestLayout.discountText2.setText(Html.fromHtml(getContext().getString(
							com.tencent.tmgp.rcyufen.R.string.discount_num, 
							(int)(discount*10))));
					chestLayout.discountText3.setText(Html.fromHtml(getContext().getString(
							com.tencent.tmgp.rcyufen.R.string.discount_num, 
							(int)(discount*10))));
					chestLayout.discountText4.setText(Html.fromHtml(getContext().getString(
							com.tencent.tmgp.rcyufen.R.string.discount_num, 
							(int)(discount*10))));
				}
				
				// Reports the shown tab to the controller with GameTab.STAGE_MAGIC once the panel
				// is filled.
				if (controller != null) {
					controller.onAction(GameTab.STAGE_MAGIC, 0, 0L);
				}
			}
		} catch (Resources.NotFoundException e) {
			// A missing resource stops the refresh at that step; views set before it keep their
			// new values.
			e.printStackTrace();
		}
        
    }
	
	@Override
	protected void onTabHidden(int recentTab) {
		super.onTabHidden(recentTab);
	}
	
	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	}
	
	@Override
	public void onResume() {
		// Shine animations run only while the fragment is resumed; onPause cancels them together
		// with the award spins.
		this.chestLayout.shineLightView.startAnimations();
		super.onResume();
	}
	
	@Override
	public void onPause() {
		this.chestLayout.shineLightView.cancelAnimations();
		this.cancelAnimations();
		super.onPause();
	}
	
	@Override
	public void onStart() {
        super.onStart();
        // Runs on every start; the listeners are reused, so rebinding just sets the same objects
        // again.
        bindClickListeners();
    }

	public ShopPanel getChestLayout() {
		return chestLayout;
	}
	
	@Override
	public void releaseView() {
		if (chestLayout != null) {
			// Calls applyLayout on the panel only if onCreateView has built one.
			chestLayout.applyLayout();
		}
	}
}
