package com.garriro.race2.data;

import android.content.SharedPreferences;

import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.prompt.TaskInfo;
import com.garriro.race2.prompt.TaskType;
import com.garriro.race2.util.DateUtil;
import com.tencent.tmgp.rcyufen.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Achievements (kind 1) and daily tasks (kind 2): the progress the game reports, completion and
 * rewards. Daily counts and daily rewards start again each day.
 */
public class AchievementManager {

    private static final TaskInfo[] TASKS = {
            new TaskInfo(1, 1, TaskType.firstUpGradeDriver, 1, "首次升级车手", ItemInfo.KEY_COIN, 10000),
            new TaskInfo(2, 1, TaskType.firstUpGCar, 1, "首次改装赛车", ItemInfo.KEY_COIN, 20000),
            new TaskInfo(3, 1, TaskType.rechargeByRMB, 1, "首次充值", ItemInfo.KEY_CHEST, 2),
            new TaskInfo(4, 1, TaskType.raceNum, 20, "完成20场比赛", ItemInfo.KEY_COIN, 20000),
            new TaskInfo(5, 1, TaskType.winRaceNum, 10, "获得10次冠军", ItemInfo.KEY_CHEST, 1),
            new TaskInfo(6, 1, TaskType.openChestNum, 10, "开启10个宝箱", ItemInfo.KEY_SPEED, 5),
            new TaskInfo(10, 1, TaskType.unLockDriverNum, 1, "拥有一位车手", ItemInfo.KEY_COIN, 10000),
            new TaskInfo(15, 1, TaskType.unLockCarNum, 3, "拥有3辆赛车", ItemInfo.KEY_CHEST, 1),
            new TaskInfo(17, 1, TaskType.missionAward, 1, "驾驶原厂赛车", ItemInfo.KEY_SAFE, 3),
            new TaskInfo(18, 1, TaskType.driverFullLevelNum, 1, "铁牛升到满级", ItemInfo.KEY_COIN, 50000),
            new TaskInfo(20, 1, TaskType.unLockCarNum, 10, "拥有全部赛车", ItemInfo.KEY_GOLDRACE_TICKET, 3),
            new TaskInfo(101, 2, TaskType.firstChampionInDay, 1, "今日首次夺冠", ItemInfo.KEY_CHEST, 1),
            new TaskInfo(102, 2, TaskType.raceNumInDay, 3, "今日完成3场比赛", ItemInfo.KEY_COIN, 5000),
            new TaskInfo(103, 2, TaskType.goldRaceInDay, 1, "今日参加夺金赛", ItemInfo.KEY_GOLDRACE_TICKET, 1),
            new TaskInfo(104, 2, TaskType.openChestInDay, 1, "今日开启1个宝箱", ItemInfo.KEY_ROCKET, 2)};

    private static final Map<TaskType, Integer> counts = new EnumMap<TaskType, Integer>(TaskType.class);

    /** Ids that the game unlocks itself (unlock(id)). */
    private static final Set<Integer> unlocked = new HashSet<Integer>();

    private static String day = "";

    /**
     * The tasks of a kind: 1 achievements, 2 daily tasks.
     */
    public static List getTasks(int kind) {
        checkDay();
        List<TaskInfo> tasks = new ArrayList<TaskInfo>();
        for (TaskInfo task : TASKS) {
            if (task.getKind() == kind) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /**
     * -1 for the tasks that only unlock(id) completes (they have no count); the number of unlocked
     * cars for unLockCarNum; else the count reported through addProgress.
     */
    public static int getProgress(TaskInfo task) {
        checkDay();
        switch (task.getTaskType()) {
            case unLockDriverNum:
            case driverFullLevelNum:
            case missionAward:
                return -1;
            case unLockCarNum:
                int n = 0;
                for (int i = 0; i < GameData.getCarCount(); i++) {
                    n += GameData.getCar(i).isUnlocked() ? 1 : 0;
                }
                return n;
            default:
                Integer count = counts.get(task.getTaskType());
                return count == null ? 0 : count;
        }
    }

    public static boolean isCompleted(TaskInfo task) {
        return unlocked.contains(task.getId()) || getProgress(task) >= task.getTargetCount();
    }

    public static int getRewardIcon(TaskInfo task) {
        switch (task.getRewardType()) {
            case KEY_SPEED:
                return R.drawable.task_reward_speed;
            case KEY_SAFE:
                return R.drawable.task_reward_safe;
            case KEY_ROCKET:
                return R.drawable.task_reward_rocket;
            case KEY_CHEST:
                return R.drawable.task_reward_key;
            case KEY_GOLDRACE_TICKET:
                return R.drawable.task_reward_ticket;
            default:
                return R.drawable.task_reward_gold;
        }
    }

    /**
     * Gives a completed task's reward to GameData once, marks it received and saves. A task not
     * completed, or already received, gives nothing.
     */
    public static void claimReward(TaskInfo task) {
        if (isCompleted(task) && !task.isRewardReceived()) {
            GameData.addAward(task.getRewardType(), task.getRewardCount());
            task.setRewardReceived(true);
            GameData.save();
        }
    }

    /**
     * Completes the task with this id; calling it again changes nothing.
     */
    public static void unlock(int id) {
        unlocked.add(id);
    }

    /**
     * A completed task waits for its reward to be claimed.
     */
    public static boolean hasNew() {
        for (TaskInfo task : TASKS) {
            if (isCompleted(task) && !task.isRewardReceived()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Some task had this much more of its kind done (races, wins, chests, upgrades, payments).
     */
    public static void addProgress(TaskType type, int amount) {
        checkDay();
        Integer count = counts.get(type);
        counts.put(type, (count == null ? 0 : count) + amount);
    }

    /**
     * A new day clears the daily counts and the daily rewards taken.
     */
    private static void checkDay() {
        String today = DateUtil.today();
        if (!today.equals(day)) {
            day = today;
            for (TaskType type : TaskType.values()) {
                if (type.isDaily()) {
                    counts.remove(type);
                }
            }
            for (TaskInfo task : TASKS) {
                if (task.getKind() == 2) {
                    task.setRewardReceived(false);
                }
            }
        }
    }

    static void load(SharedPreferences prefs) {
        counts.clear();
        unlocked.clear();
        for (TaskType type : TaskType.values()) {
            if (prefs.contains("count_" + type)) {
                counts.put(type, prefs.getInt("count_" + type, 0));
            }
        }
        for (TaskInfo task : TASKS) {
            task.setRewardReceived(prefs.getBoolean("received_" + task.getId(), false));
            if (prefs.getBoolean("unlocked_" + task.getId(), false)) {
                unlocked.add(task.getId());
            }
        }
        day = prefs.getString("taskDay", "");
        checkDay();
    }

    static void save(SharedPreferences.Editor editor) {
        for (TaskType type : TaskType.values()) {
            Integer count = counts.get(type);
            editor.putInt("count_" + type, count == null ? 0 : count);
        }
        for (TaskInfo task : TASKS) {
            editor.putBoolean("received_" + task.getId(), task.isRewardReceived());
            editor.putBoolean("unlocked_" + task.getId(), unlocked.contains(task.getId()));
        }
        editor.putString("taskDay", day);
    }
}
