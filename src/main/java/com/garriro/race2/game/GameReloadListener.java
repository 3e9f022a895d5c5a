package com.garriro.race2.game;

/**
 * Redraws every tab once the game manager has reloaded, so they show the race's results.
 */
class GameReloadListener implements Runnable {
    final GuideActivity activity;

    GameReloadListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateAllFragments();
    }
}
