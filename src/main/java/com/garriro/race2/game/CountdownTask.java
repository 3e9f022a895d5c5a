package com.garriro.race2.game;

import com.garriro.race2.common.DelayedTask;
import com.garriro.race2.data.GameData;
import com.tencent.tmgp.rcyufen.R;

/**
 * Writes the time left before the gold race opens into the top bar, then again each second. Only
 * the countdown scheduled last goes on, so a new schedule replaces the running one.
 */
class CountdownTask implements Runnable {
    private static CountdownTask latest;
    final GuideActivity activity;
    final long adjustMs;

    CountdownTask(GuideActivity activity, long adjustMs) {
        this.activity = activity;
        this.adjustMs = adjustMs;
        latest = this;
    }

    @Override
    public void run() {
        if (latest != this || activity.isFinishing()) {
            return;
        }
        long seconds = Math.max(0, GameData.getGoldRaceWait() - adjustMs) / 1000;
        if (seconds == 0) {
            activity.topBar.curPriceText.setText(R.string.gold_race_open);
        } else {
            activity.topBar.curPriceText.setText(activity.getString(R.string.gold_race_wait,
                    seconds / 60, seconds % 60));
        }
        new DelayedTask(this, 1000).start(false);
    }
}
