package com.garriro.race2.game;

import com.garriro.race2.game.chest.CarSelectFragment;

/**
 * Shows the car that showSelectCar found, once the car tab is current.
 */
class SelectCarTask implements Runnable {
    final GuideActivity activity;

    SelectCarTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentFragment instanceof CarSelectFragment) {
            ((CarSelectFragment) activity.currentFragment).selectCar(activity.selectedCarIndex);
        }
    }
}
