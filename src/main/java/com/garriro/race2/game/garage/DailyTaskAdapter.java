/*
 * Supplies the rows of the daily task list from the owning TaskView's dailyTasks, in the same way
 * as the achievement list but with the daily row layout and a TaskViewHolder. A recycled row
 * reuses the holder found in its tag. A new row is inflated, has its children found and sized
 * once, and stores its holder. Each row then receives the size it shares with the achievement
 * list, before the owner binds its claim click and its contents.
 */
package com.garriro.race2.game.garage;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garriro.race2.prompt.TaskInfo;
import com.tencent.tmgp.rcyufen.R;

class DailyTaskAdapter extends BaseAdapter {
	final TaskView owner;

	DailyTaskAdapter(TaskView owner) {
		this.owner = owner;
	}

	public int getCount() {
		return owner.dailyTasks.size();
	}

	public Object getItem(int position) {
		return owner.dailyTasks.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder;
		if (convertView == null) {
			holder = new TaskViewHolder(owner);
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.daily_task_list_item, null);
			holder.itemBg = (ImageView) convertView.findViewById(R.id.imgTaskItemBg);
			holder.titleText = (TextView) convertView.findViewById(R.id.tvDailyTasktitle);
			// Sizes are in pixels and scale with screen width, not text scale.
			holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.scaler.scaleWidth(18));
			holder.progressText = (TextView) convertView.findViewById(R.id.tvDailyTaskRate);
			holder.progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.scaler.scaleWidth(20));
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressDaily);
			holder.rewardIcon = (ImageView) convertView.findViewById(R.id.imgDailyTaskGet);
			holder.rewardText = (TextView) convertView.findViewById(R.id.tvDailyGetNum);
			holder.rewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.scaler.scaleWidth(18));
			holder.doneMark = (ImageView) convertView.findViewById(R.id.imgDailyTaskDone);
			convertView.setTag(holder);
		} else {
			// The tag is the TaskViewHolder stored when this row was first inflated by this
			// adapter.
			holder = (TaskViewHolder) convertView.getTag();
		}
		// Built by whichever adapter draws a row first and then reused by both lists, so every
		// task row has the same scaled 654 by 54 size.
		if (owner.itemLayoutParams == null)
			owner.itemLayoutParams = new AbsListView.LayoutParams(owner.scaler.scaleWidth(654), owner.scaler.scaleHeight(54));
		convertView.setLayoutParams(owner.itemLayoutParams);
		owner.bindDailyClick(holder, position);
		owner.bindDailyItem(holder, (TaskInfo) owner.dailyTasks.get(position));

		return convertView;
	}
}
