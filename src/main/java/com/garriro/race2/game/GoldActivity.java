package com.garriro.race2.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garriro.race2.activity.NextActivity;
import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.BuyDialog;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.model.BuyType;
import com.garriro.race2.model.PriceTable;
import com.garriro.race2.shop.ShopItem;
import com.garriro.race2.ui.PopupText;
import com.garriro.race2.util.ResultCallback;
import com.tencent.tmgp.rcyufen.R;

/**
 * The gold race: the race of MainActivity against a clock, with coins along the track. The magnet
 * is offered at the start, more time when the clock runs low and again when it runs out; the
 * gold panel offers gold. The race ends when the clock is out, and its result panel leads back,
 * to the next map or to this map again (each a new gold race, which needs the gold race to be
 * open or a ticket).
 */
public class GoldActivity extends MainActivity implements View.OnClickListener {

	/** The clock at the start, and the time left when more time is offered, in ms. */
	static final int START_TIME = 60000, LOW_TIME = 10000;
	/** Coins lie every COIN_GAP metres, each in a lane; the magnet draws in those up to MAGNET_REACH ahead. */
	static final float COIN_GAP = 40f, MAGNET_REACH = 30f;
	/** Gold won for one coin, before the driver's road bonus. */
	static final int COIN_GOLD = 100;
	/** Payment codes; a ticket is paid under the garage's code for it. */
	static final int PAY_TIME = 31, PAY_MAGNET = 32, PAY_GOLD = 33;
	static final int PAY_TICKET = TimerClickListener.TICKET_PAYMENT_CODE;

	final GoldActivityHandler handler = new GoldActivityHandler(this);
	View loadingView;
	ProgressBar loadingProgress;
	GoldPanel goldPanel;
	private View resultPanel;
	private TextView resultText;
	TimeController timeController;
	MagnetController magnetController;
	boolean timeExtended;
	private boolean timeOffered;
	/** Coins collected in this race, and the next coin on the track. */
	int coins;
	private int nextCoin = 1;
	/** A new game waits for a ticket that the ticket offer may sell. */
	private boolean ticketWanted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		timeController = new TimeController(handler, START_TIME);
		magnetController = new MagnetController();
		try {
			super.onCreate(savedInstanceState);
		} catch (OutOfMemoryError e) {
			// The race could not be loaded: message 5 tells the player, and the race closes.
			handler.sendEmptyMessage(5);
			finish();
			return;
		}
		View overlay = getLayoutInflater().inflate(R.layout.race_gold, null);
		addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		loadingView = overlay.findViewById(R.id.loading_view);
		loadingProgress = (ProgressBar) overlay.findViewById(R.id.loading_progress);
		handler.obtainMessage(0, 50, 0).sendToTarget();

		TextView panel = (TextView) overlay.findViewById(R.id.gold_panel);
		panel.setOnClickListener(this);
		goldPanel = new GoldPanel(this, panel);
		resultPanel = overlay.findViewById(R.id.result_panel);
		resultText = (TextView) overlay.findViewById(R.id.gold_result);
		NavigationClickListener navigation = new NavigationClickListener(this);
		overlay.findViewById(R.id.btn_go_back).setOnClickListener(navigation);
		overlay.findViewById(R.id.btn_next_game).setOnClickListener(navigation);
		overlay.findViewById(R.id.btn_restart_game).setOnClickListener(navigation);
		refreshState();
		handler.obtainMessage(0, 100, 0).sendToTarget();
	}

	/** The countdown has played: the race starts with the magnet's offer. */
	@Override
	public void onAnimationEnd(int id) {
		super.onAnimationEnd(id);
		if (id == COUNTDOWN_ID) {
			showPrompt(BuyType.BUY_MAGNET).setOnConfirmCallback(new DialogActionCallback(this));
		}
	}

	/** The clock runs, the magnet runs down, and the coins passed in reach are collected. */
	@Override
	void onStep(float before) {
		timeController.tick(TICK_MS);
		if (magnetController.tick(TICK_MS)) {
			handler.post(new ActivityTaskRunnable(this));
		}
		float reach = magnetController.isActive() ? MAGNET_REACH : 0;
		int taken = 0;
		while (nextCoin * COIN_GAP <= distance + reach) {
			if (reach > 0 || Math.abs(lane - LANES[nextCoin % LANES.length]) < REACH) {
				taken++;
			}
			nextCoin++;
		}
		if (taken > 0) {
			Message message = handler.obtainMessage(8);
			Bundle data = new Bundle();
			data.putInt("aGoldCoin", taken);
			message.setData(data);
			handler.sendMessage(message);
		}
	}

	/** The gold race has no finish line: it goes on until the clock is out. */
	@Override
	void onFinishLine() {
	}

	/** The clock shows the time left. */
	@Override
	void updateTimeText() {
		hud.setTimeText(formatTime(timeController.getRemaining()));
	}

	/** Message 6: the clock's seconds changed. */
	void onUpdateMessage() {
		updateTimeText();
		if (finished) return;
		if (timeController.getRemaining() <= 0) {
			pauseRace(false);
			if (timeExtended) {
				endRace();
			} else {
				showPrompt(BuyType.BUY_TIME_END).setOnConfirmCallback(new DialogConfirmCallback(this));
			}
		} else if (timeController.getRemaining() <= LOW_TIME && !timeOffered && !timeExtended) {
			timeOffered = true;
			showPrompt(BuyType.BUY_TIME).setOnConfirmCallback(new DialogConfirmCallback(this));
		}
	}

	/** Message 8: coins were collected; a "+1" floats up and the panel follows once it is gone. */
	void updateGoldCoin(int count) {
		coins += count;
		for (PopupText popup : hud.getPopupTexts()) {
			if (!popup.isVisible()) {
				popup.setVisible(true);
				break;
			}
		}
		handler.postDelayed(new DelayedRefreshRunnable(this), 1000);
	}

	void refreshCoins(boolean save) {
		goldPanel.refresh();
		if (save) GameData.save();
	}

	void refreshState() {
		goldPanel.refresh();
		updateTimeText();
	}

	/** A purchase prompt; the race waits while it shows, and its close or cancel ends the wait. */
	private ChestDialog showPrompt(BuyType type) {
		pauseRace(false);
		ChestDialog prompt = new ChestDialog(this);
		prompt.configure(type, null, false);
		prompt.setOnCloseCallback(new DialogCloseCallback(this));
		prompt.setOnCancelCallback(new CancelDialogCallback(this));
		return prompt;
	}

	/** Shows the payment of fen; its result goes to callback. */
	private void pay(int code, int fen, boolean alipay, ResultCallback callback) {
		ChestDialog payment = new ChestDialog(this);
		payment.setResultCallback(callback);
		payment.showPayment(payment.getPaymentCode(alipay, code), fen);
	}

	/** The magnet's prompt was confirmed. */
	void buyMagnet(boolean alipay, FeeAlertDialog dialog) {
		pay(PAY_MAGNET, ShopItem.GOLD_MAGNET.getPrice(), alipay, new GoldMagnetCallback(this, dialog));
	}

	/** A time prompt was confirmed. */
	void buyTime(boolean alipay, FeeAlertDialog dialog) {
		pay(PAY_TIME, ShopItem.GOLD_TIME.getPrice(), alipay, new GoldTimeCallback(this, coins, dialog));
	}

	/** The gold prompt was confirmed. */
	void buyGold(boolean alipay, FeeAlertDialog dialog) {
		pay(PAY_GOLD, PriceTable.current().getFactor(), alipay, new CoinDialogCallback(this, dialog));
	}

	/** The ticket offer was confirmed; the offer itself hears the payment's result. */
	void buyTicket(boolean alipay, FeeAlertDialog dialog) {
		pay(PAY_TICKET, PriceTable.goldTicket.getYuan() * 100, alipay, (BuyDialog) dialog);
	}

	/** A tap on the gold panel offers gold; the race goes on meanwhile. */
	@Override
	public void onClick(View view) {
		ChestDialog prompt = new ChestDialog(this);
		prompt.configure(BuyType.SHOP_BUY_COIN, PriceTable.current(), false);
		prompt.setOnConfirmCallback(new DialogAltActionCallback(this));
	}

	/**
	 * A prompt or its payment is over. During the race it goes on, or ends if the clock is out
	 * (stayPaused keeps it waiting). After the race a bought ticket starts the chosen game.
	 */
	void onPromptClosed(boolean stayPaused) {
		goldPanel.refresh();
		if (finished) {
			if (ticketWanted && GameData.getGoldTicketCount() > 0) startGame(true);
		} else if (timeController.getRemaining() <= 0) {
			endRace();
		} else if (!stayPaused) {
			resumeRace();
		}
	}

	/** The clock is out: the coins' gold is won and the result panel shows. */
	private void endRace() {
		finished = true;
		racing = false;
		int bonus = driver != null ? driver.getRoadBonus() : 0;
		int gold = coins * COIN_GOLD * (100 + bonus) / 100;
		GameData.recordGoldRace(gold);
		hud.hideHud();
		resultText.setText(getString(R.string.gold_result, coins, gold));
		resultPanel.setVisibility(View.VISIBLE);
		goldPanel.refresh();
	}

	/**
	 * Starts a new gold race on this map (restart) or the next. Without an open gold race or a
	 * ticket, a ticket is offered first.
	 */
	void startGame(boolean restart) {
		if (!restart) NextActivity.selectNextMap();
		if (GameData.enterGoldRace()) {
			startActivity(new Intent(this, GoldActivity.class));
			finish();
		} else {
			// The map is chosen already, so the ticket's purchase restarts on it.
			ticketWanted = true;
			BuyDialog offer = new BuyDialog(this).offer();
			offer.setOnConfirmClickListener(new DialogClickListener(this, offer));
			offer.setOnCloseCallback(new DialogCloseCallback(this));
			offer.setOnCancelCallback(new CancelDialogCallback(this));
			offer.setListener(new BuySuccessCallback(this, offer));
		}
	}

	void goBack() {
		finish();
	}
}
