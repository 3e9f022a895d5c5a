/*
 * Click handler for the help entry: when LoginChecker.isLoggedIn returns true it only calls
 * promptLogin; otherwise it logs the click and, unless ClickGuard.isFastClick reports a fast
 * click, records the help visit and opens HelpActivity with a slide transition.
 */
package com.garriro.race2.activity;

import android.content.Intent;
import android.view.View;

import com.garriro.race2.util.ClickGuard;
import com.garriro.race2.login.LoginChecker;
import com.garriro.race2.prompt.GameSession;
import com.tencent.tmgp.rcyufen.R;

class IndexHelpClickListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexHelpClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LoginChecker.isLoggedIn()) {
            LoginChecker.promptLogin(activity);
        } else {
            // Logging happens before the fast-click check, so a click the guard blocks is still
            // logged.
            activity.logger.logClick("race3d_button");

            if (!ClickGuard.isFastClick()) {
                GameSession.getInstance().recordHelp();
                Intent intent = new Intent(activity,
                        HelpActivity.class);

                activity.startActivity(intent);
                activity.overridePendingTransition(
                        R.anim.push_right_in,
                        R.anim.push_left_out);
            }
        }
    }
}
