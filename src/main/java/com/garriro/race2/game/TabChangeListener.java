package com.garriro.race2.game;

import android.widget.TabHost;

import com.garriro.race2.model.GameTab;

/**
 * Shows the fragment of the tab the tab host switched to.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
    final GuideActivity activity;

    TabChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.showTab(GameTab.fromTag(tabId));
    }
}
