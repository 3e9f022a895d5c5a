package com.garriro.race2.game;

import com.garriro.race2.game.chest.ChestFragment;

/**
 * Opens the chest tab of the shop once the gold shop tab is current.
 */
class StageMagicJumpTask implements Runnable {
    final GuideActivity activity;

    StageMagicJumpTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentFragment instanceof ChestFragment
                && ((ChestFragment) activity.currentFragment).getChestLayout() != null) {
            ((ChestFragment) activity.currentFragment).getChestLayout().selectTab("chest");
        }
    }
}
