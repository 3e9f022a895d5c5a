package com.garriro.race2.game;

/**
 * Ends the tab switch when the bottom bar had no show animation to run.
 */
class ShowBottomTask implements Runnable {
    final GuideActivity activity;

    ShowBottomTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.endTabSwitch();
    }
}
