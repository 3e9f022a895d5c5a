package com.garriro.race2.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.game.GameConstants;
import com.garriro.race2.level.LapConfig;
import com.garriro.race2.model.Car;
import com.garriro.race2.prompt.CarInfo;
import com.garriro.race2.prompt.ChestAward;
import com.garriro.race2.prompt.GameSession;
import com.garriro.race2.prompt.Score;
import com.garriro.race2.prompt.TaskInfo;
import com.garriro.race2.prompt.TaskType;
import com.garriro.race2.util.DateUtil;
import com.tencent.tmgp.rcyufen.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The player's saved game and the game's data: gold, props, keys, cars, drivers, maps, records,
 * tasks and settings. load(Context) reads it from SharedPreferences when the application starts
 * and save() writes it back. Before load, every value is that of a new game.
 */
public class GameData {

    private static final String SERVICE_TEL = "400-000-0000";

    /** The first-launch gift that the welcome message lists is the new game's stock. */
    private static final long START_GOLD = 100000L;
    private static final int START_PROPS = 5;

    /** Race points by rank, 1st to 8th. */
    private static final int[] RACE_POINTS = {100, 80, 60, 50, 40, 30, 20, 10};

    private static final Car[] CARS = {
            new Car(0, R.string.car_name_1, R.drawable.car_icon_1, 0L, 40, 40, 50, 40, 1),
            new Car(1, R.string.car_name_2, R.drawable.car_icon_2, 200000L, 45, 45, 50, 45, 1),
            new Car(2, R.string.car_name_3, R.drawable.car_icon_3, 400000L, 50, 50, 55, 50, 2),
            new Car(3, R.string.car_name_4, R.drawable.car_icon_4, 600000L, 55, 55, 55, 55, 2),
            new Car(4, R.string.car_name_5, R.drawable.car_icon_5, 800000L, 60, 60, 60, 55, 3),
            new Car(5, R.string.car_name_6, R.drawable.car_icon_6, 1000000L, 65, 65, 65, 60, 3),
            new Car(6, R.string.car_name_7, R.drawable.car_icon_7, 1200000L, 70, 70, 70, 65, 4),
            new Car(7, R.string.car_name_8, R.drawable.car_icon_8, 1500000L, 80, 75, 75, 70, 4),
            new Car(8, R.string.car_name_9, R.drawable.car_icon_9, 1800000L, 85, 85, 80, 75, 5),
            new Car(9, R.string.car_name_10, R.drawable.car_icon_10, 2000000L, 90, 90, 85, 80, 5)};

    private static final LevelInfo[] LEVELS = {
            new LevelInfo(0, "城市街道", 1, 3000, 2000, 1000, 0L, R.drawable.map_1, R.drawable.minimap_1),
            new LevelInfo(1, "海滨公路", 2, 5000, 3000, 1500, 100000L, R.drawable.map_2, R.drawable.minimap_2),
            new LevelInfo(2, "沙漠峡谷", 2, 8000, 5000, 2500, 150000L, R.drawable.map_3, R.drawable.minimap_3),
            new LevelInfo(3, "雪山隧道", 3, 12000, 8000, 4000, 200000L, R.drawable.map_4, R.drawable.minimap_4),
            new LevelInfo(4, "丛林遗迹", 4, 16000, 10000, 5000, 250000L, R.drawable.map_5, R.drawable.minimap_5),
            new LevelInfo(5, "火山赛道", 5, 20000, 14000, 7000, 300000L, R.drawable.map_6, R.drawable.minimap_6)};

    /** The six gold packs: price in hundredths of a yuan, gold, gold before the bonus, recommended. */
    private static final Score[] SCORES = {new Score(200, 20000, 20000), new Score(400, 40000, 40000),
            new Score(600, 63600, 60000), new Score(1000, 110000, 100000, true),
            new Score(1500, 172500, 150000), new Score(3000, 390000, 300000, true)};

    /** One yuan buys 10000 gold: the rate 1 that list prices are given at. */
    private static final Score DEFAULT_SCORE = new Score(100, 10000, 10000);

    private static final GiftItem[] GIFTS = {new GiftItem(R.string.gift_goldrace_ticket,
            ItemInfo.KEY_GOLDRACE_TICKET, 1)};

    /** Seconds: shield, accelerator; the rocket's comes from the selected driver. */
    private static final float[] COOLDOWNS = {10f, 8f};

    private static final GameData instance = new GameData();

    private static final DriverStore driverStore = new DriverStore();

    private static final ShopConfig shopConfig = new ShopConfig();

    private static final Random random = new Random();

    private static SharedPreferences prefs;

    /** True until a game has been saved once. */
    public static boolean firstLaunch = true;

    /** 0 automatic acceleration, 1 manual. */
    public static int controlMode = 0;

    /** Subtitle of the last exchange. */
    public static String subtitle;

    private static String title;
    private static List items = new ArrayList();
    private static long gold;
    private static long moneySpent;
    private static int diamonds;
    private static int keys;
    /** Accelerators, shields, missiles. */
    private static final int[] props = new int[3];
    private static int goldTickets;
    private static long nextGoldRace;
    private static int selectedCar;
    private static int carListSelection;
    private static int selectedDriver;
    private static int selectedMap;
    private static int shopIndex;
    private static boolean sensorEnabled;
    private static boolean keyboardEnabled;
    private static boolean guideEnabled;
    private static String lastLoginDate;
    private static VipInfo vipInfo;
    private static Account account = new Account();

    static {
        reset();
    }

    private GameData() {
    }

    public static GameData getInstance() {
        return instance;
    }

    /**
     * A new game's values.
     */
    private static void reset() {
        gold = START_GOLD;
        moneySpent = 0;
        diamonds = 0;
        keys = 0;
        props[0] = props[1] = props[2] = START_PROPS;
        goldTickets = GIFTS[0].getCount();
        nextGoldRace = 0;
        selectedCar = 0;
        carListSelection = 0;
        selectedDriver = -1;
        selectedMap = 0;
        shopIndex = 0;
        controlMode = 0;
        sensorEnabled = false;
        keyboardEnabled = false;
        guideEnabled = true;
        lastLoginDate = "";
        firstLaunch = true;
        vipInfo = new VipInfo();
        for (Car car : CARS) {
            car.setUnlocked(car.getIndex() == 0);
            car.setScore(0);
            car.setRefitted(false);
        }
        for (LevelInfo level : LEVELS) {
            level.unlocked = level.getIndex() == 0;
            level.bestRank = level.bestGold = 0;
            level.bestTime = level.lastTime = 0;
        }
    }

    /**
     * Reads the saved game; with none saved, a new game starts.
     */
    public static void load(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("game", Context.MODE_PRIVATE);
        reset();
        firstLaunch = !prefs.getBoolean("launched", false);
        gold = prefs.getLong("gold", gold);
        moneySpent = prefs.getLong("moneySpent", 0);
        diamonds = prefs.getInt("diamonds", 0);
        keys = prefs.getInt("keys", 0);
        for (int i = 0; i < props.length; i++) {
            props[i] = prefs.getInt("prop" + i, props[i]);
        }
        goldTickets = prefs.getInt("goldTickets", goldTickets);
        nextGoldRace = prefs.getLong("nextGoldRace", 0);
        selectedCar = prefs.getInt("selectedCar", 0);
        carListSelection = prefs.getInt("carListSelection", 0);
        selectedDriver = prefs.getInt("selectedDriver", -1);
        selectedMap = prefs.getInt("selectedMap", 0);
        shopIndex = prefs.getInt("shopIndex", 0);
        controlMode = prefs.getInt("controlMode", 0);
        sensorEnabled = prefs.getBoolean("sensor", false);
        keyboardEnabled = prefs.getBoolean("keyboard", false);
        guideEnabled = prefs.getBoolean("guide", true);
        lastLoginDate = prefs.getString("lastLogin", "");
        for (Car car : CARS) {
            car.setUnlocked(prefs.getBoolean("car" + car.getIndex(), car.isUnlocked()));
            car.setScore(prefs.getInt("carScore" + car.getIndex(), 0));
            car.setRefitted(prefs.getBoolean("carRefit" + car.getIndex(), false));
        }
        for (LevelInfo level : LEVELS) {
            String key = "map" + level.getIndex();
            level.unlocked = prefs.getBoolean(key, level.unlocked);
            level.bestRank = prefs.getInt(key + "Rank", 0);
            level.bestTime = prefs.getLong(key + "Best", 0);
            level.lastTime = prefs.getLong(key + "Last", 0);
            level.bestGold = prefs.getInt(key + "Gold", 0);
        }
        String vipType = prefs.getString("vipType", "");
        if (vipType.length() > 0) {
            vipInfo.set(VipCardType.valueOf(vipType), prefs.getString("vipExpire", ""));
        }
        for (String date : prefs.getString("vipDates", "").split(",")) {
            if (date.length() > 0) {
                vipInfo.addRewardDate(date);
            }
        }
        driverStore.load(prefs);
        AchievementManager.load(prefs);
        GameSession.load(context);
    }

    /**
     * Writes the whole game, and today as the last login. Does nothing before load.
     */
    public static void save() {
        if (prefs == null) {
            return;
        }
        firstLaunch = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("launched", true);
        editor.putLong("gold", gold);
        editor.putLong("moneySpent", moneySpent);
        editor.putInt("diamonds", diamonds);
        editor.putInt("keys", keys);
        for (int i = 0; i < props.length; i++) {
            editor.putInt("prop" + i, props[i]);
        }
        editor.putInt("goldTickets", goldTickets);
        editor.putLong("nextGoldRace", nextGoldRace);
        editor.putInt("selectedCar", selectedCar);
        editor.putInt("carListSelection", carListSelection);
        editor.putInt("selectedDriver", selectedDriver);
        editor.putInt("selectedMap", selectedMap);
        editor.putInt("shopIndex", shopIndex);
        editor.putInt("controlMode", controlMode);
        editor.putBoolean("sensor", sensorEnabled);
        editor.putBoolean("keyboard", keyboardEnabled);
        editor.putBoolean("guide", guideEnabled);
        editor.putString("lastLogin", DateUtil.today());
        for (Car car : CARS) {
            editor.putBoolean("car" + car.getIndex(), car.isUnlocked());
            editor.putInt("carScore" + car.getIndex(), car.getScore());
            editor.putBoolean("carRefit" + car.getIndex(), car.isRefitted());
        }
        for (LevelInfo level : LEVELS) {
            String key = "map" + level.getIndex();
            editor.putBoolean(key, level.unlocked);
            editor.putInt(key + "Rank", level.bestRank);
            editor.putLong(key + "Best", level.bestTime);
            editor.putLong(key + "Last", level.lastTime);
            editor.putInt(key + "Gold", level.bestGold);
        }
        editor.putString("vipType", vipInfo.hasCard() ? vipInfo.getCardType().name() : "");
        editor.putString("vipExpire", vipInfo.getExpireDate());
        StringBuilder dates = new StringBuilder();
        for (String date : vipInfo.getRewardDates()) {
            dates.append(date).append(',');
        }
        editor.putString("vipDates", dates.toString());
        driverStore.save(editor);
        AchievementManager.save(editor);
        editor.apply();
    }

    /**
     * The saved game has been read and holds a usable state.
     */
    public static boolean isDataValid() {
        return prefs != null && gold >= 0 && getSelectedCar().isUnlocked();
    }

    // ---- gold and money ----

    public static long getGold() {
        return gold;
    }

    public static void addGold(long amount, boolean save) {
        gold += amount;
        if (save) {
            save();
        }
    }

    /**
     * Takes the amount from the gold; callers check the balance first.
     */
    public static void spendGold(long amount, boolean save) {
        addGold(-amount, save);
    }

    /**
     * Records money spent on a purchase (the gold it buys comes with the payment).
     */
    public static void spendMoney(int amount, boolean save) {
        moneySpent += amount;
        if (save) {
            save();
        }
    }

    public static int getDiamonds() {
        return diamonds;
    }

    /**
     * Diamonds of an older version become gold, 10000 each, and the game is saved.
     */
    public static void exchangeDiamonds() {
        gold += diamonds * 10000L;
        diamonds = 0;
        save();
    }

    /**
     * The six gold packs, cheapest first.
     */
    public static Score[] getScores() {
        return SCORES;
    }

    /**
     * The cheapest pack whose gold covers the cost; the biggest pack when none does.
     */
    public static Score getScore(long cost) {
        for (Score score : SCORES) {
            if (score.getNumber() >= cost) {
                return score;
            }
        }
        return SCORES[SCORES.length - 1];
    }

    public static Score getDefaultScore() {
        return DEFAULT_SCORE;
    }

    /**
     * A list price at the given rate: (200000, 1.5f) gives 300000.
     */
    public static long calcCost(long cost, float rate) {
        return (long) (cost * rate);
    }

    public static int getShopIndex() {
        return shopIndex;
    }

    public static void setShopIndex(int index) {
        shopIndex = index;
    }

    public static ShopConfig getShopConfig() {
        return shopConfig;
    }

    public static String getTel() {
        return SERVICE_TEL;
    }

    public static String getExitTip() {
        return "每天都来比赛，金币奖励拿不停！";
    }

    // ---- discount ----

    /**
     * The running sale (its code is null when there is none).
     */
    public static DiscountInfo getPromotion() {
        return account.getDiscount();
    }

    public static boolean isDiscountOpen() {
        return getPromotion().isOpen();
    }

    /**
     * The sale's rate for its own code; 1 for any other code or none.
     */
    public static float getDiscountRate(String code) {
        return code != null && code.equals(getPromotion().getCode()) ? getPromotion().getRate() : 1f;
    }

    /**
     * The price after the sale when the sale is open and its rate lies strictly between 0 and 1:
     * (150000, code at 0.8) gives 120000. Otherwise the price itself.
     */
    public static int getDiscountedPrice(long price, String code) {
        float rate = getDiscountRate(code);
        if (isDiscountOpen() && rate > 0f && rate < 1f) {
            return (int) (price * rate);
        }
        return (int) price;
    }

    /**
     * What a car of this list price costs: the price at the default rate, less a running sale. The
     * car card shows it, the purchase prompts name it and buying takes it.
     */
    public static long getCarCost(long listPrice) {
        return getDiscountedPrice(calcCost(listPrice, getDefaultScore().getRate()), getPromotion().getCode());
    }

    // ---- account and VIP ----

    public static Account getAccount() {
        return account;
    }

    /**
     * The server's account answer; null keeps the one there is.
     */
    public static void setAccount(Account newAccount) {
        if (newAccount != null) {
            account = newAccount;
        }
    }

    public static VipInfo getVipInfo() {
        return vipInfo;
    }

    public static boolean isVipActive() {
        return vipInfo.isActive();
    }


    public static String getLastLoginDate() {
        return lastLoginDate;
    }

    public static GiftItem getGiftItem(int index) {
        return GIFTS[index];
    }

    // ---- props, keys, tickets, awards ----

    public static String getAccelerateCount() {
        return String.valueOf(props[0]);
    }

    public static String getShieldCount() {
        return String.valueOf(props[1]);
    }

    public static String getMissileCount() {
        return String.valueOf(props[2]);
    }

    private static int propIndex(ItemInfo type) {
        return type == ItemInfo.KEY_SPEED ? 0 : type == ItemInfo.KEY_SAFE ? 1 : 2;
    }

    /**
     * Uses one prop (KEY_SPEED accelerator, KEY_SAFE shield, KEY_ROCKET missile); false when
     * there is none.
     */
    public static boolean useProp(ItemInfo type) {
        int i = propIndex(type);
        if (props[i] <= 0) {
            return false;
        }
        props[i]--;
        return true;
    }

    public static int getKeyCount() {
        return keys;
    }

    /**
     * A chest was opened, with a key (one key is used) or with gold alone.
     */
    public static void chestOpened(boolean keyUsed) {
        if (keyUsed && keys > 0) {
            keys--;
        }
        AchievementManager.addProgress(TaskType.openChestNum, 1);
        AchievementManager.addProgress(TaskType.openChestInDay, 1);
        save();
    }

    public static int getGoldTicketCount() {
        return goldTickets;
    }

    /**
     * Gives an award: gold, props (KEY_RANDOM: props of a kind drawn at random), keys, gold-race
     * tickets, or the car whose index is the value. A negative value takes away.
     */
    public static void addAward(ItemInfo type, long value, boolean save) {
        addAward(type, value);
        if (save) {
            save();
        }
    }

    public static void addAward(ItemInfo type, long value) {
        switch (type) {
            case KEY_COIN:
                gold += value;
                break;
            case KEY_SPEED:
            case KEY_SAFE:
            case KEY_ROCKET:
                props[propIndex(type)] += value;
                break;
            case KEY_RANDOM:
                props[random.nextInt(props.length)] += value;
                break;
            case KEY_CHEST:
                keys += value;
                break;
            case KEY_GOLDRACE_TICKET:
                goldTickets += value;
                break;
            case KEY_UNLOCK_CAR:
                getCar((int) value).setUnlocked(true);
                break;
        }
    }

    public static void addAward(ChestAward award) {
        addAward(award.getType(), award.getValue());
    }

    /**
     * The exchange's title.
     */
    public static void setTitle(String text) {
        title = text;
    }

    /**
     * The exchanged items (ChestAward): they are kept and given to the player, and the game is
     * saved.
     */
    public static void setItems(List list) {
        items = list;
        for (Object award : list) {
            addAward((ChestAward) award);
        }
        save();
    }

    // ---- cars ----

    public static int getCarCount() {
        return CARS.length;
    }

    public static Car getCar(int index) {
        return CARS[index];
    }

    public static Car[] getCars() {
        return CARS;
    }

    public static Car getSelectedCar() {
        return CARS[selectedCar];
    }

    public static void setSelectedCar(int index) {
        selectedCar = index;
    }

    /**
     * Unlocks a car (bought, or won) and saves.
     */
    public static void unlockCar(int index) {
        CARS[index].setUnlocked(true);
        save();
    }

    /**
     * The selected car gets its refit parts; saved.
     */
    public static void refitSelectedCar() {
        getSelectedCar().setRefitted(true);
        AchievementManager.addProgress(TaskType.firstUpGCar, 1);
        save();
    }

    public static int getCarListSelection() {
        return carListSelection;
    }

    public static void setCarListSelection(int position) {
        carListSelection = position;
    }

    /**
     * The refit bars: the selected car's top speed now and after a refit, and the wear left to
     * make up (100 less the wear resistance) now and after a refit.
     */
    public int getTopSpeed() {
        return getSelectedCar().getMaxSpeed();
    }

    public int getRefitTopSpeed() {
        return Math.min(100, getTopSpeed() + (getSelectedCar().isRefitted() ? 0 : Car.REFIT_BONUS));
    }

    public int getWearLeft() {
        return 100 - getSelectedCar().getWear();
    }

    public int getRefitWearLeft() {
        return Math.max(0, getWearLeft() - (getSelectedCar().isRefitted() ? 0 : Car.REFIT_BONUS));
    }

    // ---- drivers ----

    public static DriverStore getDriverStore() {
        return driverStore;
    }

    /**
     * The selected driver's id, -1 with none.
     */
    public static int getSelectedCarId() {
        return selectedDriver;
    }

    public static void setSelectedCarId(int id) {
        selectedDriver = id;
    }

    /**
     * The selected driver, or null.
     */
    public static CarInfo getSelectedDriver() {
        return selectedDriver < 0 ? null : CarInfo.getAll()[selectedDriver];
    }

    // ---- maps and races ----

    public static LevelInfo[] getLevels() {
        return LEVELS;
    }

    public static int getSelectedMapIndex() {
        return selectedMap;
    }

    public static void setSelectedMapIndex(int index) {
        selectedMap = index;
    }

    public static LevelInfo getCurrentLevel() {
        return LEVELS[selectedMap];
    }

    /**
     * Unlocks every map (the paid unlock) and saves.
     */
    public static void unlockAllMaps() {
        for (LevelInfo level : LEVELS) {
            level.unlocked = true;
        }
        save();
    }

    public static int getLapCount() {
        return LapConfig.getMaxLap();
    }

    public static int getMinimapResId() {
        return getCurrentLevel().getMinimapRes();
    }

    public static String getMinimapName() {
        return "minimap" + selectedMap;
    }

    /**
     * Seconds between two uses: 0 shield, 1 accelerator, 2 missile (the selected driver's).
     */
    public static float[] getCooldowns() {
        CarInfo driver = getSelectedDriver();
        int missile = driver != null ? driver.getMissileEfficiency() : 3000;
        return new float[]{COOLDOWNS[0], COOLDOWNS[1], missile / 1000f};
    }

    /**
     * A standard race ended on the selected map with the selected car: the rank's prize is added
     * (1st to 3rd), the map's records, the car's points and the tasks move on, a win unlocks the
     * next map, the race guide is done, and the game is saved. Returns the prize.
     */
    public static int recordRace(int rank, long timeMs) {
        LevelInfo level = getCurrentLevel();
        int prize = level.getPrize(rank);
        gold += prize;
        level.lastTime = timeMs;
        if (level.bestTime == 0 || timeMs < level.bestTime) {
            level.bestTime = timeMs;
        }
        if (level.bestRank == 0 || rank < level.bestRank) {
            level.bestRank = rank;
        }
        level.bestGold = Math.max(level.bestGold, prize);
        CarInfo driver = getSelectedDriver();
        int bonus = driver != null ? driver.getIntegral() : 0;
        Car car = getSelectedCar();
        car.setScore(car.getScore() + RACE_POINTS[Math.min(Math.max(rank, 1), 8) - 1] * (100 + bonus) / 100);
        AchievementManager.addProgress(TaskType.raceNum, 1);
        AchievementManager.addProgress(TaskType.raceNumInDay, 1);
        if (rank == 1) {
            AchievementManager.addProgress(TaskType.winRaceNum, 1);
            AchievementManager.addProgress(TaskType.firstChampionInDay, 1);
            if (selectedMap + 1 < LEVELS.length) {
                LEVELS[selectedMap + 1].unlocked = true;
            }
        }
        guideEnabled = false;
        save();
        return prize;
    }

    /**
     * Milliseconds until the gold race opens; 0 when it is open.
     */
    public static long getGoldRaceWait() {
        return Math.max(0, nextGoldRace - System.currentTimeMillis());
    }

    /**
     * Enters the gold race: when it is open the next one is due after the interval; before that
     * a ticket is used. False, with nothing changed, when it is shut and there is no ticket.
     */
    public static boolean enterGoldRace() {
        if (getGoldRaceWait() == 0) {
            nextGoldRace = System.currentTimeMillis() + GameConstants.goldRaceInterval;
        } else if (goldTickets > 0) {
            goldTickets--;
        } else {
            return false;
        }
        save();
        return true;
    }

    /**
     * A gold race ended with these coins collected: they are added and the game is saved.
     */
    public static void recordGoldRace(int coins) {
        gold += coins;
        AchievementManager.addProgress(TaskType.goldRaceInDay, 1);
        save();
    }

    // ---- settings ----

    public static boolean isGuideEnabled() {
        return guideEnabled;
    }

    public static boolean isSensorEnabled() {
        return sensorEnabled;
    }

    public static boolean isKeyboardEnabled() {
        return keyboardEnabled;
    }

    // ---- tasks ----

    /**
     * A daily task still waits for its reward.
     */
    public boolean hasDailyTask() {
        return hasOpenTask(2);
    }

    /**
     * An achievement still waits for its reward.
     */
    public boolean hasAchieveTask() {
        return hasOpenTask(1);
    }

    private static boolean hasOpenTask(int kind) {
        for (Object task : AchievementManager.getTasks(kind)) {
            if (!((TaskInfo) task).isRewardReceived()) {
                return true;
            }
        }
        return false;
    }
}
