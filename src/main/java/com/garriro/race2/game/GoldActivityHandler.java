/*
 * Handler that maps message codes onto actions on a GoldActivity, holding the activity only
 * through a WeakReference so a queued message does not keep it alive. Codes 0, 5, 6 and 8 each
 * trigger one action; any other code is ignored.
 */
package com.garriro.race2.game;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garriro.race2.util.MessageUtil;
import com.tencent.tmgp.rcyufen.R;

import java.lang.ref.WeakReference;

class GoldActivityHandler extends Handler {
    WeakReference<GoldActivity> activityRef;

    GoldActivityHandler(GoldActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message message) {
        // A null referent means the activity has already been collected, and the message is then
        // dropped.
        GoldActivity activity = this.activityRef.get();
        if (activity != null) {
            switch (message.what) {
                case 0:
                    // loading progress; the loading view is hidden once it reaches 100
                    if (message.arg1 < 100) {
                        activity.loadingProgress.setProgress(message.arg1);
                        return;
                    }
                    // For arg1 of 100 or more the bar is not updated; the loading view is hidden
                    // and cleared instead. Example: arg1 99 sets progress 99, arg1 100 hides it.
                    activity.loadingView.setVisibility(View.GONE);
                    activity.loadingView.setBackgroundColor(Color.TRANSPARENT);
                    return;
                case 5:
                    MessageUtil.showToast(activity, R.string.outofmemory);
                    return;
                case 6:
                    activity.onUpdateMessage();
                    return;
                case 8:
                    Bundle data = message.getData();
                    if (data != null) {
                        activity.updateGoldCoin(data.getInt("aGoldCoin"));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
