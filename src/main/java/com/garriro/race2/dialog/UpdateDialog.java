package com.garriro.race2.dialog;

import android.content.Context;
import android.view.View;

import com.garriro.race2.data.GameData;
import com.garriro.race2.game.ClickLogger;
import com.garriro.race2.util.ResultCallback;
import com.tencent.tmgp.rcyufen.R;

/**
 * Tells of the new version the server announced (the account's update info). Either button
 * closes it; the listener hears 0 for confirm and 3 for cancel.
 */
public class UpdateDialog extends MessageDialog implements View.OnClickListener {
    private final ClickLogger clickLogger;
    private ResultCallback listener;

    public UpdateDialog(Context context, ClickLogger clickLogger) {
        super(context, context.getString(R.string.update_title), GameData.getAccount().getUpdateInfo());
        this.clickLogger = clickLogger;
        setOnConfirm(this);
        setOnCancel(this);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        clickLogger.logClick("race3d_button");
        dismiss();
        if (listener != null) {
            listener.onResult(view == getConfirmButton() ? 0 : 3);
        }
    }
}
