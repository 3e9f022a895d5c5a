package com.garriro.race2.billing;

import android.content.Context;

/**
 * Stand-in for the carrier billing service that the purchase prompts pay through (ChestDialog).
 * It takes no money: every payment answers 1, "not paid". Only a test may change the answer,
 * through answerForTest; nothing in the program calls it.
 */
public final class Billing {

	private static int answer = 1;

	private Billing() {
	}

	/** Pays fen (hundredths of a yuan) under a payment code; returns 1 not paid or 2 paid. */
	public static int pay(Context context, int code, int fen) {
		return answer;
	}

	/** For tests only: the answer that the following payments get. */
	public static void answerForTest(int result) {
		answer = result;
	}
}
