/*
 * Robolectric tests of the garage activity on a fixed 800x480 landscape mdpi screen. Each test
 * opens the garage through the inherited helpers, clicks its views, and then checks the selected
 * tab, the shown fragment, dialogs, toasts, started activities and saved game data. assertTab is
 * the shared check: the tab, the fragment class, and the bottom bar's visibility, which must be
 * VISIBLE on the car tab and GONE elsewhere. Several tests change the saved game by writing into
 * the "game" shared preferences between GameData.save and GameData.load, so the load picks up the
 * edited values. Dialog checks go through ShadowDialog's record of the dialogs shown during the
 * test.
 */
package com.garriro.race2.game;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import com.garriro.race2.Widgets.HighlightSurfaceView;
import com.garriro.race2.data.Account;
import com.garriro.race2.data.AchievementManager;
import com.garriro.race2.data.GameData;
import com.garriro.race2.data.VipCardType;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.ChestDialog2;
import com.garriro.race2.dialog.MessageDialog;
import com.garriro.race2.dialog.RewardDialog;
import com.garriro.race2.dialog.ShopDialog;
import com.garriro.race2.dialog.UpdateDialog;
import com.garriro.race2.game.chest.CarSelectFragment;
import com.garriro.race2.game.chest.ChampionshipFragment;
import com.garriro.race2.game.chest.ChestFragment;
import com.garriro.race2.game.chest.SpeedRacerFragment;
import com.garriro.race2.game.chest.StandardModeFragment;
import com.garriro.race2.game.chest.TaskFragment;
import com.garriro.race2.game.garage.BottomBarView;
import com.garriro.race2.model.GameTab;
import com.garriro.race2.prompt.TaskInfo;
import com.tencent.tmgp.rcyufen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The garage's tabs, bars, dialogs and start-up, from the menu's start button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GuideActivityTest extends GarageTestBase {

    /**
     * Checks three things together. tab(garage) must equal the expected tab. The current fragment
     * must be an instance of the given class, so a subclass also passes. The bottom bar must be
     * VISIBLE only when the tab is SELECT_CAR.
     */
    private static void assertTab(GuideActivity garage, GameTab tab, Class<?> fragment) {
        assertEquals(tab, tab(garage));
        assertTrue(fragment.isInstance(garage.currentFragment));
        assertEquals(tab == GameTab.SELECT_CAR ? View.VISIBLE : View.GONE, garage.bottomLayout.getVisibility());
    }

    /**
     * Walks the five bottom-bar controls in order, each row pairing a view with the tab and
     * fragment class it should lead to. After each click, onAction with SELECT_CAR and zeros
     * returns to the car tab, and the 600 ms idle lets that switch finish. Every row therefore
     * starts from the same tab.
     */
    @Test
    public void eachTabHasAVisibleControlAndTheBottomBarShowsOnTheCarTabOnly() throws Exception {
        GuideActivity garage = openGarage(true);
        BottomBarView bar = garage.bottomLayout;
        assertTab(garage, GameTab.SELECT_CAR, CarSelectFragment.class);
        assertTrue(garage.topBar.isShown());
        // The start and settings buttons count as tab controls here too: startButton leads to
        // STANDARD_MODE and settingButton to CHAMPION_SHIP.
        Object[][] controls = {{bar.radioChest, GameTab.SPEED_RACER, SpeedRacerFragment.class},
                {bar.radioTask, GameTab.TASK1, TaskFragment.class},
                {bar.radioStageMagic, GameTab.STAGE_MAGIC, ChestFragment.class},
                {bar.startButton, GameTab.STANDARD_MODE, StandardModeFragment.class},
                {bar.settingButton, GameTab.CHAMPION_SHIP, ChampionshipFragment.class}};
        for (Object[] control : controls) {
            // Rows are Object arrays, so each cell is cast back to its type; a row in the wrong
            // order fails with a ClassCastException rather than an assertion.
            click((View) control[0]);
            assertTab(garage, (GameTab) control[1], (Class<?>) control[2]);
            // a tab's button through the controller brings the car tab back
            garage.controller.onAction(GameTab.SELECT_CAR, 0, 0L);
            idle(600);
            assertTab(garage, GameTab.SELECT_CAR, CarSelectFragment.class);
        }
    }

    /**
     * The gold-race label first shows the gold_race_open text, and clicking it starts
     * GoldActivity. After 1000 ms it shows the countdown instead, and later clicks go through the
     * ticket and the offer dialog.
     */
    @Test
    public void topBarCountsDownToTheGoldRaceAndItsButtonsLeadOn() throws Exception {
        GuideActivity garage = openGarage(false);
        TextView timer = garage.topBar.curPriceText;
        assertEquals(garage.getString(R.string.gold_race_open), timer.getText().toString());
        click(timer);
        assertEquals(GoldActivity.class.getName(), shadowOf(garage).getNextStartedActivity().getComponent().getClassName());
        idle(1000);
        // The countdown is a fixed prefix, a space, then minutes and two-digit seconds, such as
        // 12:05; the minutes may have any number of digits.
        assertTrue(timer.getText().toString().matches("夺金赛 \\d+:\\d\\d"));
        // shut: the new player's ticket starts it, then a ticket is offered and stays unpaid
        click(timer);
        // After this click the ticket count is 0, and GoldActivity is still the next started
        // activity.
        assertEquals(0, GameData.getGoldTicketCount());
        assertTrue(shadowOf(garage).getNextStartedActivity().getComponent().getClassName().endsWith("GoldActivity"));
        click(timer);
        // With no ticket left, the click opens a ChestDialog offer. Confirming it starts no
        // activity and adds no ticket.
        ChestDialog offer = (ChestDialog) latestDialog();
        offer.findViewById(R.id.imgConfirmBtn).performClick();
        assertNull(shadowOf(garage).getNextStartedActivity());
        assertEquals(0, GameData.getGoldTicketCount());

        // Home leads to the STAGE_MAGIC tab with its ChestFragment rather than the car tab; back
        // finishes the activity.
        click(garage.topBar.homeButton);
        assertTab(garage, GameTab.STAGE_MAGIC, ChestFragment.class);
        click(garage.topBar.backButton);
        assertTrue(garage.isFinishing());
    }

    @Test
    public void vipIconFollowsTheCardAndItsDailyRewardOpensTheLottery() throws Exception {
        GuideActivity garage = openGarage(false);
        // Without a card the VIP button is GONE.
        assertEquals(View.GONE, garage.topBar.vipButton.getVisibility());
        // a month card in the saved game
        GameData.save();
        // The card type and expiry are written between GameData.save and GameData.load, so the
        // month card reaches GameData through the saved game; the expiry lies far ahead, so the
        // card stays valid.
        RuntimeEnvironment.getApplication().getSharedPreferences("game", 0).edit()
                .putString("vipType", VipCardType.monthCard30.name()).putString("vipExpire", "2099-12-31").commit();
        GameData.load(RuntimeEnvironment.getApplication());
        GameData.setAccount(Account.fromJson("{\"paid\":true,\"monthCard\":true}"));
        // The daily-reward dot is checked only after showBottomPanel, once both the card and the
        // paid month-card account are in place.
        garage.showBottomPanel();
        assertEquals(View.VISIBLE, garage.topBar.vipDot.getVisibility());
        click(garage.topBar.vipButton);
        RewardDialog reward = (RewardDialog) latestDialog();
        // Confirming the reward gives one key, hides the dot and opens the ChestDialog2 lottery on
        // top.
        click(reward.getConfirmButton());
        assertEquals(1, GameData.getKeyCount());
        assertEquals(View.GONE, garage.topBar.vipDot.getVisibility());
        assertTrue(latestDialog() instanceof ChestDialog2 && latestDialog().isShowing());
        // the reward is taken for today
        click(garage.topBar.vipButton);
        assertTrue(latestDialog() instanceof ChestDialog2);
    }

    @Test
    public void bottomBarButtonsHintAndRelease() throws Exception {
        GuideActivity garage = openGarage(true);
        BottomBarView bar = garage.bottomLayout;
        // the server's account has a notice, and task 17 waits for its reward
        assertEquals(View.VISIBLE, bar.tipImage.getVisibility());
        assertEquals(View.VISIBLE, bar.dotView.getVisibility());
        // The car button's background is an AnimationDrawable that runs while the garage is open;
        // releaseResources at the end must stop it.
        AnimationDrawable car = (AnimationDrawable) bar.carButton.getBackground();
        assertTrue(car.isRunning());
        // a start button without a highlight picture lays out all the same
        new HighlightSurfaceView(garage, R.drawable.img_btn_start_game, 0).layout(0, 0, 120, 40);

        // the car button jumps to the last locked car, and says so when none is left
        click(bar.carButton);
        // In the fresh game the highest index is still locked, so the jump lands on getCarCount()
        // - 1; with 10 cars that is index 9.
        assertEquals(GameData.getCarCount() - 1, garage.selectedCarIndex);
        for (int i = 0; i < GameData.getCarCount(); i++) {
            GameData.getCar(i).setUnlocked(true);
        }
        click(bar.carButton);
        assertEquals(garage.getString(R.string.need_not_to_unlock_car), ShadowToast.getTextOfLatestToast());

        // The ChestDialog2 is dismissed by hand, so the release check at the end concerns only the
        // ShopDialog.
        click(bar.radioPrize);
        assertTrue(latestDialog() instanceof ChestDialog2 && latestDialog().isShowing());
        latestDialog().dismiss();
        click(bar.serviceButton);
        assertTrue(latestDialog() instanceof ShopDialog && latestDialog().isShowing());

        // Releasing stops the car animation and closes the shop dialog that is still open.
        garage.releaseResources();
        assertFalse(car.isRunning());
        assertFalse(latestDialog().isShowing());
    }

    /**
     * Counts the shown dialogs whose tvMsgContent text contains the app name, which is how the
     * gift message is recognised. Dialogs without that view are skipped by the null check.
     * ShadowDialog keeps dialogs shown earlier in the test, so the count grows only when a new
     * gift appears.
     */
    private static int giftsShown(GuideActivity garage) {
        int gifts = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = (TextView) dialog.findViewById(R.id.tvMsgContent);
            if (content != null && content.getText().toString().contains(garage.getString(R.string.app_name))) {
                gifts++;
            }
        }
        return gifts;
    }

    @Test
    public void firstLaunchShowsTheGiftOnce() throws Exception {
        GuideActivity garage = openGarage(true);
        MessageDialog gift = (MessageDialog) latestDialog();
        assertTrue(gift.isShowing());
        assertEquals(1, giftsShown(garage));
        click(gift.getCancelButton());
        assertFalse(gift.isShowing());
        // leaving the garage saves; opened again in the same run, it shows no gift
        controller.pause();
        garage = openGarage(false);
        // The first gift is still in ShadowDialog's list, so a count of 1 rather than 2 proves no
        // second gift was shown.
        assertEquals(1, giftsShown(garage));
    }

    @Test
    public void laterLaunchOffersTheExchangeThePromotionAndTheChests() throws Exception {
        // diamonds saved by an older version
        GameData.save();
        RuntimeEnvironment.getApplication().getSharedPreferences("game", 0).edit().putInt("diamonds", 3).commit();
        GameData.load(RuntimeEnvironment.getApplication());
        // Gold is read before the garage opens, so the later check measures only what the exchange
        // adds.
        long gold = GameData.getGold();
        GuideActivity garage = openGarage(true);
        MessageDialog exchange = null;
        ChestDialog notice = null;
        // Of the shown dialogs, the last ChestDialog is kept as the notice and the first
        // MessageDialog as the exchange. Later MessageDialogs, such as the chest prompt, are
        // reached through latestDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ChestDialog) {
                notice = (ChestDialog) dialog;
            } else if (exchange == null && dialog instanceof MessageDialog) {
                exchange = (MessageDialog) dialog;
            }
        }
        // the server's account: its promotion's notice, and a new user gets the chest prompt
        assertTrue(((TextView) notice.findViewById(R.id.tv_alert_msg)).getText().toString().contains("50000"));
        // The chest prompt is the latest dialog, so it was shown after the exchange and the
        // notice.
        MessageDialog chests = (MessageDialog) latestDialog();
        assertEquals(garage.getString(R.string.go_to_open_chest),
                ((TextView) chests.findViewById(R.id.tvMsgContent)).getText().toString());

        click(exchange.getConfirmButton());
        // With the 3 saved diamonds, confirming the exchange adds exactly 60000 gold and leaves 0
        // diamonds.
        assertEquals(gold + 60000, GameData.getGold());
        assertEquals(0, GameData.getDiamonds());
        // Cancelling the chest prompt still switches the garage to the STAGE_MAGIC tab.
        click(chests.getCancelButton());
        assertFalse(chests.isShowing());
        assertTab(garage, GameTab.STAGE_MAGIC, ChestFragment.class);
    }

    @Test
    public void updateInfoShowsTheUpdateDialogUntilAnswered() throws Exception {
        // With firstLaunch false and an account carrying an update entry, the latest dialog is an
        // UpdateDialog. updatePending stays true until its confirm button is clicked.
        GameData.firstLaunch = false;
        GameData.setAccount(Account.fromJson("{\"update\":\"Version 2\"}"));
        GuideActivity garage = openGarage(false);
        UpdateDialog update = (UpdateDialog) latestDialog();
        assertTrue(garage.updatePending);
        click(update.getConfirmButton());
        assertFalse(garage.updatePending);
        assertFalse(update.isShowing());
    }

    @Test
    public void achievementsSavingAndComingBackFromARace() throws Exception {
        GuideActivity garage = openGarage(false);
        TaskInfo task17 = null;
        // getTasks(1) yields untyped objects. The loop keeps the one with id 17, which must
        // already count as completed in the fresh garage.
        for (Object task : AchievementManager.getTasks(1)) {
            if (((TaskInfo) task).getId() == 17) {
                task17 = (TaskInfo) task;
            }
        }
        assertTrue(AchievementManager.isCompleted(task17));

        GameData.addGold(1234, false);
        // Pausing writes the gold to the "game" preferences under "gold", so the stored long
        // equals the total including the added 1234.
        controller.pause();
        assertEquals(GameData.getGold(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("game", 0).getLong("gold", 0));

        // A non-car tab is selected first so the resume has something to change. With
        // selectCarOnResume set, the resume returns to the car tab and clears the flag; the 600 ms
        // idle lets the switch finish.
        garage.selectTab(GameTab.TASK1);
        MainActivity.selectCarOnResume = true;
        controller.resume();
        idle(600);
        assertFalse(MainActivity.selectCarOnResume);
        assertTab(garage, GameTab.SELECT_CAR, CarSelectFragment.class);

        // back to the front: the shop dialog is released
        click(garage.bottomLayout.serviceButton);
        // A full pause, stop, restart, start and resume cycle after opening the shop leaves the
        // latest dialog not showing.
        controller.pause().stop().restart().start().resume();
        assertFalse(latestDialog().isShowing());
    }
}
