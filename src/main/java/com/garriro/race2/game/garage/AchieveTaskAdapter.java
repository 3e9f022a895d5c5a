package com.garriro.race2.game.garage;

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

/**
 * Rows for the achievement tab, the same recycling scheme as DailyTaskAdapter but with its own
 * item layout and holder type. A recycled view always comes from this list, so its tag holds a
 * PrizeTaskViewHolder.
 */
class AchieveTaskAdapter extends BaseAdapter {
	final TaskView owner;

	AchieveTaskAdapter(TaskView owner) {
		this.owner = owner;
	}

	public int getCount() {
		return owner.achieveTasks.size();
	}

	public Object getItem(int position) {
		return owner.achieveTasks.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PrizeTaskViewHolder holder;
		if (convertView == null) {
			holder = new PrizeTaskViewHolder(owner);
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.achieve_task_list_item, null);
			holder.thumbnail2 = (ImageView) convertView.findViewById(R.id.imgTaskItemBg);
			holder.titleText2 = (TextView) convertView.findViewById(R.id.tvAchieveTasktitle);
			// Unit 0 is pixels. Sizes scale with screen width.
			holder.titleText2.setTextSize(0, owner.scaler.scaleWidth(18));
			holder.descText2 = (TextView) convertView.findViewById(R.id.tvAchieveTaskRate);
			holder.descText2.setTextSize(0, owner.scaler.scaleWidth(20));
			holder.progressBar2 = (ProgressBar) convertView.findViewById(R.id.progressAchieve);
			holder.rewardIcon2 = (ImageView) convertView.findViewById(R.id.imgAchieveTaskGet);
			holder.rewardText2 = (TextView) convertView.findViewById(R.id.tvAchieveGetNum);
			holder.rewardText2.setTextSize(0, owner.scaler.scaleWidth(18));
			holder.doneMark2 = (ImageView) convertView.findViewById(R.id.imgAchieveTaskDone);
			convertView.setTag(holder);
		} else {
			holder = (PrizeTaskViewHolder) convertView.getTag();
		}
		// Shared with the daily adapter. Whichever list builds a row first creates the 654 by 54
		// scaled params.
		if (owner.itemLayoutParams == null)
			owner.itemLayoutParams = new AbsListView.LayoutParams(owner.scaler.scaleWidth(654), owner.scaler.scaleHeight(54));
		convertView.setLayoutParams(owner.itemLayoutParams);
		// Puts the position in the done mark's tag for the click listener.
		owner.bindAchieveClick(holder, position);
		owner.bindAchieveItem(holder, (TaskInfo) owner.achieveTasks.get(position));
		return convertView;
	}
}
