/*
 * Shows tasks in a two-tab panel, with daily tasks on the first tab and achievement tasks on the
 * second, each in its own ListView. The constructor loads both task lists before building the
 * views, since whether an adapter is created depends on its list being empty. The package-private
 * fields are state shared with the row adapters and the tab listener. The adapters read the lists,
 * scaler and row size, and call back into bindDailyItem or bindAchieveItem for each row.
 * TaskTabListener reads the tab host, the tab icons and their highlight backgrounds.
 */
package com.garriro.race2.game.garage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.game.ClickLogger;
import com.garriro.race2.prompt.TaskInfo;
import com.garriro.race2.prompt.TaskType;
import com.tencent.tmgp.rcyufen.R;

import java.util.List;

public class TaskView extends ScaledLayout {
	private AbsoluteLayout taskLayout;

	private ListView dailyTaskList;

	private ListView achieveTaskList;

	TabHost taskTabHost;

	ImageView[] tabIcons;

	com.garriro.race2.dialog.DialogCallback claimCallback;

	Context context;

	BaseAdapter dailyAdapter;

	BaseAdapter achieveAdapter;

	List dailyTasks;

	List achieveTasks;

	/**
	 * Highlight backgrounds indexed like the tabs, daily at 0 and achievement at 1; a tab's icon
	 * carries its entry only while that tab is selected, and background 0 clears it.
	 */
	int[] tabBackgrounds;

	public ShineLightView backdrop;

	ClickLogger clickLogger;

	/**
	 * Created lazily by the first row either adapter draws, then reused for all rows of both
	 * lists.
	 */
	AbsListView.LayoutParams itemLayoutParams;

	public TaskView(Context context, com.garriro.race2.dialog.DialogCallback claimCallback, ClickLogger clickLogger) {
		super(context);
		this.context = context;
		this.claimCallback = claimCallback;
		this.clickLogger = clickLogger;
		backdrop = new ShineLightView(context);

		// Must be set before initLayout, because restoreSelectedTab reads it while the tabs are
		// built.
		tabBackgrounds = new int[] {
				R.drawable.img_daily_task_tab, R.drawable.img_achievement_tab
		};
		// The lists load first because createAdapters skips the adapter for an empty list.
		loadTaskLists();
		initLayout();
	}

	private void loadTaskLists() {
		dailyTasks = com.garriro.race2.data.AchievementManager.getTasks(2);
		achieveTasks = com.garriro.race2.data.AchievementManager.getTasks(1);
	}

	/**
	 * Rects are applied on every bind, since a recycled row may still carry the reward-text and
	 * done-mark rects of a different task.
	 */
	void bindAchieveItem(PrizeTaskViewHolder holder, TaskInfo task) {
		scaler.applyRect(holder.achieveItemBg, PanelRects.itemBgRect);
		scaler.applyRect(holder.achieveTitleText, PanelRects.achieveTitleTextRect);
		scaler.applyRect(holder.achieveProgressText, PanelRects.achieveProgressTextRect);
		scaler.applyRect(holder.achieveProgressBar, PanelRects.achieveProgressBarRect);
		scaler.applyRect(holder.achieveRewardIcon, PanelRects.achieveRewardBoxRect);
		if (task.getRewardType() == ItemInfo.KEY_CHEST || task.getRewardType() == ItemInfo.KEY_GOLDRACE_TICKET) {
			scaler.applyRect(holder.achieveRewardText, PanelRects.achieveChestRewardTextRect);
		} else {
			scaler.applyRect(holder.achieveRewardText, PanelRects.achieveRewardTextRect);
		}

		// These task types show no progress, only the reward and the done mark.
		if (task.getTaskType() == TaskType.firstUpGradeDriver || task.getTaskType() == TaskType.missionAward || task.getTaskType() == TaskType.firstUpGCar || task.getTaskType() == TaskType.rechargeByRMB
				|| task.getTaskType() == TaskType.driverFullLevelNum) {
			holder.achieveProgressBar.setVisibility(View.GONE);
			holder.achieveProgressText.setVisibility(View.GONE);
		} else {
			holder.achieveProgressBar.setVisibility(View.VISIBLE);
			holder.achieveProgressText.setVisibility(View.VISIBLE);
			if (com.garriro.race2.data.AchievementManager.getProgress(task) != -1) {
				holder.achieveProgressBar.setMax(task.getTargetCount());
				// A completed task shows its target on both sides whatever getProgress returns:
				// with a target of 10 the text reads 10/10 and the bar is full.
				if (com.garriro.race2.data.AchievementManager.isCompleted(task)) {
					holder.achieveProgressText.setText(task.getTargetCount() + "/" + task.getTargetCount());
					holder.achieveProgressBar.setProgress(task.getTargetCount());
				} else {
					holder.achieveProgressText.setText(com.garriro.race2.data.AchievementManager.getProgress(task) + "/" + task.getTargetCount());
					holder.achieveProgressBar.setProgress(com.garriro.race2.data.AchievementManager.getProgress(task));
				}
			} else if (task.getTaskType() == TaskType.unLockDriverNum) {
				holder.achieveProgressBar.setVisibility(View.GONE);
				holder.achieveProgressText.setVisibility(View.GONE);
			}
		}
		// Done and claimed shows a finished mark that takes no clicks. Done but unclaimed shows
		// the claim button in its own rect. Unfinished hides the mark.
		if (com.garriro.race2.data.AchievementManager.isCompleted(task)) {
			if (task.isRewardReceived()) {
				holder.achieveDoneMark.setBackgroundResource(R.drawable.img_task_done);
				holder.achieveDoneMark.setClickable(false);
				scaler.applyRect(holder.achieveDoneMark, PanelRects.achieveDoneMarkRect);
				holder.achieveDoneMark.setVisibility(View.VISIBLE);
			} else {
				holder.achieveDoneMark.setBackgroundResource(R.drawable.img_get_award_task_btn);
				scaler.applyRect(holder.achieveDoneMark, PanelRects.achieveClaimButtonRect);
				holder.achieveDoneMark.setVisibility(View.VISIBLE);
			}
		} else {
			holder.achieveDoneMark.setVisibility(View.GONE);
		}
		holder.achieveTitleText.setText(task.getTitle());
		holder.achieveRewardIcon.setBackgroundResource(com.garriro.race2.data.AchievementManager.getRewardIcon(task));
		// Counts show with an x prefix, so a count of 500 reads x500.
		holder.achieveRewardText.setText("x" + task.getRewardCount());
	}

	/**
	 * Same flow as bindAchieveItem with the daily rects, except that a completed daily task shows
	 * its raw progress rather than the target twice; progress 3 of target 5 reads 3/5.
	 */
	void bindDailyItem(TaskViewHolder holder, TaskInfo task) {
		scaler.applyRect(holder.itemBg, PanelRects.itemBgRect);
		scaler.applyRect(holder.titleText, PanelRects.titleTextRect);
		scaler.applyRect(holder.progressText, PanelRects.progressTextRect);
		scaler.applyRect(holder.progressBar, PanelRects.progressBarRect);
		scaler.applyRect(holder.rewardIcon, PanelRects.rewardBoxRect);
		if (task.getRewardType() == ItemInfo.KEY_CHEST || task.getRewardType() == ItemInfo.KEY_GOLDRACE_TICKET) {
			scaler.applyRect(holder.rewardText, PanelRects.chestRewardTextRect);
		} else {
			scaler.applyRect(holder.rewardText, PanelRects.rewardTextRect);
		}

		// firstChampionInDay and missionAward tasks hide both progress views.
		if (task.getTaskType() == TaskType.firstChampionInDay || task.getTaskType() == TaskType.missionAward) {
			holder.progressBar.setVisibility(View.GONE);
			holder.progressText.setVisibility(View.GONE);
		} else {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressText.setVisibility(View.VISIBLE);
			if (com.garriro.race2.data.AchievementManager.getProgress(task) != -1) {
				holder.progressText.setText(com.garriro.race2.data.AchievementManager.getProgress(task) + "/" + task.getTargetCount());
				holder.progressBar.setMax(task.getTargetCount());
				holder.progressBar.setProgress(com.garriro.race2.data.AchievementManager.getProgress(task));
			}
		}
		if (com.garriro.race2.data.AchievementManager.isCompleted(task)) {
			if (task.isRewardReceived()) {
				holder.doneMark.setBackgroundResource(R.drawable.img_task_done);
				holder.doneMark.setClickable(false);
				scaler.applyRect(holder.doneMark, PanelRects.doneMarkRect);
				holder.doneMark.setVisibility(View.VISIBLE);
			} else {
				holder.doneMark.setBackgroundResource(R.drawable.img_get_award_task_btn);
				scaler.applyRect(holder.doneMark, PanelRects.claimButtonRect);
				holder.doneMark.setVisibility(View.VISIBLE);
			}
		} else {
			holder.doneMark.setVisibility(View.GONE);
		}
		holder.titleText.setText(task.getTitle());
		holder.rewardIcon.setBackgroundResource(com.garriro.race2.data.AchievementManager.getRewardIcon(task));
		holder.rewardText.setText("x" + task.getRewardCount());
	}

	/**
	 * An empty list leaves its adapter null; attachAdapters then gives that ListView no adapter,
	 * so it shows no rows.
	 */
	private void createAdapters() {
		if (!dailyTasks.isEmpty())
			createDailyAdapter();
		if (!achieveTasks.isEmpty())
			createAchieveAdapter();
	}

	private void attachAdapters() {
		dailyTaskList.setAdapter(dailyAdapter);
		achieveTaskList.setAdapter(achieveAdapter);
	}

	private void setupTabs() {
		// Both icons share one scaled 349 by 46 params object and start unhighlighted.
		tabIcons = new ImageView[2];
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(349), scaler.scaleHeight(46));
		for (int i = 0; i < tabIcons.length; i++) {
			tabIcons[i] = new ImageView(context);
			tabIcons[i].setLayoutParams(layoutParams);
			tabIcons[i].setBackgroundResource(0);
		}

		// The tags dailyTask and achievementTask are the strings TaskTabListener compares against;
		// tab 0 is daily and tab 1 is achievement.
		taskTabHost.addTab(taskTabHost.newTabSpec("dailyTask").setIndicator(tabIcons[0]).setContent(R.id.absLayDailyTask));
		taskTabHost.addTab(taskTabHost.newTabSpec("achievementTask").setIndicator(tabIcons[1]).setContent(R.id.absLayAchieveTask));
	}

	/**
	 * Runs before the tab listener is set, so it moves the highlight itself. The first step lights
	 * the tab that addTab left current. If only achievement tasks exist, tab 1 is selected and the
	 * highlight moves from tab 0 to tab 1. With neither kind, tab 0 stays selected and lit.
	 */
	private void restoreSelectedTab() {
		if (taskTabHost != null) {
			tabIcons[taskTabHost.getCurrentTab()].setBackgroundResource(tabBackgrounds[taskTabHost.getCurrentTab()]);
		}
		if (com.garriro.race2.data.GameData.getInstance().hasDailyTask()) {
			taskTabHost.setCurrentTab(0);
		} else if (com.garriro.race2.data.GameData.getInstance().hasAchieveTask()) {
			taskTabHost.setCurrentTab(1);
			tabIcons[1].setBackgroundResource(tabBackgrounds[1]);
			tabIcons[0].setBackgroundResource(0);
		}
	}

	private void setTabListener() {
		if (taskTabHost != null) {
			taskTabHost.setOnTabChangedListener(new TaskTabListener(this));
		}
	}

	private void createDailyAdapter() {
		dailyAdapter = new DailyTaskAdapter(this);
	}

	private void createAchieveAdapter() {
		achieveAdapter = new AchieveTaskAdapter(this);
	}

	protected void bindAchieveClick(PrizeTaskViewHolder holder, int position) {
		// The row position is stored on the mark as its tag, and a TaskClickListener is attached
		// only while the mark is visible.
		holder.achieveDoneMark.setTag(position);
		if (holder.achieveDoneMark.getVisibility() == View.VISIBLE)
			holder.achieveDoneMark.setOnClickListener(new TaskClickListener(this, holder));
	}

	protected void bindDailyClick(TaskViewHolder holder, int position) {
		// Same as bindAchieveClick, but daily rows get a TaskClaimListener.
		holder.doneMark.setTag(position);
		if (holder.doneMark.getVisibility() == View.VISIBLE)
			holder.doneMark.setOnClickListener(new TaskClaimListener(this, holder));
	}

	@Override
	public void initViews() {
		setBackgroundResource(R.drawable.img_check_car_background);
		addView(backdrop);

		View view = LayoutInflater.from(getContext()).inflate(R.layout.lay_task_new, null);
		taskLayout = (AbsoluteLayout) view.findViewById(R.id.absLayTask);
		dailyTaskList = (ListView) view.findViewById(R.id.listDailyTask);
		achieveTaskList = (ListView) view.findViewById(R.id.listAchieveTask);
		taskTabHost = (TabHost) view.findViewById(R.id.tabHostTask);
		// setup must run before any tab is added, since this TabHost comes from a layout rather
		// than a TabActivity.
		taskTabHost.setup();
		setupTabs();
		restoreSelectedTab();
		addView(view);
	}

	@Override
	public void applyLayout() {
		scaler.applyRect(taskLayout, PanelRects.fullPanelRect);
		scaler.applyRect(taskTabHost, PanelRects.tabHostRect);
		scaler.applyRect(dailyTaskList, PanelRects.dailyListRect);
		scaler.applyRect(achieveTaskList, PanelRects.achieveListRect);
	}

	/**
	 * Views must exist before applyLayout sizes them and before adapters attach to the lists. The
	 * listener is set after restoreSelectedTab, so the initial selection triggers no toast or
	 * highlight from it.
	 */
	private void initLayout() {
		initViews();
		applyLayout();
		setTabListener();
		createAdapters();
		attachAdapters();
	}
}
