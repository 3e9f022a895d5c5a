package com.garriro.race2.data;

/**
 * A map of the standard mode: its data (name, difficulty 1 to 5, gold prizes for first, second
 * and third, unlock cost in gold, images) and the player's records on it (best rank, 0 before the
 * first race; best and last time in ms; best prize won).
 */
public class LevelInfo {

    private final int index;
    private final String name;
    private final int difficulty;
    private final int[] prizes;
    private final long lockCost;
    private final int imageRes;
    private final int minimapRes;

    boolean unlocked;
    int bestRank;
    long bestTime;
    long lastTime;
    int bestGold;

    LevelInfo(int index, String name, int difficulty, int first, int second, int third,
            long lockCost, int imageRes, int minimapRes) {
        this.index = index;
        this.name = name;
        this.difficulty = difficulty;
        this.prizes = new int[]{first, second, third};
        this.lockCost = lockCost;
        this.imageRes = imageRes;
        this.minimapRes = minimapRes;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getDifficulty() {
        return difficulty;
    }

    /**
     * The gold prize of a rank: 1, 2 or 3; any other rank wins nothing.
     */
    public int getPrize(int rank) {
        return rank >= 1 && rank <= 3 ? prizes[rank - 1] : 0;
    }

    public long getLockCost() {
        return lockCost;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getMinimapRes() {
        return minimapRes;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public int getBestRank() {
        return bestRank;
    }

    public long getBestTime() {
        return bestTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getBestGold() {
        return bestGold;
    }
}
