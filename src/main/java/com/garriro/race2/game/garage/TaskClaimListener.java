package com.garriro.race2.game.garage;

import android.view.View;

import com.garriro.race2.data.AchievementManager;
import com.garriro.race2.model.TaskItem;
import com.garriro.race2.util.ClickGuard;
import com.tencent.tmgp.rcyufen.R;

/**
 * Twin of TaskClickListener for the regular list, using tasks, taskAdapter and the holder's
 * doneMark.
 */
class TaskClaimListener implements View.OnClickListener {
    private final TaskViewHolder holder;
    final TaskView owner;

    TaskClaimListener(TaskView owner, TaskViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // the view's tag holds the index of the task in the list
        int index = Integer.parseInt(view.getTag().toString());
        // Same order as TaskClickListener: the tag is parsed first, then the click is throttled by
        // ClickGuard.
        if (!ClickGuard.isFastClick()) {
            owner.soundPlayer.play("race3d_click_ok");
            AchievementManager.claimReward((TaskItem) owner.tasks.get(index));
            holder.doneMark.setBackgroundResource(R.drawable.img_task_done);
            owner.taskAdapter.notifyDataSetChanged();
            // Reports 0 to changeListener after the adapter refresh, the same as the prize list
            // does.
            owner.changeListener.onChanged(0);
        }
    }
}
