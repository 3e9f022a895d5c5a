/*
 * Routes clicks from the navigation buttons by view id: the back button calls goBack, while the
 * next-game and restart buttons both go through startGame. A view with any other id is ignored.
 */
package com.garriro.race2.game;

import android.view.View;

import com.tencent.tmgp.rcyufen.R;

class NavigationClickListener implements View.OnClickListener {
    final GoldActivity activity;

    NavigationClickListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_back:
                activity.goBack();
                return;
            case R.id.btn_next_game:
                // Next game passes false and restart passes true. Both go through startGame.
                this.activity.startGame(false);
                return;
            case R.id.btn_restart_game:
                this.activity.startGame(true);
                return;
            default:
                return;
        }
    }
}
