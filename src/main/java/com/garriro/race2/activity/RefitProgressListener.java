/*
 * Progress callback that fills the refit screen's main bar: the primary value comes from
 * GameData.getTopSpeed and the secondary from getRefitTopSpeed, each scaled by the fraction.
 */
package com.garriro.race2.activity;

import com.garriro.race2.util.ProgressListener;
import com.garriro.race2.data.GameData;

class RefitProgressListener implements ProgressListener {
    final RefitActivity activity;

    RefitProgressListener(RefitActivity activity) {
        this.activity = activity;
    }

    /**
     * Values are scaled by fraction; for example getTopSpeed 80 with fraction 0.5 sets 40.
     */
    @Override
    public void onProgress(float fraction, long elapsed) {
        activity.views.progressBar.setProgress(
                (int) (GameData.getInstance().getTopSpeed() * fraction));
        // secondaryOffset is added after scaling and truncation, so it is not scaled: refit top
        // speed 90, fraction 0.5 and offset 5 set 50.
        activity.views.progressBar.setSecProgress(
                (int) (GameData.getInstance().getRefitTopSpeed() * fraction)
                        + activity.secondaryOffset);
        activity.views.progressBar.invalidate();
    }
}
