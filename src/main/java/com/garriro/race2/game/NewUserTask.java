package com.garriro.race2.game;

/**
 * Offers a new user the way to the chests a moment after the garage opens.
 */
class NewUserTask implements Runnable {
    final GuideActivity activity;

    NewUserTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showOpenChestDialog();
    }
}
