package com.garriro.race2.data;

import android.content.SharedPreferences;

import com.garriro.race2.prompt.CarInfo;
import com.garriro.race2.prompt.TaskType;

/**
 * Keeps the drivers' levels (CarInfo.getAll()) in the saved game.
 */
public class DriverStore {

    private final int[] savedLevels = new int[CarInfo.getAll().length];

    void load(SharedPreferences prefs) {
        for (CarInfo driver : CarInfo.getAll()) {
            savedLevels[driver.getId()] = prefs.getInt("driver" + driver.getId(), 0);
            driver.applyLevel(savedLevels[driver.getId()]);
        }
    }

    void save(SharedPreferences.Editor editor) {
        for (CarInfo driver : CarInfo.getAll()) {
            editor.putInt("driver" + driver.getId(), driver.getLevel());
        }
    }

    /**
     * Saves the driver as it stands; a level gained counts for the upgrade task.
     */
    public void saveDriver(CarInfo driver) {
        if (driver.getLevel() > savedLevels[driver.getId()] && savedLevels[driver.getId()] >= 1) {
            AchievementManager.addProgress(TaskType.firstUpGradeDriver, 1);
        }
        savedLevels[driver.getId()] = driver.getLevel();
        GameData.save();
    }

    /**
     * Owning a driver: it starts at level 1.
     */
    public void ownDriver(int index) {
        CarInfo driver = CarInfo.getAll()[index];
        driver.applyLevel(1);
        saveDriver(driver);
    }

    /**
     * The full upgrade: brings the driver to the full level.
     */
    public void unlockDriver(int index) {
        CarInfo driver = CarInfo.getAll()[index];
        driver.applyLevel(CarInfo.MAX_LEVEL);
        saveDriver(driver);
    }
}
