package com.garriro.race2.game.garage;

import android.view.View;

import com.garriro.race2.data.AchievementManager;
import com.garriro.race2.prompt.TaskInfo;
import com.garriro.race2.util.ClickGuard;
import com.tencent.tmgp.rcyufen.R;

/**
 * Twin of TaskClickListener for the regular list, using dailyTasks, dailyAdapter and the holder's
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
            owner.clickLogger.logClick("race3d_click_ok");
            AchievementManager.claimReward((TaskInfo) owner.dailyTasks.get(index));
            holder.doneMark.setBackgroundResource(R.drawable.img_task_done);
            owner.dailyAdapter.notifyDataSetChanged();
            // Tells claimCallback after the adapter refresh, the same as the prize list
            // does.
            owner.claimCallback.onAction(null);
        }
    }
}
