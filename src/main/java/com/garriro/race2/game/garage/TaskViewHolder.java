/*
 * Holds one task row's views and its owning TaskView; PrizeTaskViewHolder extends it, and
 * TaskClaimListener sets doneMark after a claim.
 */
package com.garriro.race2.game.garage;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class TaskViewHolder {
    final TaskView owner;
    ImageView itemBg;
    TextView titleText;
    TextView progressText;
    ProgressBar progressBar;
    ImageView rewardIcon;
    TextView rewardText;
    ImageView doneMark;

    TaskViewHolder(TaskView owner) {
        this.owner = owner;
    }
}
