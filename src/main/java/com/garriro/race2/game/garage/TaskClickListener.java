package com.garriro.race2.game.garage;

import android.view.View;

import com.garriro.race2.data.AchievementManager;
import com.garriro.race2.prompt.TaskInfo;
import com.garriro.race2.util.ClickGuard;
import com.tencent.tmgp.rcyufen.R;

/**
 * Claims the reward for one row of the prize task list and marks that row done.
 */
class TaskClickListener implements View.OnClickListener {
    private final PrizeTaskViewHolder holder;
    final TaskView owner;

    TaskClickListener(TaskView owner, PrizeTaskViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // the view's tag holds the index of the task in the list
        int index = Integer.parseInt(view.getTag().toString());
        // The tag is parsed before the fast-click check. A null or non-numeric tag throws even for
        // a click that would be ignored.
        if (!ClickGuard.isFastClick()) {
            owner.clickLogger.logClick("race3d_click_ok");
            // This uses achieveTasks, achieveAdapter and achieveDoneMark, not the regular task
            // fields.
            AchievementManager.claimReward((TaskInfo) owner.achieveTasks.get(index));
            holder.achieveDoneMark.setBackgroundResource(R.drawable.img_task_done);
            owner.achieveAdapter.notifyDataSetChanged();
            owner.claimCallback.onAction(null);
        }
    }
}
