/*
 * Models four drivers, one per id, as parallel rows of the static tables. applyLevel derives all
 * five stats from the level with linear formulas, and the Next getters run the same formulas on
 * the level after, capped at MAX_LEVEL, to preview an upgrade. The plain setters overwrite one
 * value without touching the others, so a stat set through them stays out of line with the table
 * until applyLevel runs again. The cost methods read only level.
 */
package com.garriro.race2.prompt;

import com.tencent.tmgp.rcyufen.R;

/**
 * A driver. Level 0 means not owned; an owned driver goes from level 1 to 10. Its stats at each
 * level come from the table below; times are in milliseconds.
 */
public class CarInfo {

    public static final int MAX_LEVEL = 10;

    private static final String[] NAMES = {"阿飞", "小美", "铁牛", "闪电"};
    private static final String[] DESCRIPTIONS = {"路面金币加成", "修理费用更低", "比赛积分加成", "加速时间更长"};
    private static final int[] HEADS = {R.drawable.driver_head_1, R.drawable.driver_head_2,
            R.drawable.driver_head_3, R.drawable.driver_head_4};
    private static final int[] IMAGES = {R.drawable.driver_image_1, R.drawable.driver_image_2,
            R.drawable.driver_image_3, R.drawable.driver_image_4};
    /** Price in gold. */
    private static final int[] PRICES = {50000, 100000, 150000, 200000};
    /** Per level: road bonus %, repair cost % less, integral %, accelerate ms, missile ms less. */
    private static final int[][] STEPS = {{3, 1, 1, 100, 50}, {1, 3, 1, 50, 50},
            {1, 1, 3, 50, 50}, {1, 1, 1, 200, 100}};
    /** Upgrade from level L costs L times this, in gold. */
    private static final int[] UPGRADE_COSTS = {10000, 15000, 20000, 25000};

    /**
     * The constructor is private, so these four objects are the only drivers, shared by every
     * caller, and each starts at level 0 through applyLevel(0).
     */
    private static final CarInfo[] ALL = {new CarInfo(0), new CarInfo(1), new CarInfo(2), new CarInfo(3)};

    private final int id;
    private int level;
    private int roadBonus;
    private int repairCost;
    private int integral;
    private int accelerateTime;
    private int missileEfficiency;

    private CarInfo(int id) {
        this.id = id;
        applyLevel(0);
    }

    public static CarInfo[] getAll() {
        return ALL;
    }

    /**
     * Sets the level and the stats the table gives it.
     */
    public void applyLevel(int level) {
        // Example for driver 0 at level 3: road bonus 3*3=9, repair cost 100-1*3=97, integral
        // 1*3=3, accelerate time 1000+100*3=1300, missile time 3000-50*3=2850.
        this.level = level;
        roadBonus = roadBonusAt(level);
        repairCost = repairCostAt(level);
        integral = integralAt(level);
        accelerateTime = accelerateTimeAt(level);
        missileEfficiency = missileEfficiencyAt(level);
    }

    private int roadBonusAt(int lv) {
        return STEPS[id][0] * lv;
    }

    private int repairCostAt(int lv) {
        return 100 - STEPS[id][1] * lv;
    }

    private int integralAt(int lv) {
        return STEPS[id][2] * lv;
    }

    private int accelerateTimeAt(int lv) {
        return 1000 + STEPS[id][3] * lv;
    }

    private int missileEfficiencyAt(int lv) {
        return 3000 - STEPS[id][4] * lv;
    }

    /**
     * The cap means that at level 10 every Next getter returns the current value.
     */
    private int nextLevel() {
        return Math.min(level + 1, MAX_LEVEL);
    }

    public int getId() {
        return id;
    }

    public boolean isOwned() {
        return level >= 1;
    }

    public String getName() {
        return NAMES[id];
    }

    public String getDescription() {
        return DESCRIPTIONS[id];
    }

    public String getDriverNo() {
        return "NO." + (id + 1);
    }

    public int getHeadIconRes() {
        return HEADS[id];
    }

    public int getImageRes() {
        return IMAGES[id];
    }

    public int getPrice() {
        return PRICES[id];
    }

    /**
     * Gold for the next level; 0 at the full level.
     */
    public int getUpgradeCost() {
        // An unowned driver at level 0 is priced like level 1. For example, driver 1 at level 4
        // costs 15000*4=60000.
        return level >= MAX_LEVEL ? 0 : UPGRADE_COSTS[id] * Math.max(level, 1);
    }

    /**
     * Gold for every level left up to the full level.
     */
    public int getFullUpgradeCost() {
        int cost = 0;
        // Sums L times the unit for each level from the current one (or 1) up to 9. Driver 0 at
        // level 8 gives 80000+90000=170000, and at level 0 it gives 10000*45=450000.
        for (int lv = Math.max(level, 1); lv < MAX_LEVEL; lv++) {
            cost += UPGRADE_COSTS[id] * lv;
        }
        return cost;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        // Only the level changes here, and the stat fields keep their old values until applyLevel
        // is called.
        this.level = level;
    }

    public int getRoadBonus() {
        return roadBonus;
    }

    public void setRoadBonus(int roadBonus) {
        this.roadBonus = roadBonus;
    }

    public int getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(int repairCost) {
        this.repairCost = repairCost;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getAccelerateTime() {
        return accelerateTime;
    }

    public void setAccelerateTime(int accelerateTime) {
        this.accelerateTime = accelerateTime;
    }

    public int getMissileEfficiency() {
        return missileEfficiency;
    }

    public void setMissileEfficiency(int missileEfficiency) {
        this.missileEfficiency = missileEfficiency;
    }

    public int getRoadBonusNext() {
        return roadBonusAt(nextLevel());
    }

    public int getRepairCostNext() {
        return repairCostAt(nextLevel());
    }

    public int getIntegralNext() {
        return integralAt(nextLevel());
    }

    public int getAccelerateTimeNext() {
        return accelerateTimeAt(nextLevel());
    }

    public int getMissileEfficiencyNext() {
        return missileEfficiencyAt(nextLevel());
    }
}
