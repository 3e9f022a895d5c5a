/*
 * Runnable that, when run, calls refreshState on the GoldActivity passed to its constructor.
 */
package com.garriro.race2.game;

class ActivityTaskRunnable implements Runnable {
    final GoldActivity activity;

    ActivityTaskRunnable(GoldActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.activity.refreshState();
    }
}
