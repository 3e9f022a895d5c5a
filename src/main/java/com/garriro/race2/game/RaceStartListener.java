package com.garriro.race2.game;

/**
 * Set before a race starts; when the garage is back from it, reloads the garage.
 */
class RaceStartListener implements Runnable {
    final GuideActivity activity;

    RaceStartListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadData();
    }
}
