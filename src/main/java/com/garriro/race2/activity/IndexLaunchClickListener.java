/*
 * Click handler that hands the whole action to IndexHelper.launch with the activity; it keeps no
 * state and makes no click checks of its own.
 */
package com.garriro.race2.activity;

import android.view.View;

import com.garriro.race2.util.IndexHelper;

class IndexLaunchClickListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexLaunchClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IndexHelper.launch(activity);
    }
}
