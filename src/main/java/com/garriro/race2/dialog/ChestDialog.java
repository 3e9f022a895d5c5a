package com.garriro.race2.dialog;

import android.content.Context;
import android.view.View;

import com.garriro.race2.billing.Billing;
import com.garriro.race2.data.AchievementManager;
import com.garriro.race2.data.GameData;
import com.garriro.race2.model.BuyType;
import com.garriro.race2.prompt.Promotion;
import com.garriro.race2.prompt.Score;
import com.garriro.race2.prompt.TaskType;
import com.garriro.race2.prompt.ShopPrompts;
import com.garriro.race2.util.ResultCallback;
import com.garriro.race2.util.StringUtils;
import com.tencent.tmgp.rcyufen.R;

/**
 * Purchase prompt. Its text comes from ShopPrompts; confirming pays through the billing service
 * and reports the result to the ResultCallback: 0 done without payment, 1 not paid, 2 paid,
 * 3 cancelled by the player (close button, back or a touch outside).
 */
public class ChestDialog extends FeeAlertDialog implements View.OnClickListener, DialogCallback {

	/** Payment code of the promotion shown by showNotice. */
	static final int NOTICE_CODE = 60;

	private ResultCallback resultCallback;
	/** 0 while nothing is to be paid: confirming then only closes the prompt. */
	private int paymentCode;
	private int fen;

	public ChestDialog(Context context) {
		super(context);
		setOnConfirmClickListener(this);
		setOnCloseCallback(this);
	}

	/**
	 * Shows the prompt for buyType. hasGold is true when the player already has the gold, so
	 * nothing is paid and the Alipay box stays hidden. Callers set their own confirm action on
	 * the returned dialog.
	 */
	public ChestDialog configure(BuyType buyType, Object arg, boolean hasGold) {
		setMessage(ShopPrompts.buildShopMessage(buyType, getContext(), arg));
		setAlipayVisible(!hasGold);
		show();
		return this;
	}

	/**
	 * Shows the payment of fen (hundredths of a yuan) under the given payment code; confirming
	 * pays.
	 */
	public void showPayment(int code, int fen) {
		this.paymentCode = code;
		this.fen = fen;
		setMessage(getContext().getString(R.string.chest_pay_tip, StringUtils.formatMoney(fen)));
		show();
	}

	/**
	 * The payment code of an Alipay payment is the plain code plus 100.
	 */
	public int getPaymentCode(boolean alipay, int code) {
		return alipay ? code + 100 : code;
	}

	/**
	 * Prepares the gold-pack purchase of score; feeDialog is the prompt that led here, whose Alipay
	 * box picks the payment code. Returns whether the purchase was already handled; here the
	 * player always confirms it first, so the caller displays the prompt.
	 */
	public boolean bindScore(Score score, FeeAlertDialog feeDialog) {
		this.paymentCode = getPaymentCode(feeDialog != null && feeDialog.isAlipayChecked(),
				GameData.getShopIndex() + 70);
		this.fen = score.getFactor();
		setMessage(ShopPrompts.buildShopMessage(BuyType.SHOP_BUY_COIN, getContext(), score));
		return false;
	}

	public void display() {
		show();
	}

	/**
	 * Shows the notice of a finished purchase; confirming only closes it.
	 */
	public void showDialog() {
		paymentCode = 0;
		setMessage(getContext().getString(R.string.chest_paid_tip));
		show();
	}

	/**
	 * Shows the account's promotion when it is meant for this place ("1" at launch, "2" in the
	 * garage, "3" everywhere); confirming pays its price in yuan.
	 */
	public void showNotice(String place) {
		Promotion promotion = GameData.getAccount().getPromotion();
		if (promotion != null && promotion.getShowLocal().equals(place)) {
			paymentCode = NOTICE_CODE;
			fen = Math.round(promotion.getRmb() * 100);
			setMessage(promotion.getMsg());
			show();
		}
	}

	public ChestDialog setResultCallback(ResultCallback resultCallback) {
		this.resultCallback = resultCallback;
		return this;
	}

	/** Confirm: pays, or only closes when nothing is to be paid. */
	@Override
	public void onClick(View view) {
		dismiss();
		report(paymentCode == 0 ? 0 : Billing.pay(getContext(), paymentCode, fen));
	}

	/** Close, back or a touch outside: cancelled. */
	@Override
	public void onAction(FeeAlertDialog dialog) {
		dismiss();
		report(3);
	}

	private void report(int result) {
		if (result == 2) {
			AchievementManager.addProgress(TaskType.rechargeByRMB, 1);
		}
		if (resultCallback != null) {
			resultCallback.onResult(result);
		}
	}
}
