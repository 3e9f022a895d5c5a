package com.garriro.race2.prompt;

/**
 * What a task counts. Those marked daily count again from zero each day.
 */
public enum TaskType {
    firstUpGradeDriver(false),
    missionAward(false),
    firstUpGCar(false),
    rechargeByRMB(false),
    driverFullLevelNum(false),
    unLockDriverNum(false),
    unLockCarNum(false),
    raceNum(false),
    winRaceNum(false),
    openChestNum(false),
    firstChampionInDay(true),
    raceNumInDay(true),
    goldRaceInDay(true),
    openChestInDay(true);

    private final boolean daily;

    TaskType(boolean daily) {
        this.daily = daily;
    }

    public boolean isDaily() {
        return daily;
    }
}
