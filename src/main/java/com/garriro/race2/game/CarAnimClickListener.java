package com.garriro.race2.game;

import android.view.View;

/**
 * The animated car button jumps to the highest locked car.
 */
class CarAnimClickListener implements View.OnClickListener {
    final GuideActivity activity;

    CarAnimClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSelectCar();
    }
}
