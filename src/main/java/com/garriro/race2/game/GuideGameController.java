package com.garriro.race2.game;

import com.garriro.race2.game.chest.control.GameController;
import com.garriro.race2.model.GameTab;

/**
 * The garage's answer to its tabs: START on the standard-mode or championship tab starts a race,
 * anything else brings the garage to the tab named.
 */
class GuideGameController implements GameController {
    final GuideActivity activity;

    GuideGameController(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(GameTab tab, int code, long value) {
        if (code == START && tab == GameTab.STANDARD_MODE) {
            activity.enterStandardMode();
        } else if (code == START && tab == GameTab.CHAMPION_SHIP) {
            activity.enterStandardOrRace();
        } else {
            activity.selectTab(tab);
        }
    }
}
