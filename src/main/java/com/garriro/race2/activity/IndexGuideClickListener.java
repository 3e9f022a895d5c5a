/*
 * Click handler that opens GuideActivity only when GameData.isDataValid passes, and otherwise
 * shows the check_data_error toast. Before starting it, it updates and saves the GameSession, logs
 * the click, sets the activity's guideLaunched flag and clears Car.carSelected.
 */
package com.garriro.race2.activity;

import android.content.Intent;
import android.view.View;

import com.garriro.race2.util.MessageUtil;
import com.garriro.race2.model.Car;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.GuideActivity;
import com.garriro.race2.prompt.GameSession;
import com.tencent.tmgp.rcyufen.R;

class IndexGuideClickListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexGuideClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No ClickGuard check is made here, so each click runs the whole path.
        if (!GameData.isDataValid()) {
            MessageUtil.showToast(activity, R.string.check_data_error);
        } else {
            GameSession.getInstance().update(-2, 0);
            GameSession.getInstance().save();

            activity.logger.logClick("race3d_button");

            activity.guideLaunched = true;

            Intent intent = new Intent(activity, GuideActivity.class);

            Car.carSelected = false;

            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }
    }
}
