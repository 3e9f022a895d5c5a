/*
 * Pairs one task's fixed definition, all final and set once by the constructor, with the one
 * changeable flag rewardReceived. The goal is reached when the count tracked for taskType meets
 * targetCount, and the reward is rewardCount of rewardType.
 */
package com.garriro.race2.prompt;

import com.garriro.race2.constant.ItemInfo;

/**
 * A daily task (kind 2) or an achievement (kind 1) and its reward. Progress and completion are
 * kept by data.AchievementManager.
 */
public class TaskInfo {

    private final int id;

    /**
     * Not checked here, so any int is accepted.
     */
    private final int kind;

    private final TaskType taskType;

    private final int targetCount;

    private final String title;

    private final ItemInfo rewardType;

    private final int rewardCount;

    /**
     * Starts false and changes only through setRewardReceived. Nothing in this class reads it
     * before a reward is granted, so callers must check and set it themselves.
     */
    private boolean rewardReceived;

    public TaskInfo(int id, int kind, TaskType taskType, int targetCount, String title,
            ItemInfo rewardType, int rewardCount) {
        this.id = id;
        this.kind = kind;
        this.taskType = taskType;
        this.targetCount = targetCount;
        this.title = title;
        this.rewardType = rewardType;
        this.rewardCount = rewardCount;
    }

    public int getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public String getTitle() {
        return title;
    }

    public ItemInfo getRewardType() {
        return rewardType;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public boolean isRewardReceived() {
        return rewardReceived;
    }

    public void setRewardReceived(boolean rewardReceived) {
        this.rewardReceived = rewardReceived;
    }
}
