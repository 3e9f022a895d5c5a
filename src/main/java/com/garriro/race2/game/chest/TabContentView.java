package com.garriro.race2.game.chest;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Empty content for the garage's tabs: the tab's fragment is placed in tabcontent instead.
 */
public class TabContentView implements TabHost.TabContentFactory {
    private final Context context;

    public TabContentView(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(context);
    }
}
