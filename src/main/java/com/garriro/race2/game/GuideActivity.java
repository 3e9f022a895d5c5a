/*
 * Runs the garage screen: a TabHost whose tabs are filled by swapping game fragments into the tab
 * content area, with a top bar and a bottom bar built in code and a set of shop, chest, reward,
 * update and notice dialogs. onCreate must call initComponents before init, because the fragments
 * created in showTab are wired with the controller and gameManager, and the reward dialog needs
 * the shop dialog. Tab changes go through selectTab to the TabHost and then to showTab. showTab
 * records the new fragment in currentFragment, which later refreshes, releases and posted tasks
 * act on. bottomPanelOut is set when a tab switch starts and is cleared only by endTabSwitch;
 * while it is set, refreshes skip the bar update. onPause saves GameData and pauses animations,
 * and onResume refreshes the visible fragment and restarts them.
 */
package com.garriro.race2.game;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.garriro.race2.GameApplication;
import com.garriro.race2.Widgets.Droidflakes.FlakeView;
import com.garriro.race2.util.ActivityTracker;
import com.garriro.race2.common.BaseActivity;
import com.garriro.race2.util.ClickGuard;
import com.garriro.race2.common.DelayedTask;
import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.util.IndexHelper;
import com.garriro.race2.util.Logger;
import com.garriro.race2.util.MessageUtil;
import com.garriro.race2.data.AchievementManager;
import com.garriro.race2.data.GameData;
import com.garriro.race2.data.VipCardType;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.ChestDialog2;
import com.garriro.race2.dialog.MessageDialog;
import com.garriro.race2.dialog.RewardDialog;
import com.garriro.race2.dialog.ShopDialog;
import com.garriro.race2.dialog.UpdateDialog;
import com.garriro.race2.game.chest.BaseGameFragment;
import com.garriro.race2.game.chest.CarSelectFragment;
import com.garriro.race2.game.chest.ChampionshipFragment;
import com.garriro.race2.game.chest.ChestFragment;
import com.garriro.race2.game.chest.GameManager;
import com.garriro.race2.game.chest.SpeedRacerFragment;
import com.garriro.race2.game.chest.StandardModeFragment;
import com.garriro.race2.game.chest.TabContentView;
import com.garriro.race2.game.chest.TaskFragment;
import com.garriro.race2.game.chest.control.GameController;
import com.garriro.race2.game.garage.BottomBarView;
import com.garriro.race2.game.garage.TopBarView;
import com.garriro.race2.model.Car;
import com.garriro.race2.config.Config;
import com.garriro.race2.model.GameTab;
import com.garriro.race2.prompt.GameSession;
import com.garriro.race2.prompt.Promotion;
import com.garriro.race2.util.DateUtil;
import com.tencent.tmgp.rcyufen.R;
import com.threed.jpct.World;

/**
 * Listener and task objects are built with a reference to this activity, and the package-private
 * final methods below are the hooks open to them within the package.
 */
public class GuideActivity extends BaseActivity {

    private static Logger log = Logger.getLogger(GuideActivity.class);
    FragmentManager fragmentManager;
    protected Animation animationShineStarOne;
    protected Animation animationShineStarTwo;
    UpdateDialog updateDialog;
    protected BottomBarView bottomLayout;
    protected TabHost tabHost;
    protected AbsoluteLayout bottomPane;
    ShopDialog shopDialog;
    // 开宝箱
    private ChestDialog2 chestDialog;
    protected AbsoluteLayout topPane;
    TopBarView topBar;
    RewardDialog rewardDialog;
    private FlakeView mFlakesView;
    private AnimationDrawable raceAnim;
    // 抽奖对话框
    private DialogCallback dialogCallback = new ChestDialogCallback(this);
    // 当前车索引
    int selectedCarIndex = -1;
    /**
     * Index of the tab last passed to showTab, used to choose the slide direction. Starting at -1
     * makes the first switch take the indexId >= oldTagIndex branch for any non-negative index.
     */
    private int oldTagIndex = -1;
    MessageDialog openChestDialog;
    protected GameController controller;
    protected GameManager gameManager;
    public Fragment currentFragment;

    /**
     * Set by checkUpdateState when it shows the update dialog. It is public so code outside this
     * class can read it.
     */
    public boolean updatePending;
    /**
     * Becomes true in hideBottomPanel, which every successful showTab calls. It returns to false
     * only in endTabSwitch. While it is true, updateCurrentFragment skips refreshAll.
     */
    private boolean bottomPanelOut = false;
    /**
     * These runnables are posted with a 250 ms delay when the bottom bar is not visible, in place
     * of the slide animation.
     */
    Runnable showBottomRun = new ShowBottomTask(this);
    Runnable hideBottomRun = new HideBottomTask(this);
    Runnable newUserRun = new NewUserTask(this);
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Posted
     * tasks therefore run on that thread in a later message, after the current call returns.
     */
    private Handler handler = new Handler();

    private Animation.AnimationListener hideAnimationListener = new HideAnimationListener(this);

    private Animation.AnimationListener showAnimationListener = new ShowAnimationListener(this);


    /**
     * The order matters. The layout must be set before any findViewById. topBar must exist before
     * the star animations and top clicks use it. initTabs creates bottomLayout and tabHost before
     * bindBottomClicks uses them. showTab sets currentFragment before updateCurrentFragment(1)
     * runs. Because commit is asynchronous, the lookup by tag can still return null at that point,
     * and the fallback to currentFragment is what gets the first update delivered.
     */
    private void init() {

        setContentView(R.layout.guide_activity_tab);
        mFlakesView = (FlakeView) findViewById(R.id.flakes);
        initTopLayer();
        loadStarAnimations();
        bindTopClicks();
        initTabs();
        bindBottomClicks();
        // 默认选中车的选择
        showTab(GameTab.SELECT_CAR);
        updateCurrentFragment(1);
    }

    private void initTopLayer() {

        initTopView();

    }

    /**
     * Unlike bindTopClicks, this checks topBar for null, so it does nothing when the layout has no
     * top pane.
     */
    private void loadStarAnimations() {
        if (topBar != null) {
            animationShineStarOne = AnimationUtils.loadAnimation(this,
                    R.anim.animation_shine_star_01);
            topBar.shineStar1.setAnimation(animationShineStarOne);

            animationShineStarTwo = AnimationUtils.loadAnimation(this,
                    R.anim.animation_shine_star_02);
            topBar.shineStar2.setAnimation(animationShineStarTwo);
        }
    }

    /**
     * The coin icon and the price text each get their own TimerClickListener instance.
     */
    private void bindTopClicks() {

        topBar.goldCoinIcon.setOnClickListener(new TimerClickListener(this));
        topBar.curPriceText.setOnClickListener(new TimerClickListener(this));

        topBar.homeButton.setOnClickListener(new TopAddClickListener(this));

        topBar.backButton.setOnClickListener(new MenuClickListener(this));

        topBar.vipButton.setOnClickListener(new VipClickListener(this));
    }

    /**
     * The tab only changes when the current fragment is not already the chest page. Posting
     * StageMagicShowTask instead of running it defers the task to a later message, after selectTab
     * has returned. Nothing happens before the first fragment exists.
     */
    final void showStageMagic() {

        if (currentFragment != null && !(currentFragment instanceof ChestFragment)) {
            // 跳转到新TAB
            selectTab(GameTab.STAGE_MAGIC);

        }

        if (currentFragment != null) {
            handler.post(new StageMagicShowTask(this));
        }
    }

    /**
     * Does nothing when no fragment has been shown yet or the speed racer page is already current.
     */
    final void showSpeedRacer() {
        if (currentFragment != null && !(currentFragment instanceof SpeedRacerFragment)) {
            // 跳转到新TAB
            selectTab(GameTab.SPEED_RACER);
        }
    }

    final void showSelectCar() {
        // Scans from the last car down, so selectedCarIndex ends on the highest-indexed locked
        // car, and stays -1 when all cars are unlocked.
        selectedCarIndex = -1;
        for (int i = GameData.getCarCount() - 1; i >= 0; i--) {
            if (!GameData.getCar(i).isUnlocked()) {
                selectedCarIndex = i;
                break;
            }
        }
        // Example: with five cars where cars 1 and 3 are locked, the scan checks 4 and then stops
        // at 3. Index 3 is then selected, and the toast appears only when the loop finds no locked
        // car.
        if (selectedCarIndex < 0) {

            Toast.makeText(this, getResources().getString(R.string.need_not_to_unlock_car), Toast.LENGTH_SHORT).show();
        } else {

            if (currentFragment != null && !(currentFragment instanceof CarSelectFragment)) {
                // 跳转到新TAB
                selectTab(GameTab.SELECT_CAR);
            }
            // The task is posted after selectTab, so it runs in a later message once the tab
            // change call has returned.
            if (currentFragment != null) {
                handler.post(new SelectCarTask(this));
            }
        }
    }


    /**
     * topBar is created only when the layout contains the top pane. Otherwise it stays null.
     */
    private void initTopView() {
        // 顶部显示
        topPane = (AbsoluteLayout) findViewById(R.id.lay_top);

        if (topPane != null) {
            topBar = new TopBarView(this);
            topPane.addView(topBar, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    /**
     * Maps the TabHost's current tag to a GameTab and refreshes the bars for it. Any tag outside
     * the six listed cases leaves the bars as they are.
     */
    private void syncTabSelection() {
        GameTab tabName = GameTab.fromTag(tabHost.getCurrentTabTag());
        switch (tabName) {
            case SELECT_CAR:
                updateTabBar(GameTab.SELECT_CAR);
                break;

            case SPEED_RACER:
                updateTabBar(GameTab.SPEED_RACER);
                break;

            case STANDARD_MODE:
                updateTabBar(GameTab.STANDARD_MODE);
                break;

            case TASK1:
                updateTabBar(GameTab.TASK1);
                break;

            case CHAMPION_SHIP:
                updateTabBar(GameTab.CHAMPION_SHIP);
                break;

            case STAGE_MAGIC:
                updateTabBar(GameTab.STAGE_MAGIC);
                break;

            default:
                break;
        }
    }

    /**
     * TabHost.setup must run before tabs are added when the TabHost is found with findViewById, so
     * initTabs calls this before addTabs.
     */
    private void initBottomView() {

        // =================底部显示==================
        bottomPane = (AbsoluteLayout) findViewById(R.id.lay_bottom);

        if (bottomPane != null) {
            bottomLayout = new BottomBarView(this);
            bottomPane.addView(bottomLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // 底部tab选项卡初始化
        tabHost = (TabHost) findViewById(R.id.tab_main);

        // 选项卡初始化
        tabHost.setup();

    }

    /**
     * The animation is the car button's background and is looked up only once. The cast requires
     * that background to be an AnimationDrawable. start is skipped while it is already running.
     */
    private void startCarAnimation() {
        if (raceAnim == null) {
            raceAnim = (AnimationDrawable) bottomLayout.carButton.getBackground();
        }

        if (!raceAnim.isRunning()) {// 不在执行动画的话就启动动画
            raceAnim.start();
        }
    }

    /**
     * Safe to call before startCarAnimation ever ran, because raceAnim is checked for null first.
     */
    private void stopCarAnimation() {
        if (raceAnim != null && raceAnim.isRunning()) {
            raceAnim.stop();
        }
    }

    /**
     * Ends by wiring the radio group and tab-change listeners, which need both bottomLayout and
     * tabHost to exist already.
     */
    private void bindBottomClicks() {

        bottomLayout.startButton.setOnClickListener(new RaceClickListener(this));

        bottomLayout.settingButton.setOnClickListener(new HomeClickListener(this));

        bottomLayout.carButton.setOnClickListener(new CarAnimClickListener(this));

        bottomLayout.radioPrize.setOnClickListener(new ChestClickListener(this));

        bottomLayout.serviceButton.setOnClickListener(new ShopClickListener(this));

        bindTabListeners();
    }

    /**
     * The current fragment is released before the activity finishes. overridePendingTransition is
     * called right after finish so the exit uses the left-in/right-out slide.
     */
    final void exitWithAnimation() {
        if (currentFragment != null) {
            ((BaseGameFragment) currentFragment).release();
        }
        GuideActivity.this.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * The score is checked before the unlock state. Example: a car scoring 500 starts the game
     * manager with the purchase listener even if it is locked. An unlocked car scoring 499 goes to
     * the standard mode tab. A locked car scoring 499 shows a toast and returns to car selection.
     */
    final void enterStandardMode() {
        if (!ClickGuard.isFastClick()) {
            Car car = getCurrentCar();
            if (car.getScore() >= 500) {
                setupPurchaseListener();
                gameManager.start();
            } else if (car.isUnlocked()) {
                // jump to standard mode
                selectTab(GameTab.STANDARD_MODE);

            } else {
                MessageUtil.showToast(this, R.string.car_unlock_tip);
                // 跳转到车选择页
                selectTab(GameTab.SELECT_CAR);
            }
        }
    }

    /**
     * reloadData installs this listener, so a following refresh reports to GameReloadListener.
     */
    private void setupGameListener() {
        gameManager.setListener(new GameReloadListener(this));
    }

    /**
     * Uses the same 500-point threshold as enterStandardMode, but without the fast-click guard or
     * the unlock check.
     */
    final void enterStandardOrRace() {
        if (getCurrentCar().getScore() >= 500) {
            setupPurchaseListener();
            gameManager.start();
        } else {
            // jump to standard mode
            selectTab(GameTab.STANDARD_MODE);
        }
    }

    /**
     * Must run before gameManager.start. The manager keeps a single listener, and otherwise the
     * start result would reach whichever listener was set last, such as the reload listener from
     * reloadData.
     */
    private void setupPurchaseListener() {
        gameManager.setListener(new RaceStartListener(this));
    }

    private Car getCurrentCar() {
        return GameData.getSelectedCar();
    }

    /**
     * Logs the click before switching tabs. Rapid repeat clicks are dropped by ClickGuard.
     */
    final void onRaceButtonClick() {
        if (!ClickGuard.isFastClick()) {
            clickLogger.logClick("race3d_button");
            // jump to standard mode
            selectTab(GameTab.STANDARD_MODE);
        }
    }


    /**
     * Called from onResume. hasStarted keeps an animation that is already running from being
     * restarted.
     */
    private void startStarAnimations() {
        if (animationShineStarOne != null && !animationShineStarOne.hasStarted()) {
            animationShineStarOne.start();
        }
        if (animationShineStarTwo != null && !animationShineStarTwo.hasStarted()) {
            animationShineStarTwo.start();
        }
    }

    /**
     * Called from onPause. Only animations that have not ended are cancelled.
     */
    private void stopStarAnimations() {
        if (animationShineStarOne != null && !animationShineStarOne.hasEnded()) {
            animationShineStarOne.cancel();
        }
        if (animationShineStarTwo != null && !animationShineStarTwo.hasEnded()) {
            animationShineStarTwo.cancel();
        }
    }

    /**
     * Adds one tab per GameTab index, tagged with tagAt(i). Each tab gets a TabContentView as
     * placeholder content, while the visible page is the fragment that showTab puts into the tab
     * content container under the same tag.
     */
    private void addTabs() {

        for (int i = 0; i < GameTab.count(); i++) {
            TabHost.TabSpec ts = tabHost.newTabSpec(GameTab.tagAt(i));

            ts.setIndicator(createTabIndicator());

            TabContentView tcv = new TabContentView(getBaseContext());
            ts.setContent(tcv);
            tabHost.addTab(ts);
            log.debug("TabName ============= " + GameTab.tagAt(i));
        }
    }

    /**
     * Each indicator is a RadioButton with a transparent button drawable and tag 0, inside a
     * RelativeLayout with clipping turned off so content may draw past its bounds.
     */
    private View createTabIndicator() {
        RelativeLayout layout = new RelativeLayout(this);
        layout.setClipChildren(false);
        layout.setClipToPadding(false);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RadioButton rb = new RadioButton(this);
        rb.setButtonDrawable(android.R.color.transparent);
        rb.setTag(new Integer(0));
        layout.addView(rb, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        return layout;
    }

    /**
     * Example with 10 cars: 3 to 9 unlocked unlocks achievement 15, all 10 unlock 20, and fewer
     * than 3 unlock nothing. With no cars at all, 0 >= 0 unlocks 20. Separately, the first car
     * with no engine, tires and nitro unlocks 17 once and ends the scan.
     */
    private void updateUnlockAchievements() {

        int unlockCnt = 0;
        for (int i = 0; i < GameData.getCarCount(); i++) {
            if (GameData.getCars()[i].isUnlocked()) {
                unlockCnt++;
            }
        }

        if (unlockCnt >= 3 && unlockCnt < GameData.getCarCount()) {
            AchievementManager.unlock(15);
        } else if (unlockCnt >= GameData.getCarCount()) {
            AchievementManager.unlock(20);
        }

        for (int i = 0; i < GameData.getCarCount(); i++) {
            if (GameData.getCars()[i].getEngine() == null
                    && GameData.getCars()[i].getTires() == null
                    && GameData.getCars()[i].getNitro() == null) {
                AchievementManager.unlock(17);
                break;
            }
        }
    }

    /**
     * The flag is set before anything else, so refreshes stay suppressed for the whole switch. A
     * visible bar slides out with fillAfter so it keeps the final frame, and hideAnimationListener
     * receives the animation events. A bar that is not visible skips the animation, and
     * hideBottomRun is posted after 250 ms.
     */
    private void hideBottomPanel() {

        bottomPanelOut = true;

        if (bottomLayout.getVisibility() == View.VISIBLE) {
            final Animation hiding = AnimationUtils.loadAnimation(this,
                    R.anim.guide_bottom_out);
            hiding.setAnimationListener(hideAnimationListener);
            hiding.setFillAfter(true);
            bottomLayout.startAnimation(hiding);
        } else {
            handler.postDelayed(hideBottomRun, 250);
        }

    }

    /**
     * Starts a countdown task after a 1000 ms delay, passing whether adjustMs is zero to start.
     * Nothing starts without the price text. Every shown caller passes 0.
     */
    private void scheduleCountdown(long adjustMs) {

        if (topBar.curPriceText != null) {
            new DelayedTask(new CountdownTask(this, adjustMs), 1000)
                    .start(adjustMs == 0);
        }

    }

    /**
     * Does nothing until initBottomView has created bottomLayout. Only lastDelay is forwarded to
     * the countdown.
     */
    private void refreshAll(long lastDelay, long adjustMs) {
        if (bottomLayout != null) {
            scheduleCountdown(lastDelay);

            syncTabSelection();
            updateVipIcon();
        }
    }

    /**
     * Shows the promotion notice only for a user who is not new and only when the account has a
     * promotion. A promotion whose show location is "3" overrides the given type. Otherwise the
     * caller's type is used, which is "1" from onCreate and "2" from the stage magic tab. The
     * promotion's add number is passed to the dialog's result listener.
     */
    private void showNotice(boolean newUserFlag, final String noticeType) {

        if (!newUserFlag) {
            if (GameData.getAccount() != null && GameData.getAccount().getPromotion() != null) {
                Promotion promotion = GameData.getAccount().getPromotion();
                String newNotice = "";
                if (promotion.getShowLocal().equals("3")) {
                    newNotice = promotion.getShowLocal();
                } else {
                    newNotice = noticeType;
                }
                final long addNumber = promotion.getAddNumber();
                ChestDialog noticeDialog = new ChestDialog(this);
                noticeDialog.setResultCallback(new NoticeDialogListener(this, addNumber));
                noticeDialog.showNotice(newNotice);
            }
        }
    }

    /**
     * Refreshes the bars first, then slides the bottom bar in when it is visible, or posts
     * showBottomRun after 250 ms when it is not.
     */
    final void showBottomPanel() {

        // 刷新头部
        refreshAll(0, 0);

        if (bottomLayout.getVisibility() == View.VISIBLE) {
            final Animation showing = AnimationUtils.loadAnimation(this,
                    R.anim.guide_bottom_in);
            showing.setAnimationListener(showAnimationListener);
            bottomLayout.startAnimation(showing);
        } else {
            handler.postDelayed(showBottomRun, 250);
        }

    }

    /**
     * Clears the flag set by hideBottomPanel, so updateCurrentFragment runs refreshAll again.
     */
    final void endTabSwitch() {
        bottomPanelOut = false;
    }

    /**
     * Code 0 updates the visible fragment with 0 and opens the chest dialog. Codes 1 and 2 act
     * only when the car selection page is current: they update it and select car 2 or car 9. Every
     * other code goes to the controller under SELECT_CAR. GameData is saved for every code.
     */
    void handleActionSelected(int code) {
        if (code == 0) {
            // open the treasure chests
            updateCurrentFragment(0);
            showChestDialog();
        } else if (code == 1) {
            if (currentFragment != null
                    && currentFragment instanceof CarSelectFragment) {
                ((CarSelectFragment) currentFragment).update(0);
                ((CarSelectFragment) currentFragment).selectCar(2);
            }

        } else if (code == 2) {
            if (currentFragment != null
                    && currentFragment instanceof CarSelectFragment) {
                ((CarSelectFragment) currentFragment).update(0);
                ((CarSelectFragment) currentFragment).selectCar(9);
            }
        } else {
            if (controller != null) {
                controller.onAction(GameTab.SELECT_CAR, code, 0L);
            }
        }
        GameData.save();
    }

    /**
     * The bottom bar is shown, and its start button animated, only on the car tab. On any other
     * tab a running slide is cleared. On the car tab the car button is shown and animated for
     * paying accounts, and for non-paying accounts without a VIP card. It is hidden for non-paying
     * accounts that hold a card.
     */
    private void updateTabBar(GameTab tabName) {

        if (tabName == GameTab.SELECT_CAR) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.startButton.startAnimation();
        } else {
            bottomLayout.setVisibility(View.GONE);
            bottomLayout.startButton.stopAnimation();
            // 如果图层正在动，则结束动画
            if (bottomLayout.getAnimation() != null) {
                bottomLayout.clearAnimation();
            }
        }

        // 判断是否需要显示车动画
        if (tabName == GameTab.SELECT_CAR) {
            if (GameData.getAccount().hasPaid()) {
                if (bottomLayout.carButton.getVisibility() == View.GONE) {
                    bottomLayout.carButton.setVisibility(View.VISIBLE);
                }
                startCarAnimation();
            } else {

                if (!GameData.getVipInfo().hasCard()) {
                    if (bottomLayout.carButton.getVisibility() == View.GONE) {
                        bottomLayout.carButton.setVisibility(View.VISIBLE);
                    }
                    startCarAnimation();
                } else {
                    if (bottomLayout.carButton.getVisibility() == View.VISIBLE) {
                        bottomLayout.carButton.setVisibility(View.GONE);
                    }
                    stopCarAnimation();
                }
            }
        } else {
            stopCarAnimation();
            bottomLayout.carButton.setVisibility(View.GONE);
        }

        // 控制点击提示展示
        if (GameData.getAccount().hasNotice() || GameData.getAccount().hasMessage()) {
            // The white dot appears only together with the tip image, when the account has a
            // notice or message and there are new achievements.
            bottomLayout.tipImage.setVisibility(View.VISIBLE);

            // 判断是否显示白点
            if (AchievementManager.hasNew()) {
                bottomLayout.dotView.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.dotView.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.tipImage.setVisibility(View.GONE);
            bottomLayout.dotView.setVisibility(View.GONE);
        }

    }

    /**
     * Unlike handleActionSelected, code 0 also refreshes the VIP icon and updates the fragment
     * with 1. GameData is not saved here.
     */
    void handleFallbackAction(int code) {
        if (code == 0) {
            // open the treasure chests
            updateVipIcon();
            updateCurrentFragment(1);
            showChestDialog();
        } else {
            if (controller != null) {
                controller.onAction(GameTab.SELECT_CAR, code, 0L);
            }
        }
    }

    /**
     * A null tab, or a TabHost that does not exist yet, is ignored. The tab-change listener set in
     * bindTabListeners reacts to the change.
     */
    void selectTab(GameTab tabName) {
        if (tabHost != null) {
            if (tabName != null) {
                tabHost.setCurrentTabByTag(tabName.getTag());
            }
        }
    }

    /**
     * Must run before init. showTab wires each new fragment with controller and gameManager, and
     * initRewardDialog depends on shopDialog, which is why initShopDialog comes first.
     */
    private void initComponents() {

        controller = new GuideGameController(this);

        gameManager = new GameManager(this, clickLogger);

        fragmentManager = getSupportFragmentManager();

        initShopDialog();
        initRewardDialog();

    }

    /**
     * Creates the shop dialog only once. Later calls keep the existing instance and its listener.
     */
    final void initShopDialog() {
        if (shopDialog == null) {
            shopDialog = new ShopDialog(this, clickLogger);
            shopDialog.setListener(new ShopDialogListener(this));
        }
    }

    /**
     * Shows the reward dialog only when a reward is pending, the account has paid and either the
     * week card or the month card is active.
     */
    final void showRewardDialog() {
        if (GameData.getVipInfo().isRewardPending() && GameData.getAccount().hasPaid()) {
            if (GameData.getAccount().getWeekCard().isActive()
                    || GameData.getAccount().getMonthCard().isActive()) {
                rewardDialog.show();
            }
        }
    }

    private void initRewardDialog() {
        if (rewardDialog == null) {
            rewardDialog = new RewardDialog(this, clickLogger, shopDialog);
            rewardDialog.setListener(new RewardDialogListener(this));
        }
    }

    /**
     * The chest dialog is created lazily and only when the shop dialog exists, because it is built
     * on top of it. After that, the same instance is shown again only if it is not already
     * showing.
     */
    final void showChestDialog() {

        if (chestDialog == null) {
            if (shopDialog != null) {
                chestDialog = new ChestDialog2(this, shopDialog, clickLogger);
                chestDialog.setCallback(dialogCallback);
                chestDialog.show();
            }
        } else {
            if (!chestDialog.isShowing()) {
                chestDialog.show();
            }
        }
    }

    /**
     * The VIP button appears when VIP is active or a week or month card is active. The
     * card-specific background is used only when a card type is set, the expiry date is not empty
     * and VIP is active. In every other case the normal icon is used. The dot marks an active VIP
     * whose reward dates do not yet include today.
     */
    private void updateVipIcon() {

        // 更新上方中心图标
        if (GameData.isVipActive()
                || GameData.getAccount().getWeekCard().isActive()
                || GameData.getAccount().getMonthCard().isActive()) {

            topBar.vipButton.setVisibility(View.VISIBLE);
            // 判断VIP期限是什么时候，而后决定左上角的显示图标
            if (GameData.getVipInfo().getCardType() != null
                    && !"".equals(GameData.getVipInfo().getExpireDate())
                    && GameData.isVipActive()) {

                if (GameData.getVipInfo().getCardType() == VipCardType.monthCard15) {
                    topBar.vipButton.setBackgroundResource(R.drawable.img_vip_week);
                } else if (GameData.getVipInfo().getCardType() == VipCardType.monthCard30) {
                    topBar.vipButton.setBackgroundResource(R.drawable.img_vip_month);
                } else {
                    topBar.vipButton.setBackgroundResource(R.drawable.img_vip_normal);
                }
            } else {
                topBar.vipButton.setBackgroundResource(R.drawable.img_vip_normal);
            }
        } else {
            topBar.vipButton.setVisibility(View.GONE);
        }

        // 判断是否显示白点
        if (GameData.isVipActive()) {
            if (GameData.getVipInfo().getRewardDates().indexOf(DateUtil.today()) == -1) {
                topBar.vipDot.setVisibility(View.VISIBLE);
            } else {
                topBar.vipDot.setVisibility(View.GONE);
            }
        } else {
            topBar.vipDot.setVisibility(View.GONE);
        }
    }


    /**
     * On first launch the gift dialog is created, shown and returned. On any other launch the
     * update notice is checked instead and null is returned. onCreate ignores the result.
     */
    private Dialog showGiftDialog() {

        MessageDialog dlg = null;

        if (GameData.firstLaunch) {
            dlg = createGiftDialog();
            dlg.show();
        } else {
            // show the update prompt
            showUpdateNotice();
        }

        return dlg;
    }

    /**
     * A single confirm button is left visible, and GiftConfirmListener receives the dialog so it
     * can close it.
     */
    private MessageDialog createGiftDialog() {
        String content = buildGiftMessage();
        MessageDialog dlg = new MessageDialog(GuideActivity.this,
                getString(R.string.tip), content);
        dlg.getCancelButton().setVisibility(View.GONE);
        dlg.setConfirmText(R.string.confirm);
        dlg.setContent(content);
        dlg.setContentWidth(450);
        dlg.setOnConfirm(new GiftConfirmListener(this, dlg));
        return dlg;
    }

    /**
     * Config.couponMode picks between two message formats. The numbers passed in are fixed. The
     * non-coupon form also names car 0 and gift item 0.
     */
    private String buildGiftMessage() {
        String appName = ((GameApplication) getApplication()).getAppName();
        if (Config.couponMode) {
            return getString(R.string.first_give_gold, appName, 100000L, 10, 5, 5, 5);
        } else {
            return getString(R.string.first_give_gold_0, appName, GameData.getCar(0).getName(GuideActivity.this),
                    100000L, 5, 5, 5, GameData.getGiftItem(0).getName(GuideActivity.this));
        }
    }

    /**
     * Only shown outside coupon mode and when the player still has diamonds. Example: 3 diamonds
     * give y = 3 * 10000 = 30000, and z = (int)(3 * 10000 * 1f) = 30000. The dialog is shown
     * before its confirm text and listeners are set.
     */
    private void showUpdateNotice() {
        if (!Config.couponMode) {
            if (GameData.getDiamonds() > 0) {
                // 给出提示弹出框
                String content = "欢迎使用新版本！\n" +
                        "为了广大玩家朋友更加便利，新版本没有钻石。\n" +
                        "您原有钻石x，可以兑换成金币y,在新版本中继续使用。\n" +
                        "如果现在立即兑换，系统会加送您金币z，是否立即兑换？";

                content = content.replace("x", Integer.toString(GameData.getDiamonds()))
                        .replace("y", Integer.toString(GameData.getDiamonds() * 10000))
                        .replace("z",
                                Integer.toString((int) (GameData.getDiamonds() * 10000 * 1f)));
                final MessageDialog dialog = new MessageDialog(GuideActivity.this, "欢迎使用新版本", content);
                dialog.show();
                dialog.getConfirmButton().setText("立即兑换");

                dialog.setOnConfirm(new ExchangeConfirmListener(this, dialog));

                dialog.setOnCancel(new ExchangeCancelListener(this, dialog));
            }
        }
    }

    /**
     * Runs only after the first launch. && binds tighter than ||, so the quiet branch is taken
     * when the last login was today, or when there is no update info at all. In that branch only
     * new users get newUserRun, after 100 ms. Any other case shows the update dialog and sets
     * updatePending.
     */
    private void checkUpdateState() {
        if (!GameData.firstLaunch) {
            // 检查更新状态
            if (!("").equals(GameData.getLastLoginDate())
                    && DateUtil.diff(
                    GameData.getLastLoginDate(),
                    DateUtil.today(), "yyyy-MM-dd") == 0
                    || GameData.getAccount().getUpdateInfo() == null) {
                if (GameData.getAccount().isNewUser()) {
                    handler.postDelayed(newUserRun, 100);
                }
            } else {
                showUpdateDialog();
                updatePending = true;
            }
        }
    }



    /**
     * Updates the fragment under the current tab with from, which is 0 from onResume and 1 from
     * init. When no fragment has that tag, the update falls back to currentFragment. Before any
     * fragment exists it returns without updating. Any exception is printed and swallowed.
     */
    public void updateCurrentFragment(int from) {
        try {
            if (!bottomPanelOut) {
                refreshAll(0, 0);
            }
            updateUnlockAchievements();

            GameTab tabName = GameTab.fromTag(tabHost
                    .getCurrentTabTag());
            Fragment fragment = fragmentManager.findFragmentByTag(
                    tabName.getTag());

            if (fragment == null) {
                log.info("WHB_", "updateShow " + tabName.getTag());
                if (currentFragment == null) {
                    return;
                }
                fragment = currentFragment;
            }
            ((BaseGameFragment) fragment)
                    .update(from);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Use FragmentTransaction to switch between different
     * fragments
     */
    public void showTab(GameTab tabName) {

        FragmentManager fm = getSupportFragmentManager();
        // Use FragmentTransaction to switch between different fragments
        FragmentTransaction ft = fm.beginTransaction();

        // 通过索引切换动画
        int indexId = tabName.getIndex();
        // Example: moving from index 1 to 3 slides in from the right, and moving from 3 to 1
        // slides in from the left. Staying on the same index also uses the right-hand slide.
        if (indexId >= oldTagIndex) {
            ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out,
                    R.anim.push_right_in, R.anim.push_left_out);
        } else {
            ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out,
                    R.anim.push_left_in, R.anim.push_right_out);
        }
        oldTagIndex = indexId; // 先前选中的index

        Fragment fragment = fm.findFragmentByTag(
                tabName.getTag());

        // oldTagIndex is already updated before this early return, so re-selecting the current
        // page still changes the next slide direction.
        if (currentFragment != null) {
            if (currentFragment == fragment) {
                return;
            }
        }

        // Fragments are created once per tag and wired with controller, gameManager and
        // clickLogger. That is why initComponents must run before the first showTab.
        if (fragment == null) {
            switch (tabName) {
                case SELECT_CAR:
                    fragment = new CarSelectFragment();
                    break;

                case SPEED_RACER:
                    fragment = new SpeedRacerFragment();
                    break;

                case STANDARD_MODE:
                    fragment = new StandardModeFragment();
                    break;

                case TASK1:
                    fragment = new TaskFragment();
                    break;

                case CHAMPION_SHIP:
                    fragment = new ChampionshipFragment();
                    break;

                // The notice and the session mark run only when the chest page is first created
                // for its tag, not when an existing fragment is shown again.
                case STAGE_MAGIC:
                    fragment = new ChestFragment();
                    // 显示神秘宝藏上的公告
                    showNotice(false, "2");

                    GameSession.getInstance().markStageMagic();

                    break;
                default:
                    log.error("Not found TabName");
                    return;
            }
            ((BaseGameFragment) fragment)
                    .setController(controller);
            ((BaseGameFragment) fragment)
                    .setGameManager(gameManager);
            ((BaseGameFragment) fragment).setClickLogger(clickLogger);
        }

        // 替换所选框
        ft.replace(android.R.id.tabcontent, fragment,
                tabName.getTag());

        ((BaseGameFragment) fragment).setActive(true);

        // The commit is applied asynchronously. currentFragment is assigned after hideBottomPanel,
        // so the new page is recorded even before the transaction runs.
        ft.commit();

        hideBottomPanel();
        currentFragment = fragment;
    }


    /**
     * Releases the bars and shop dialog, then refreshes every fragment. An exception in either
     * step is printed and swallowed.
     */
    @Override
    protected void refreshData() {
        try {
            releaseResources();
            updateAllFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * A new dialog is built only when none exists or the previous one is no longer showing, so
     * repeated calls never stack dialogs.
     */
    public void showUpdateDialog() {

        if (updateDialog == null || updateDialog.isShowing() == false) {
            updateDialog = new UpdateDialog(this, clickLogger);
            updateDialog.setListener(new UpdateDialogListener(this));
            updateDialog.show();
        }
    }

    /**
     * Same tab logic as showStageMagic, but it posts StageMagicJumpTask instead.
     */
    public void jumpToStageMagic() {

        if (currentFragment != null && !(currentFragment instanceof ChestFragment)) {
            // 跳转到新TAB
            selectTab(GameTab.STAGE_MAGIC);

        }

        if (currentFragment != null) {
            handler.post(new StageMagicJumpTask(this));
        }
    }

    public void initTabs() {
        initBottomView();

        addTabs();

    }

    /**
     * The dialog is built once and reused. Its cancel button carries the open-chest label, and
     * OpenChestListener handles that button.
     */
    public void showOpenChestDialog() {
        if (openChestDialog == null) {
            openChestDialog = new MessageDialog(GuideActivity.this,
                    getString(R.string.tip),
                    getString(R.string.go_to_open_chest));
            openChestDialog.setCancelText(R.string.open_chest_button_open);
            openChestDialog.setOnCancel(new OpenChestListener(this));
        }
        openChestDialog.show();
    }

    /**
     * The reload listener is set before refresh so the refresh result reaches GameReloadListener
     * and not the purchase listener.
     */
    public void reloadData() {
        getCurrentCar();
        setupGameListener();
        gameManager.refresh();
    }

    /**
     * Each part is checked for null, so this can run before the views or dialogs exist.
     */
    public void releaseResources() {

        if (bottomLayout != null) {
            bottomLayout.release();
        }

        if (topBar != null) {
            topBar.release();
        }

        if (shopDialog != null) {
            shopDialog.release();
        }
    }

    /**
     * Listeners are attached only when the bottom bar has a radio group and the TabHost has been
     * created. Otherwise nothing is bound.
     */
    public void bindTabListeners() {

        if (bottomLayout.radioGroup != null) {

            if (tabHost == null) {
                return;
            }

            bottomLayout.radioGroup.setOnCheckedChangeListener(new BottomTabCheckedListener(this));

            tabHost.setOnTabChangedListener(new TabChangeListener(this));
        }
    }


    /**
     * Refreshes the fragment for each tab. Each tab whose fragment has never been created
     * refreshes currentFragment instead, so that page can be refreshed several times in one pass.
     * Each tab's failure is caught separately, so one failure does not stop the rest.
     */
    public void updateAllFragments() {
        for (GameTab tab : GameTab.values()) {
            try {
                GameTab tabName = GameTab.fromTag(tab
                        .getTag());
                Fragment fragment = fragmentManager.findFragmentByTag(
                        tabName.getTag());

                if (fragment == null) {
                    log.info("WHB_", "updateShow " + tabName.getTag());
                    if (currentFragment != null) {
                        ((BaseGameFragment) currentFragment).refresh();
                    }
                } else {
                    ((BaseGameFragment) fragment).refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The order is components first, then views and tabs, then the first-launch gift or update
     * notice, then game manager preparation, the promotion notice and the update check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponents();
        ActivityTracker.add(this);
        init();
        showGiftDialog();
        gameManager.prepare();

        // 获得公告消息
        showNotice(GameData.firstLaunch, "1");
        checkUpdateState();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back is consumed on key up and leaves with the slide animation instead of the default
     * finish.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAnimation();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    /**
     * Data is saved before anything else pauses. World.setDefaultThread(null) clears the jPCT
     * default thread while the screen is paused.
     */
    @Override
    protected void onPause() {

        // 游戏暂停的时候回存数据，方便下次读档的时候直接使用
        GameData.save();
        System.out.println("Gud--------------------------------onPause");
        stopStarAnimations();
        IndexHelper.onPause(this);
        if (currentFragment != null) {
            currentFragment.onPause();
        }
        super.onPause();
        World.setDefaultThread(null);
        if (mFlakesView != null) mFlakesView.pause();
        log.info("guideActivity---------------------------------------onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The visible fragment is updated with 0 on every resume. selectCarOnResume is cleared as soon
     * as it is read, so it switches to the car tab only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        log.info("onResume");
        IndexHelper.onResume(this);
        updateCurrentFragment(0);

        if (MainActivity.selectCarOnResume) {
            MainActivity.selectCarOnResume = false;
            selectTab(GameTab.SELECT_CAR);
        }
        log.info("guideActivity---------------------------------------onResume");
        startStarAnimations();
        if (mFlakesView != null) mFlakesView.resume();
        IndexHelper.show(this, 2, clickLogger);
        log.info("onResume finished");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stops the car animation if it was ever created, whether or not it is running.
     */
    @Override
    protected void onStop() {

        super.onStop();
        if (raceAnim != null) raceAnim.stop();
    }


}
