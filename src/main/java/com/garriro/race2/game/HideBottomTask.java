package com.garriro.race2.game;

/**
 * Brings the bottom bar back when it had no hide animation to run.
 */
class HideBottomTask implements Runnable {
    final GuideActivity activity;

    HideBottomTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showBottomPanel();
    }
}
