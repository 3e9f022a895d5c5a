package com.garriro.race2.game.garage;

import android.widget.TabHost;
import android.widget.Toast;

import com.garriro.race2.data.GameData;
import com.tencent.tmgp.rcyufen.R;

/**
 * Keeps the user off a tab with no tasks. When only one kind exists, choosing the other shows a
 * short toast and switches back. That switch calls this listener again, which
 * then changes nothing.
 */
class TaskTabListener implements TabHost.OnTabChangeListener {
	final TaskView owner;

	TaskTabListener(TaskView owner) {
		this.owner = owner;
	}

	public void onTabChanged(String tabId) {
		if (GameData.getInstance().hasDailyTask() && !GameData.getInstance().hasAchieveTask()) {
			if ("achievementTask".equals(owner.taskTabHost.getCurrentTabTag())) {
				Toast.makeText(owner.context, owner.context.getResources().getString(R.string.task_only_daily), Toast.LENGTH_SHORT).show();
				owner.taskTabHost.setCurrentTab(0);
			}
		} else if (GameData.getInstance().hasAchieveTask() && !GameData.getInstance().hasDailyTask()) {
			if ("dailyTask".equals(owner.taskTabHost.getCurrentTabTag())) {
				Toast.makeText(owner.context, owner.context.getResources().getString(R.string.task_only_achieve), Toast.LENGTH_SHORT).show();
				owner.taskTabHost.setCurrentTab(1);
			}
		} else {
			// When both kinds or neither exist, only the current tab's icon gets its image and the
			// others are cleared.
			for (int i = 0; i < owner.taskTabHost.getTabWidget().getChildCount(); i++) {
				if (owner.taskTabHost.getCurrentTab() == i) {
					owner.tabIcons[i].setBackgroundResource(owner.tabBackgrounds[i]);
				} else {
					owner.tabIcons[i].setBackgroundResource(0);
				}
			}
		}
	}
}
