/*
 * AbsoluteLayout base that gets a DisplayHelper into scaler at construction; subclasses override
 * the empty initViews and applyLayout hooks and call them themselves.
 */
package com.garriro.race2.game.garage;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.garriro.race2.util.DisplayHelper;

public class ScaledLayout extends AbsoluteLayout {
    DisplayHelper scaler;

    public void initViews() {
    }

    public void applyLayout() {
    }

    public ScaledLayout(Context context) {
        super(context);
        this.scaler = DisplayHelper.getInstance(context);
    }
}
