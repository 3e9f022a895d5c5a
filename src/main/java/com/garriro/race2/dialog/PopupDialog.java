/*
 * Shows a message with three buttons: confirm, primary and secondary. No click listener is set by
 * default, so a button does nothing until its setter is called. None of the buttons dismisses the
 * dialog unless its listener does.
 */
package com.garriro.race2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tmgp.rcyufen.R;

/**
 * A message with a confirm button and two more choices, primary and secondary.
 */
public class PopupDialog extends Dialog {
	private final TextView messageView;
	private final Button confirmButton, primaryButton, secondaryButton;

	/**
	 * Only the message is set here; all three buttons are left without a listener.
	 */
	public PopupDialog(Context context, String message) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		setContentView(R.layout.dialog_popup);
		messageView = (TextView) findViewById(R.id.popup_message);
		confirmButton = (Button) findViewById(R.id.popup_confirm);
		primaryButton = (Button) findViewById(R.id.popup_primary);
		secondaryButton = (Button) findViewById(R.id.popup_secondary);
		messageView.setText(message);
	}

	public void setOnConfirm(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}

	public void setOnPrimary(View.OnClickListener listener) {
		primaryButton.setOnClickListener(listener);
	}

	public void setOnSecondary(View.OnClickListener listener) {
		secondaryButton.setOnClickListener(listener);
	}
}
