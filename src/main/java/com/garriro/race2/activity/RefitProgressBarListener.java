/*
 * Progress callback that fills the refit screen's bottom bar: the primary value comes from
 * GameData.getWearLeft and the secondary from getRefitWearLeft, each scaled by the fraction it
 * receives.
 */
package com.garriro.race2.activity;

import com.garriro.race2.util.ProgressListener;
import com.garriro.race2.data.GameData;

class RefitProgressBarListener implements ProgressListener {
    final RefitActivity activity;

    RefitProgressBarListener(RefitActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills from the remainder, 100 minus the value; getWearLeft 30 with fraction 1 gives 70.
     */
    @Override
    public void onProgress(float fraction, long elapsed) {
        activity.views.bottomProgressBar.setProgress(
                (int) ((100.0F - GameData.getInstance().getWearLeft()) * fraction));
        // Same rule as the primary value; the int cast truncates, so refit wear left 30.5 at
        // fraction 0.5 gives 34.75 and sets 34.
        activity.views.bottomProgressBar.setSecProgress(
                (int) ((100.0F - GameData.getInstance().getRefitWearLeft()) * fraction));
        activity.views.bottomProgressBar.invalidate();
    }
}
