/*
 * Shows one driver's current and next-level stats with buttons to upgrade one level, upgrade fully
 * or go back, and runs the purchase flow behind those buttons. Construction picks the driver from
 * CarInfo.getAll() by index, finds and positions the views, attaches the click listeners and fills
 * the texts; refreshViews repeats the fill and layout after every change. The listener classes in
 * this package read and write the package-private fields directly: canAffordUpgrade stores
 * pendingCost and pendingScore for the confirm callbacks, useFullUpgrade picks the branch taken
 * after a money purchase, and upgradeListener hears the signed amount of each result.
 */
package com.garriro.race2.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.ClickLogger;
import com.garriro.race2.prompt.CarInfo;
import com.garriro.race2.prompt.Score;
import com.garriro.race2.model.BuyType;
import com.garriro.race2.util.ActivityTracker;
import com.garriro.race2.util.ResultCallback;
import com.garriro.race2.util.StringUtils;
import com.garriro.race2.widget.ScaledDialog;
import com.tencent.tmgp.rcyufen.R;

public class DriverUpgradeDialog extends ScaledDialog {

	/**
	 * Index into CarInfo.getAll(); it is also the index passed to unlockDriver after a full
	 * upgrade, so it must stay the one the constructor received.
	 */
	int driverIndex;
	/**
	 * Cost last passed to canAffordUpgrade. The coin and gold confirm callbacks read it later, so
	 * it must be set before either callback's prompt opens.
	 */
	int pendingCost = 0;
	/**
	 * Used for resource strings and for the ActivityTracker and ChestDialog calls; the
	 * reward-video branch of canAffordUpgrade uses getContext() instead.
	 */
	private Context ctx;
	CarInfo driver;
	ClickLogger clickLogger;
	/**
	 * Set only when gold falls short of the cost; UpgradeConfirmListener passes it on to
	 * showUpgradeConfirm.
	 */
	Score pendingScore;
	/**
	 * Set true by FullUpgradeClickListener; MoneyUpgradeResultListener reads it to choose between
	 * unlocking the driver and raising it one level.
	 */
	boolean useFullUpgrade;
	/**
	 * Optional, and every caller checks it for null. It receives a negative cost after gold is
	 * spent, or the score number after a money purchase that still leaves too little gold.
	 */
	ResultCallback upgradeListener;

	/**
	 * Field initializers run after the ScaledDialog constructor but before the constructor body,
	 * so both callbacks exist before bindDriver or any click needs them. This one confirms the
	 * prompt shown when gold is short, and it hands the fee dialog on to showUpgradeConfirm.
	 */
	DialogCallback coinUpgradeCallback = new UpgradeConfirmListener(this);
	/**
	 * Confirms the prompt for a full upgrade the player can afford; it spends pendingCost in gold
	 * and unlocks the driver at driverIndex.
	 */
	DialogCallback goldUpgradeCallback = new GoldUpgradeConfirmListener(this);

	public DriverUpgradeDialog(Context context, int driverIdx,
			ClickLogger clickLogger) {
		// The layout and style are fixed here, and bindDriver relies on that layout holding every
		// id that findViews looks up.
		super(context,
				com.tencent.tmgp.rcyufen.R.layout.dialog_driver_detail_info,
				com.tencent.tmgp.rcyufen.R.style.l_alert_dialog_DialogAlert);
		this.driverIndex = driverIdx;
		this.ctx = context;
		this.clickLogger = clickLogger;
		bindDriver(context, driverIdx);
	}

	/**
	 * These view fields stay null until findViews fills them, so no method that touches them may
	 * run before the findViews call in bindDriver.
	 */
	ImageView backButton;
	ImageView upgradeFullButton;
	TextView upgradeFullText;
	TextView backText;
	TextView upgradeText;

	/**
	 * Only its size is set, in layoutViews, so it is kept as a plain View.
	 */
	View rootLayout;
	AbsoluteLayout innerLayout;
	TextView driverNoText;
	TextView titleText;
	ImageView driverHeadIcon;
	TextView driverLevelText;
	TextView roadBonusText;
	TextView repairCostText;
	TextView integralText;
	TextView accelerateTimeText;
	TextView missileEfficiencyText;

	TextView roadBonusBeforeText;
	TextView repairCostBeforeText;
	TextView integralBeforeText;
	TextView accelerateTimeBeforeText;
	TextView missileEfficiencyBeforeText;

	ImageView arrow1Icon;
	ImageView arrow2Icon;
	ImageView arrow3Icon;
	ImageView arrow4Icon;
	ImageView arrow5Icon;

	TextView roadBonusAfterText;
	TextView repairCostAfterText;
	TextView integralAfter;
	TextView accelerateTimeAfter;
	TextView missileEfficiencyAfter;

	ImageView upgradeButton;
	ImageView upgradeCoinIcon;

	ImageView fullLevelIcon;
	TextView coinNumText;

	ImageView discountIcon1;
	ImageView discountIcon2;
	TextView discountText1;
	TextView discountText2;

	/**
	 * Re-reads the driver and the promotion, then redraws. Below MAX_LEVEL it fills both the
	 * current and the next-level values. At MAX_LEVEL it fills only the current values and swaps
	 * the upgrade controls and the inner layout for the full-level icon. Nothing happens when
	 * driver is null.
	 */
	final void refreshViews() {
		// Read once per refresh from the current promotion code; the discount badge condition
		// below uses this value.
		float discountRate = GameData
				.getDiscountRate(GameData.getPromotion().getCode());
		if (this.driver != null) {
			if (this.driver.getLevel() < CarInfo.MAX_LEVEL) {
				bindDriverStats();
				bindAfterStats();
				layoutViews();
			} else {
				bindDriverStats();
				fullLevelIcon.setVisibility(View.VISIBLE);
				innerLayout.setVisibility(View.GONE);
				upgradeButton.setVisibility(View.GONE);
				upgradeFullButton.setVisibility(View.GONE);
				upgradeCoinIcon.setVisibility(View.GONE);
				coinNumText.setVisibility(View.GONE);
				upgradeText.setVisibility(View.GONE);
				upgradeFullText.setVisibility(View.GONE);
				layoutViews();
			}
			// All four discount views are shown first and then hidden again in the else branch, so
			// only the condition below decides their final state.
			discountIcon1.setVisibility(View.VISIBLE);
			discountIcon2.setVisibility(View.VISIBLE);
			discountText1.setVisibility(View.VISIBLE);
			discountText2.setVisibility(View.VISIBLE);
			// The badge needs a non-null promotion code, a non-empty promotion name, a driver
			// below MAX_LEVEL, discounts switched on and a rate strictly between 0 and 1. A rate
			// of 0.5 passes and shows 5 through (int) (discountRate * 10), while a rate of 0 or 1
			// hides the badge.
			if (GameData.getPromotion().getCode() != null
					&& !"".equals(GameData.getPromotion().getName())
					&& (this.driver.getLevel() < CarInfo.MAX_LEVEL)
					&& (GameData.isDiscountOpen()) && discountRate > 0f && discountRate < 1f) {
				discountText1
						.setText(Html
								.fromHtml(ctx.getResources().getString(
										R.string.discount_num,
										(int) (discountRate * 10))));
				discountText2
						.setText(Html
								.fromHtml(ctx.getResources().getString(
										R.string.discount_num,
										(int) (discountRate * 10))));
			} else {
				discountIcon1.setVisibility(View.GONE);
				discountIcon2.setVisibility(View.GONE);
				discountText1.setVisibility(View.GONE);
				discountText2.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Runs when the payment step reports 2. It opens a ChestDialog for the score, and its result
	 * goes to MoneyUpgradeResultListener, which spends the money and, if gold then covers the
	 * cost, finishes the upgrade with coin as the gold cost. The dialog is displayed only when
	 * bindScore returns false.
	 */
	void confirmUpgrade(int coin, Score score) {
		ChestDialog chestDialog = new ChestDialog(ctx);
		boolean scoreHandled = chestDialog.bindScore(score, null);
		chestDialog
				.setResultCallback(new MoneyUpgradeResultListener(this, score,
						coin));
		if (!scoreHandled) {
			chestDialog.display();
		}
	}

	/**
	 * feeDialog is null on the direct path. Payment code 143 is chosen only when a fee dialog
	 * exists and has Alipay checked; otherwise 43 is used.
	 */
	final void showUpgradeConfirm(int coin, Score score,
			FeeAlertDialog feeDialog) {
		// The result listener keeps the fee dialog so that UpgradeResultListener can show it again
		// on result 3.
		ChestDialog confirmDialog = new ChestDialog(ctx);
		confirmDialog.setResultCallback(new UpgradeResultListener(this, coin,
				score, feeDialog));
		if (feeDialog != null && feeDialog.isAlipayChecked()) {
			confirmDialog.showPayment(143, score.getFactorInt());
		} else {
			confirmDialog.showPayment(43, score.getFactorInt());
		}
	}

	/**
	 * The setup order matters: driver must be set before refreshViews reads it, and findViews must
	 * come first because layoutViews, bindClickListeners and refreshViews all dereference the view
	 * fields. An index outside CarInfo.getAll() throws ArrayIndexOutOfBoundsException here.
	 */
	private void bindDriver(Context ctx, int driverIdx) {
		this.driver = CarInfo.getAll()[driverIdx];
		findViews();
		// layoutViews runs again inside refreshViews, so the rects are applied twice during
		// construction.
		layoutViews();
		bindClickListeners();
		refreshViews();
	}

	/**
	 * Fills the current-value column and the coin price, and refreshViews calls it at every level,
	 * including MAX_LEVEL. The time values are divided by 1000 and given an s suffix, so 1500
	 * becomes "1.5s"; a level of 3 reads "当前等级:3级".
	 */
	private void bindDriverStats() {
		this.driverNoText.setText(this.driver.getDriverNo());
		this.driverHeadIcon.setBackgroundResource(this.driver.getHeadIconRes());
		this.driverLevelText.setText("当前等级:" + this.driver.getLevel() + "级");
		this.roadBonusBeforeText.setText("+" + this.driver.getRoadBonus() + "%");
		// Repair cost gets no plus sign, unlike road bonus and integral.
		this.repairCostBeforeText.setText(this.driver.getRepairCost() + "%");
		this.integralBeforeText.setText("+" + this.driver.getIntegral() + "%");
		this.accelerateTimeBeforeText.setText(this.driver.getAccelerateTime()
				/ 1000f + "s");
		this.missileEfficiencyBeforeText.setText(this.driver
				.getMissileEfficiency() / 1000f + "s");
		// The shown price is the discounted single-level cost, the same value UpgradeClickListener
		// and applyUpgrade compute, formatted by StringUtils with the unit W.
		this.coinNumText.setText(StringUtils.formatWithUnit(GameData
				.getDiscountedPrice(this.driver.getUpgradeCost(),
						GameData.getPromotion().getCode()), "W"));
	}

	/**
	 * Fills the next-level column with the same formats as bindDriverStats; refreshViews calls it
	 * only below MAX_LEVEL.
	 */
	private void bindAfterStats() {
		this.roadBonusAfterText
				.setText("+" + this.driver.getRoadBonusNext() + "%");
		this.repairCostAfterText.setText(this.driver.getRepairCostNext() + "%");
		this.integralAfter.setText("+" + this.driver.getIntegralNext() + "%");
		this.accelerateTimeAfter.setText(this.driver
				.getAccelerateTimeNext() / 1000f + "s");
		this.missileEfficiencyAfter.setText(this.driver
				.getMissileEfficiencyNext() / 1000f + "s");
	}

	/**
	 * Raises the driver one level with the next-level stats, saves it, refreshes the views, then
	 * charges the gold.
	 */
	final void applyUpgrade() {
		if (this.driver != null) {
			int level = this.driver.getLevel();
			int roadBonus;
			int repairCost;
			int integral;
			int accelerateTime;
			int missileEfficiency;
			int cost;

			// Every next-level value and the discounted cost are read into locals before setLevel
			// changes the level, so all of them are taken at the level being left.
			roadBonus = this.driver.getRoadBonusNext();
			repairCost = this.driver.getRepairCostNext();
			integral = this.driver.getIntegralNext();
			accelerateTime = this.driver.getAccelerateTimeNext();
			missileEfficiency = this.driver.getMissileEfficiencyNext();
			cost = GameData.getDiscountedPrice(this.driver.getUpgradeCost(),
					GameData.getPromotion().getCode());
			this.driver.setLevel(level + 1);
			this.driver.setRoadBonus(roadBonus);
			this.driver.setRepairCost(repairCost);
			this.driver.setIntegral(integral);
			this.driver.setAccelerateTime(accelerateTime);
			this.driver.setMissileEfficiency(missileEfficiency);

			GameData.getDriverStore().saveDriver(this.driver);
			refreshViews();
			// On the one-level path this is the only place gold is spent; the callers in this
			// package record the cost and report it but do not spend it themselves.
			GameData.spendGold(cost, false);
		}
	}

	/**
	 * Returns true when gold is at least cost; otherwise it starts a purchase prompt and returns
	 * false. For example, gold 500 against cost 800 returns false. pendingCost is recorded in both
	 * cases.
	 */
	final boolean canAffordUpgrade(int cost) {
		boolean result = false;
		// Stored before the gold check so that UpgradeConfirmListener and
		// GoldUpgradeConfirmListener, which run later from prompts, see this cost.
		this.pendingCost = cost;
		if (GameData.getGold() < cost) {
			this.pendingScore = GameData.getScore(cost);
			// With a reward video available, the player first sees a ChestDialog prompt whose
			// confirm goes to coinUpgradeCallback. Otherwise the payment step opens at once with
			// no fee dialog, so payment code 43 is used.
			if (ActivityTracker.hasRewardVideo(ctx)) {
				new ChestDialog(getContext()).configure(
						BuyType.UPGRADE_DRIVER_NO_COIN, cost, false)
						.setOnConfirmCallback(this.coinUpgradeCallback);
			} else {
				this.showUpgradeConfirm(cost, this.pendingScore, null);
			}
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Only the three image buttons get listeners; the text views have none.
	 */
	private void bindClickListeners() {
		this.backButton.setOnClickListener(new BackClickListener(this));
		this.upgradeButton
				.setOnClickListener(new UpgradeClickListener(this));
		this.upgradeFullButton
				.setOnClickListener(new FullUpgradeClickListener(this));
	}

	/**
	 * Every cast assumes the dialog_driver_detail_info layout declares each id with the matching
	 * widget type. A mismatch throws ClassCastException, and a missing id leaves the field null.
	 */
	private void findViews() {
		this.rootLayout = this.findViewById(R.id.abso_layout);
		this.innerLayout = (AbsoluteLayout) this
				.findViewById(R.id.absLayout_inner);
		this.titleText = (TextView) this.findViewById(R.id.tv_title);
		this.driverNoText = (TextView) this.findViewById(R.id.tv_driver_No);
		this.driverHeadIcon = (ImageView) this
				.findViewById(R.id.img_driver_headPic);
		this.driverLevelText = (TextView) this.findViewById(R.id.tv_driver_level);
		this.roadBonusText = (TextView) this.findViewById(R.id.tv_road_bonus);
		this.repairCostText = (TextView) this.findViewById(R.id.tv_repair_cost);
		this.integralText = (TextView) this.findViewById(R.id.tv_integral);
		this.accelerateTimeText = (TextView) this
				.findViewById(R.id.tv_accelerate_time);
		this.missileEfficiencyText = (TextView) this
				.findViewById(R.id.tv_missile_efficiency);

		this.roadBonusBeforeText = (TextView) this
				.findViewById(R.id.tv_road_bonus_beforeData);
		this.repairCostBeforeText = (TextView) this
				.findViewById(R.id.tv_repair_cost_beforeData);
		this.integralBeforeText = (TextView) this
				.findViewById(R.id.tv_integral_beforeData);
		this.accelerateTimeBeforeText = (TextView) this
				.findViewById(R.id.tv_accelerate_time_beforeData);
		this.missileEfficiencyBeforeText = (TextView) this
				.findViewById(R.id.tv_missile_efficiency_beforeData);

		this.arrow1Icon = (ImageView) this.findViewById(R.id.img_arrows_1);
		this.arrow2Icon = (ImageView) this.findViewById(R.id.img_arrows_2);
		this.arrow3Icon = (ImageView) this.findViewById(R.id.img_arrows_3);
		this.arrow4Icon = (ImageView) this.findViewById(R.id.img_arrows_4);
		this.arrow5Icon = (ImageView) this.findViewById(R.id.img_arrows_5);

		this.roadBonusAfterText = (TextView) this
				.findViewById(R.id.tv_road_bonus_afterData);
		this.repairCostAfterText = (TextView) this
				.findViewById(R.id.tv_repair_cost_afterData);
		this.integralAfter = (TextView) this
				.findViewById(R.id.tv_integral_afterData);
		this.accelerateTimeAfter = (TextView) this
				.findViewById(R.id.tv_accelerate_time_afterData);
		this.missileEfficiencyAfter = (TextView) this
				.findViewById(R.id.tv_missile_efficiency_afterData);

		this.upgradeButton = (ImageView) this
				.findViewById(R.id.img_btn_upgrade);
		this.backButton = (ImageView) this.findViewById(R.id.img_btn_back);
		this.upgradeFullButton = (ImageView) this
				.findViewById(R.id.img_btn_upgradeFull);
		this.upgradeFullText = (TextView) this
				.findViewById(R.id.tv_upgarde_full);
		this.upgradeText = (TextView) this.findViewById(R.id.tv_upgrade);
		this.backText = (TextView) this.findViewById(R.id.tv_back);

		this.fullLevelIcon = (ImageView) this.findViewById(R.id.img_full_level);
		this.upgradeCoinIcon = (ImageView) this
				.findViewById(R.id.img_upgrade_coin);
		this.coinNumText = (TextView) this.findViewById(R.id.tv_coin_num);
		this.discountIcon1 = (ImageView) this
				.findViewById(R.id.imgDiscount01);
		this.discountIcon2 = (ImageView) this
				.findViewById(R.id.imgDiscount02);
		this.discountText1 = (TextView) this
				.findViewById(R.id.tvDiscount01);
		this.discountText2 = (TextView) this
				.findViewById(R.id.tvDiscount02);
	}

	/**
	 * The root is sized from a 605 by 329 design size scaled by the inherited screenAdapter; then
	 * each view gets its DriverDetailLayout rect and a scaled text size.
	 */
	private void layoutViews() {
		int scaledWidth = this.screenAdapter.scaleWidth(605);
		int scaledHeight = this.screenAdapter.scaleHeight(329);
		this.rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				scaledWidth, scaledHeight));
		this.screenAdapter.applyRect(this.innerLayout,
				DriverDetailLayout.INNER_LAYOUT);
		this.screenAdapter.applyRect(this.driverNoText,
				DriverDetailLayout.DRIVER_NO);
		this.screenAdapter.applyRect(this.titleText,
				DriverDetailLayout.TITLE);
		this.screenAdapter.applyRect(this.driverHeadIcon,
				DriverDetailLayout.HEAD_PIC);
		this.screenAdapter.applyRect(this.driverLevelText,
				DriverDetailLayout.LEVEL);
		this.screenAdapter.applyRect(this.roadBonusText,
				DriverDetailLayout.ROAD_BONUS);
		this.screenAdapter.applyRect(this.repairCostText,
				DriverDetailLayout.REPAIR_COST);
		this.screenAdapter.applyRect(this.integralText,
				DriverDetailLayout.INTEGRAL);
		this.screenAdapter.applyRect(this.accelerateTimeText,
				DriverDetailLayout.ACCELERATE_TIME);
		this.screenAdapter.applyRect(this.missileEfficiencyText,
				DriverDetailLayout.MISSILE_EFFICIENCY);
		this.screenAdapter.applyRect(this.roadBonusBeforeText,
				DriverDetailLayout.ROAD_BONUS_BEFORE);
		this.screenAdapter.applyRect(this.repairCostBeforeText,
				DriverDetailLayout.REPAIR_COST_BEFORE);
		this.screenAdapter.applyRect(this.integralBeforeText,
				DriverDetailLayout.INTEGRAL_BEFORE);
		this.screenAdapter.applyRect(this.accelerateTimeBeforeText,
				DriverDetailLayout.ACCELERATE_TIME_BEFORE);
		this.screenAdapter.applyRect(this.missileEfficiencyBeforeText,
				DriverDetailLayout.MISSILE_EFFICIENCY_BEFORE);
		this.screenAdapter.applyRect(this.arrow5Icon,
				DriverDetailLayout.ARROW_5);
		this.screenAdapter.applyRect(this.arrow4Icon,
				DriverDetailLayout.ARROW_4);
		this.screenAdapter.applyRect(this.arrow3Icon,
				DriverDetailLayout.ARROW_3);
		this.screenAdapter.applyRect(this.arrow2Icon,
				DriverDetailLayout.ARROW_2);
		this.screenAdapter.applyRect(this.arrow1Icon,
				DriverDetailLayout.ARROW_1);
		this.screenAdapter.applyRect(this.roadBonusAfterText,
				DriverDetailLayout.ROAD_BONUS_AFTER);
		this.screenAdapter.applyRect(this.repairCostAfterText,
				DriverDetailLayout.REPAIR_COST_AFTER);
		this.screenAdapter
				.applyRect(this.integralAfter, DriverDetailLayout.INTEGRAL_AFTER);
		this.screenAdapter.applyRect(this.accelerateTimeAfter,
				DriverDetailLayout.ACCELERATE_TIME_AFTER);
		this.screenAdapter.applyRect(this.missileEfficiencyAfter,
				DriverDetailLayout.MISSILE_EFFICIENCY_AFTER);
		this.screenAdapter.applyRect(this.upgradeButton,
				DriverDetailLayout.UPGRADE_BUTTON);
		this.screenAdapter.applyRect(this.backButton,
				DriverDetailLayout.BACK_BUTTON);
		this.screenAdapter.applyRect(this.upgradeFullButton,
				DriverDetailLayout.UPGRADE_FULL_BUTTON);
		this.screenAdapter.applyRect(this.backText,
				DriverDetailLayout.BACK_TEXT);
		this.screenAdapter.applyRect(this.upgradeText,
				DriverDetailLayout.UPGRADE_TEXT);
		this.screenAdapter.applyRect(this.upgradeFullText,
				DriverDetailLayout.UPGRADE_FULL_TEXT);
		this.screenAdapter.applyRect(this.fullLevelIcon,
				DriverDetailLayout.FULL_LEVEL_ICON);
		this.screenAdapter.applyRect(this.upgradeCoinIcon,
				DriverDetailLayout.COIN_ICON);
		this.screenAdapter.applyRect(this.coinNumText,
				DriverDetailLayout.COIN_NUM);
		this.screenAdapter.applyRect(this.discountIcon1,
				DriverDetailLayout.DISCOUNT_ICON_1);
		this.screenAdapter.applyRect(this.discountIcon2,
				DriverDetailLayout.DISCOUNT_ICON_2);
		this.screenAdapter.applyRect(this.discountText1,
				DriverDetailLayout.DISCOUNT_TEXT_1);
		this.screenAdapter.applyRect(this.discountText2,
				DriverDetailLayout.DISCOUNT_TEXT_2);

		// Only text views get a size here; the image views take their size from the rects above.
		setScaledTextSize(driverNoText, 14);
		setScaledTextSize(titleText, 14);
		setScaledTextSize(driverLevelText, 12);
		setScaledTextSize(roadBonusText, 16);
		setScaledTextSize(repairCostText, 16);
		setScaledTextSize(integralText, 16);
		setScaledTextSize(accelerateTimeText, 16);
		setScaledTextSize(missileEfficiencyText, 16);
		setScaledTextSize(roadBonusBeforeText, 16);
		setScaledTextSize(repairCostBeforeText, 16);
		setScaledTextSize(integralBeforeText, 16);
		setScaledTextSize(accelerateTimeBeforeText, 16);
		setScaledTextSize(missileEfficiencyBeforeText, 16);
		setScaledTextSize(roadBonusAfterText, 16);
		setScaledTextSize(repairCostAfterText, 16);
		setScaledTextSize(integralAfter, 16);
		setScaledTextSize(accelerateTimeAfter, 16);
		setScaledTextSize(missileEfficiencyAfter, 16);
		setScaledTextSize(backText, 16);
		setScaledTextSize(upgradeText, 16);
		setScaledTextSize(upgradeFullText, 16);
		setScaledTextSize(coinNumText, 13);
		setScaledTextSize(discountText1, 8);
		setScaledTextSize(discountText2, 8);
	}

	/**
	 * Replaces any earlier listener. Passing null turns off the result reports, since every call
	 * site checks for null.
	 */
	public void setUpgradeListener(ResultCallback listener) {
		this.upgradeListener = listener;
	}
}
