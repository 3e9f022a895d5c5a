/*
 * Keeps the shop tab icons in step with the selected tab, and resets the chest page each time it
 * becomes current.
 */
package com.garriro.race2.game.garage;

import android.widget.TabHost;

/**
 * 标签监听器
 */
class ShopTabListener implements TabHost.OnTabChangeListener {
    final ShopPanel shop;

    ShopTabListener(ShopPanel shopPanel) {
        this.shop = shopPanel;
    }

    @Override
    public void onTabChanged(String tabId) {
        // 更新标签图标
        for (int i = 0; i < shop.tabHost.getTabWidget().getChildCount(); i++) {
            // The current index gets its icon, and every other tab is cleared to no background.
            if (shop.tabHost.getCurrentTab() == i) {
                shop.tabImages[i].setBackgroundResource(shop.tabIcons[i]);
            } else {
                shop.tabImages[i].setBackgroundResource(0);
            }
        }
        if ("chest".equals(shop.tabHost.getCurrentTabTag())) {
            shop.resetChestAwards();
        }
    }
}
