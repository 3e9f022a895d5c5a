package com.garriro.race2.model;

import android.content.Context;

/**
 * A car: its list data (name, image, price in gold, stats from 0 to 100, difficulty stars) and the
 * player's state of it (unlocked, race points, refit parts). GameData holds the cars and saves
 * the state.
 */
public class Car {

    /** Stat points a refit adds. */
    public static final int REFIT_BONUS = 10;

    /** Set once the player has chosen a car in the garage; cleared when the garage opens. */
    public static boolean carSelected;

    private final int index;
    private final int nameRes;
    private final int imageRes;
    private final long price;
    private final int[] stats;
    private final int stars;

    private boolean unlocked;
    private int score;
    private boolean refitted;

    public Car(int index, int nameRes, int imageRes, long price, int maxSpeed, int acceleration,
            int handling, int wear, int stars) {
        this.index = index;
        this.nameRes = nameRes;
        this.imageRes = imageRes;
        this.price = price;
        this.stats = new int[]{maxSpeed, acceleration, handling, wear};
        this.stars = stars;
    }

    public int getIndex() {
        return index;
    }

    public String getName(Context ctx) {
        return ctx.getString(nameRes);
    }

    public int getImageRes() {
        return imageRes;
    }

    public long getPrice() {
        return price;
    }

    public int getLevel() {
        return index + 1;
    }

    public int getStars() {
        return stars;
    }

    private int stat(int i) {
        return Math.min(100, stats[i] + (refitted ? REFIT_BONUS : 0));
    }

    public int getMaxSpeed() {
        return stat(0);
    }

    public int getAcceleration() {
        return stat(1);
    }

    public int getHandling() {
        return stat(2);
    }

    /** Wear resistance: higher wears less. */
    public int getWear() {
        return stat(3);
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * Race points won with this car.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isRefitted() {
        return refitted;
    }

    public void setRefitted(boolean refitted) {
        this.refitted = refitted;
    }

    /** The fitted parts; null until the car is refitted. */
    public String getEngine() {
        return refitted ? "engine" : null;
    }

    public String getTires() {
        return refitted ? "tires" : null;
    }

    public String getNitro() {
        return refitted ? "nitro" : null;
    }
}
