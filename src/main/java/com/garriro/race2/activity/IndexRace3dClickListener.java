/*
 * Click handler that logs the click through the activity's logger, then passes the activity, that
 * logger and the config from IndexHelper.getRace3dConfig to IndexHelper.launchRace3d.
 */
package com.garriro.race2.activity;

import android.view.View;

import com.garriro.race2.util.IndexHelper;

class IndexRace3dClickListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexRace3dClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logger.logClick("race3d_button");
        IndexHelper.launchRace3d(activity, activity.logger, IndexHelper.getRace3dConfig());
    }
}
