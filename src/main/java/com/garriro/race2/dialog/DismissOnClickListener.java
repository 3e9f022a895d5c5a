/*
 * Click listener that dismisses the MessageDialog given at construction; ExchangeResultHandler
 * sets it as the confirm action of its result dialog.
 */
package com.garriro.race2.dialog;

import android.view.View;

class DismissOnClickListener implements android.view.View.OnClickListener {

	private final MessageDialog dialog;

	final ExchangeResultHandler handler;

	DismissOnClickListener(ExchangeResultHandler handler, MessageDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
	
}
