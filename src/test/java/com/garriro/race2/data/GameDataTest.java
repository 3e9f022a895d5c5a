/*
 * Tests the static game state in GameData and the task tracking in AchievementManager under
 * Robolectric. Every test begins from a freshly loaded game with an empty Account, so each
 * expected count starts from that state. The tests drive gold, cars, drivers, maps, props and
 * tasks through the static calls and then check what the state reports. One test saves, changes
 * the state, reloads and checks that only the saved state returns. The others cover race payouts
 * and bests, discount rules, score packs, claiming tasks, driver upgrades, the gold race gate and
 * reading the server's account JSON.
 */
package com.garriro.race2.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.prompt.CarInfo;
import com.garriro.race2.prompt.TaskInfo;
import com.garriro.race2.prompt.TaskType;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    /**
     * Runs before each test: it reloads saved data from the Robolectric application, then replaces
     * the account with an empty one, so no discount or promotion from server data applies.
     */
    @Before
    public void newGame() {
        GameData.load(RuntimeEnvironment.getApplication());
        GameData.setAccount(new Account());
    }

    /**
     * Searches the raw task list for the given kind and casts each element to TaskInfo. An id that
     * isn't there fails the test with an AssertionError carrying the id, instead of returning
     * null.
     */
    private static TaskInfo task(int kind, int id) {
        for (Object task : AchievementManager.getTasks(kind)) {
            if (((TaskInfo) task).getId() == id) {
                return (TaskInfo) task;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void savedGameComesBackAfterLoad() {
        // A fresh Robolectric application has nothing saved, so the first load reports a first
        // launch.
        assertTrue(GameData.firstLaunch);
        assertTrue(GameData.isDataValid());
        GameData.spendGold(30000, false);
        GameData.addGold(5000, false);
        GameData.unlockCar(2);
        GameData.setSelectedCar(2);
        GameData.addAward(ItemInfo.KEY_CHEST, 2);
        GameData.getDriverStore().ownDriver(1);
        GameData.setSelectedMapIndex(0);
        GameData.recordRace(1, 61000);
        AchievementManager.unlock(17);
        GameData.save();
        // These 99 gold come after save(), so the reload below discards them.
        GameData.addGold(99, false);

        GameData.load(RuntimeEnvironment.getApplication());
        assertFalse(GameData.firstLaunch);
        // 100000 at the start, minus 30000 spent, plus 5000 added, plus the 3000 that recordRace
        // pays for first place, gives 78000.
        assertEquals(100000 - 30000 + 5000 + 3000, GameData.getGold());
        assertSame(GameData.getCar(2), GameData.getSelectedCar());
        assertTrue(GameData.getCar(2).isUnlocked());
        assertEquals(100, GameData.getCar(2).getScore());
        assertEquals(2, GameData.getKeyCount());
        assertEquals(1, CarInfo.getAll()[1].getLevel());
        assertEquals(61000, GameData.getLevels()[0].getBestTime());
        // First place on map 0 unlocks map 1; the next test shows that second place on map 1
        // leaves map 2 locked.
        assertTrue(GameData.getLevels()[1].isUnlocked());
        assertTrue(AchievementManager.isCompleted(task(1, 17)));
        // Daily task 101 counted the one recorded race, and that count survived the save.
        assertEquals(1, AchievementManager.getProgress(task(2, 101)));
    }

    @Test
    public void raceRecordsKeepTheBestAndPayTheTopThree() {
        assertEquals(3000, GameData.recordRace(1, 70000));
        // Fourth place pays nothing; only the top places earn gold.
        assertEquals(0, GameData.recordRace(4, 65000));
        LevelInfo map = GameData.getCurrentLevel();
        // The fourth-place run of 65000 ms beats the earlier 70000, so the best time drops to
        // 65000. The best rank stays 1 and the best gold stays 3000, so each best is kept on its
        // own.
        assertEquals(1, map.getBestRank());
        assertEquals(65000, map.getBestTime());
        assertEquals(65000, map.getLastTime());
        assertEquals(3000, map.getBestGold());
        assertFalse(GameData.isGuideEnabled());
        GameData.setSelectedMapIndex(1);
        GameData.recordRace(2, 80000);
        // Second place doesn't unlock the next map.
        assertFalse(GameData.getLevels()[2].isUnlocked());
    }

    @Test
    public void discountAppliesOnlyWhenOpenWithItsCodeAndARateBelowOne() {
        // With an empty account, even the promotion's own code leaves the price unchanged.
        assertEquals(150000, GameData.getDiscountedPrice(150000, GameData.getPromotion().getCode()));
        GameData.setAccount(Account.fromJson("{\"discount\":{\"code\":\"S\",\"name\":\"sale\",\"rate\":0.8,\"open\":true}}"));
        assertEquals(0.8f, GameData.getDiscountRate("S"), 0.001f);
        // The code matches, the rate is 0.8 and the discount is open, so 150000 × 0.8 = 120000.
        // The code "T" or a null code pays full price.
        assertEquals(120000, GameData.getDiscountedPrice(150000, "S"));
        assertEquals(150000, GameData.getDiscountedPrice(150000, "T"));
        assertEquals(150000, GameData.getDiscountedPrice(150000, null));
        GameData.setAccount(Account.fromJson("{\"discount\":{\"code\":\"S\",\"rate\":0.8,\"open\":false}}"));
        // The discount is closed, so full price applies even though the code matches.
        assertEquals(150000, GameData.getDiscountedPrice(150000, "S"));
        GameData.setAccount(Account.fromJson("{\"discount\":{\"code\":\"S\",\"rate\":1.2,\"open\":true}}"));
        // A rate of 1.2 is not below one, so it is ignored and the price is not raised.
        assertEquals(150000, GameData.getDiscountedPrice(150000, "S"));
        GameData.setAccount(null);
        // After setAccount(null), getDiscountRate still reports the 1.2 from the last account.
        assertEquals(1.2f, GameData.getDiscountRate("S"), 0.001f);
    }

    @Test
    public void scoreIsTheCheapestPackThatCoversTheCost() {
        // getScore returns the smallest pack whose cost reaches the amount. 0 and 20000 give 200,
        // 20001 gives 400 and 150000 gives 1500. A cost beyond every pack gives 3000.
        assertEquals(200, GameData.getScore(0).getFactor());
        assertEquals(200, GameData.getScore(20000).getFactor());
        assertEquals(400, GameData.getScore(20001).getFactor());
        assertEquals(1500, GameData.getScore(150000).getFactor());
        assertEquals(3000, GameData.getScore(10000000).getFactor());
        // calcCost multiplies the two values: 200000 × 1.5 = 300000.
        assertEquals(300000, GameData.calcCost(200000, 1.5f));
    }

    @Test
    public void taskIsClaimedOnceWhenCompleted() {
        TaskInfo races = task(2, 102);
        // A single race advances daily task 102 to 1, which is not yet complete.
        GameData.recordRace(5, 90000);
        assertEquals(1, AchievementManager.getProgress(races));
        assertFalse(AchievementManager.isCompleted(races));
        long gold = GameData.getGold();
        // Claiming an incomplete task pays nothing and doesn't mark it received.
        AchievementManager.claimReward(races);
        assertEquals(gold, GameData.getGold());
        assertFalse(races.isRewardReceived());

        // Two more races complete the task and flag something new. Claiming twice pays the 5000
        // only once.
        AchievementManager.addProgress(TaskType.raceNumInDay, 2);
        assertTrue(AchievementManager.isCompleted(races));
        assertTrue(AchievementManager.hasNew());
        AchievementManager.claimReward(races);
        AchievementManager.claimReward(races);
        assertEquals(gold + 5000, GameData.getGold());
        assertTrue(races.isRewardReceived());

        TaskInfo ticket = task(2, 103);
        int tickets = GameData.getGoldTicketCount();
        // A gold race of 120 completes task 103, whose reward is one gold ticket.
        GameData.recordGoldRace(120);
        AchievementManager.claimReward(ticket);
        assertEquals(tickets + 1, GameData.getGoldTicketCount());
        assertTrue(GameData.getInstance().hasDailyTask());
    }

    @Test
    public void unlockIsIdempotentAndUnlockOnlyTasksHaveNoCount() {
        TaskInfo driver = task(1, 10);
        // Task 10 of kind 1 has no count, so its progress reads -1 until it is unlocked.
        assertEquals(-1, AchievementManager.getProgress(driver));
        assertFalse(AchievementManager.isCompleted(driver));
        AchievementManager.unlock(10);
        // A second unlock changes nothing. An unlock after the claim neither resets the received
        // flag nor raises the new flag.
        AchievementManager.unlock(10);
        assertTrue(AchievementManager.isCompleted(driver));
        AchievementManager.claimReward(driver);
        AchievementManager.unlock(10);
        assertTrue(driver.isRewardReceived());
        assertFalse(AchievementManager.hasNew());
        assertEquals(1, AchievementManager.getProgress(task(1, 15)));
    }

    @Test
    public void driverUpgradesAndFullUpgrade() {
        CarInfo driver = CarInfo.getAll()[2];
        assertFalse(driver.isOwned());
        GameData.getDriverStore().ownDriver(2);
        int cost = driver.getFullUpgradeCost();
        // 20000 × 45 = 900000.
        assertEquals(20000 * 45, cost);
        int next = driver.getIntegralNext();
        // Moving the level on sets the integral to what getIntegralNext reported before the move.
        driver.applyLevel(2);
        assertEquals(next, driver.getIntegral());
        // Saving the upgraded driver advances kind-1 task 1 to 1.
        GameData.getDriverStore().saveDriver(driver);
        assertEquals(1, AchievementManager.getProgress(task(1, 1)));
        // unlockDriver raises the driver to MAX_LEVEL. At that level nothing is left to buy, so
        // the upgrade cost is 0 and the next integral equals the current one.
        GameData.getDriverStore().unlockDriver(2);
        assertEquals(CarInfo.MAX_LEVEL, driver.getLevel());
        assertEquals(0, driver.getUpgradeCost());
        assertEquals(driver.getIntegral(), driver.getIntegralNext());
    }

    @Test
    public void propsKeysAndTheGoldRaceGate() {
        assertTrue(GameData.useProp(ItemInfo.KEY_ROCKET));
        // Missile counts come back as strings.
        assertEquals("4", GameData.getMissileCount());
        GameData.addAward(ItemInfo.KEY_UNLOCK_CAR, 6);
        assertTrue(GameData.getCar(6).isUnlocked());
        // Opening a chest with a key spends the key and advances daily task 104.
        GameData.chestOpened(true);
        assertEquals(0, GameData.getKeyCount());
        assertEquals(1, AchievementManager.getProgress(task(2, 104)));

        assertEquals(0, GameData.getGoldRaceWait());
        // Entering the gold race starts a wait. A second entry still succeeds and leaves no
        // tickets, and a third is refused.
        assertTrue(GameData.enterGoldRace());
        assertTrue(GameData.getGoldRaceWait() > 0);
        assertTrue(GameData.enterGoldRace());
        assertEquals(0, GameData.getGoldTicketCount());
        assertFalse(GameData.enterGoldRace());
        // No driver has been selected in a fresh game, so the selection is null.
        assertNull(GameData.getSelectedDriver());
    }

    @Test
    public void accountReadsTheServerAnswer() {
        Account account = Account.fromJson("{\"promotion\":{\"msg\":\"m\",\"showLocal\":\"3\"},\"paid\":true,"
                + "\"notice\":\"n\",\"weekCard\":true,\"newUser\":true}");
        // showLocal is read as the string "3". The fields that are missing read as defaults: no
        // message, an inactive month card and no update info.
        assertEquals("3", account.getPromotion().getShowLocal());
        assertTrue(account.hasPaid() && account.hasNotice() && !account.hasMessage());
        assertTrue(account.getWeekCard().isActive() && !account.getMonthCard().isActive());
        assertNull(account.getUpdateInfo());
        assertTrue(account.isNewUser());
        // A missing discount still yields a Discount object, whose code is null.
        assertNull(account.getDiscount().getCode());
        // Malformed JSON returns null instead of throwing.
        assertNull(Account.fromJson("["));
        List daily = AchievementManager.getTasks(2);
        assertEquals(4, daily.size());
    }
}
