/*
 * Builds a titled dialog from the message layout and fills in its title and text. Both buttons
 * begin with one shared listener that only dismisses. setOnConfirm and setOnCancel replace that
 * listener for a single button. The getters expose the buttons so a subclass can tell which one
 * was clicked.
 */
package com.garriro.race2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garriro.race2.util.DisplayHelper;
import com.tencent.tmgp.rcyufen.R;

/**
 * A titled message with a confirm and a cancel button. Each button closes the dialog until a
 * listener of its own is set.
 */
public class MessageDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;
    private final Button cancelButton;

    public MessageDialog(Context context, String title, String content) {
        super(context, R.style.l_alert_dialog_DialogAlert);
        setContentView(R.layout.dialog_message);
        titleView = (TextView) findViewById(R.id.tvMsgTitle);
        contentView = (TextView) findViewById(R.id.tvMsgContent);
        confirmButton = (Button) findViewById(R.id.btnMsgConfirm);
        cancelButton = (Button) findViewById(R.id.btnMsgCancel);
        titleView.setText(title);
        contentView.setText(content);
        // One instance serves both buttons, so either button closes the dialog until its listener
        // is replaced.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        confirmButton.setOnClickListener(close);
        cancelButton.setOnClickListener(close);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * The width of the text in design units.
     */
    public void setContentWidth(int width) {
        // Converts the design width to pixels with DisplayHelper's scaling before applying it.
        contentView.setWidth(DisplayHelper.getInstance(getContext()).scaleWidth(width));
    }

    public void setConfirmText(int resId) {
        confirmButton.setText(resId);
    }

    public void setCancelText(int resId) {
        cancelButton.setText(resId);
    }

    /**
     * The default dismiss is replaced, so a new listener must dismiss the dialog itself if it
     * should close.
     */
    public void setOnConfirm(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setOnCancel(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
