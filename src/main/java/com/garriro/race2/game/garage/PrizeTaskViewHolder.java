package com.garriro.race2.game.garage;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Adds a second set of row views for the achievement rows. TaskClickListener writes
 * achieveDoneMark, not the inherited doneMark.
 */
class PrizeTaskViewHolder extends TaskViewHolder {
    ImageView achieveItemBg;
    TextView achieveTitleText;
    TextView achieveProgressText;
    ProgressBar achieveProgressBar;
    ImageView achieveRewardIcon;
    TextView achieveRewardText;
    ImageView achieveDoneMark;
    final TaskView owner2;

    PrizeTaskViewHolder(TaskView taskView) {
        super(taskView);
        // owner2 holds the same TaskView as the inherited owner.
        this.owner2 = taskView;
    }
}
