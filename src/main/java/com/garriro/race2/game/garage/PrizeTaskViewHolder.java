package com.garriro.race2.game.garage;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Adds a second set of row views suffixed 2. TaskClickListener writes doneMark2, not the inherited
 * doneMark.
 */
class PrizeTaskViewHolder extends TaskViewHolder {
    ImageView thumbnail2;
    TextView titleText2;
    TextView descText2;
    ProgressBar progressBar2;
    ImageView rewardIcon2;
    TextView rewardText2;
    ImageView doneMark2;
    final TaskView owner2;

    PrizeTaskViewHolder(TaskView taskView) {
        super(taskView);
        // owner2 holds the same TaskView as the inherited owner.
        this.owner2 = taskView;
    }
}
