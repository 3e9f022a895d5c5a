/*
 * Click handler that, unless ClickGuard.isFastClick reports a fast click, records the visit in
 * GameSession, logs a click through the activity's logger and opens AboutActivity with a slide
 * transition.
 */
package com.garriro.race2.activity;

import android.content.Intent;
import android.view.View;

import com.garriro.race2.util.ClickGuard;
import com.garriro.race2.prompt.GameSession;
import com.tencent.tmgp.rcyufen.R;

class IndexAboutClickListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexAboutClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!ClickGuard.isFastClick()) {
            GameSession.getInstance().recordAbout();

            activity.logger.logClick("race3d_button");

            Intent intent = new Intent(activity, AboutActivity.class);

            activity.startActivity(intent);
            // The platform applies this animation only when it is called right after
            // startActivity.
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }
    }
}
