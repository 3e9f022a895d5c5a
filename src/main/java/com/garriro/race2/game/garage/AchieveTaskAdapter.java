/*
 * Supplies the rows of the achievement task list from the owning TaskView's achieveTasks. A new
 * row is inflated only when the list offers no recycled view. Its child views are found once,
 * given pixel text sizes, and kept in a PrizeTaskViewHolder stored as the row's tag. Every row,
 * new or recycled, then gets the shared item size and is handed back to the owner. The owner binds
 * the click target and fills the row from the task at that position.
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

class AchieveTaskAdapter extends BaseAdapter {
	/**
	 * Source of the task list, context, scaler and the shared row size; the adapter keeps nothing
	 * else.
	 */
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
		// Ids are plain positions, so an id changes whenever the list's contents shift.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PrizeTaskViewHolder holder;
		if (convertView == null) {
			holder = new PrizeTaskViewHolder(owner);
			// With no parent given, the row root's XML layout params are dropped, which is why
			// explicit params are set further down for every row.
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.achieve_task_list_item, null);
			holder.achieveItemBg = (ImageView) convertView.findViewById(R.id.imgTaskItemBg);
			holder.achieveTitleText = (TextView) convertView.findViewById(R.id.tvAchieveTasktitle);
			// Sizes are in pixels and scale with screen width.
			holder.achieveTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.scaler.scaleWidth(18));
			holder.achieveProgressText = (TextView) convertView.findViewById(R.id.tvAchieveTaskRate);
			holder.achieveProgressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.scaler.scaleWidth(20));
			holder.achieveProgressBar = (ProgressBar) convertView.findViewById(R.id.progressAchieve);
			holder.achieveRewardIcon = (ImageView) convertView.findViewById(R.id.imgAchieveTaskGet);
			holder.achieveRewardText = (TextView) convertView.findViewById(R.id.tvAchieveGetNum);
			holder.achieveRewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.scaler.scaleWidth(18));
			holder.achieveDoneMark = (ImageView) convertView.findViewById(R.id.imgAchieveTaskDone);
			convertView.setTag(holder);
		} else {
			holder = (PrizeTaskViewHolder) convertView.getTag();
		}
		if (owner.itemLayoutParams == null)
			owner.itemLayoutParams = new AbsListView.LayoutParams(owner.scaler.scaleWidth(654), owner.scaler.scaleHeight(54));
		convertView.setLayoutParams(owner.itemLayoutParams);
		owner.bindAchieveClick(holder, position);
		owner.bindAchieveItem(holder, (TaskInfo) owner.achieveTasks.get(position));
		return convertView;
	}
}
