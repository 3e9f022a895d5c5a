package com.garriro.race2.game;

import android.widget.RadioGroup;

import com.garriro.race2.model.GameTab;
import com.tencent.tmgp.rcyufen.R;

/**
 * The bottom radio buttons: the racers, tasks and gold shop tabs.
 */
class BottomTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final GuideActivity activity;

    BottomTabCheckedListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_chest:
                activity.showSpeedRacer();
                break;
            case R.id.radio_task1:
                activity.selectTab(GameTab.TASK1);
                break;
            case R.id.radio_stagemagic:
                activity.showStageMagic();
                break;
            default:
                return;
        }
        // Cleared, so the same button switches again next time the bar shows.
        group.setOnCheckedChangeListener(null);
        group.clearCheck();
        group.setOnCheckedChangeListener(this);
    }
}
