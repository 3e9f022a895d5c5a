package com.garriro.race2.game;

class DelayedRefreshRunnable implements Runnable {
    final GoldActivity activity;

    DelayedRefreshRunnable(GoldActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Always passes false to refreshCoins. Nothing in this Runnable adds a delay itself.
        this.activity.refreshCoins(false);
    }
}
