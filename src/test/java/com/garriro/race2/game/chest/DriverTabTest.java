/*
 * Covers the garage's drivers tab and DriverUpgradeDialog from the GarageTabs new-player garage.
 * openDriverTab taps radio_chest and takes the first child of the fragment tagged speed_racer as
 * the SpeedRaceView, whose racerItems hold one card per driver. Tests check card text against
 * CarInfo and a sale rate, buy a driver with gold or leave the payment unpaid, and upgrade one
 * level or to level 10. GameData is then reloaded to see the level kept. completed reads
 * achievement state from AchievementManager's task list 1.
 */
package com.garriro.race2.game.chest;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garriro.race2.data.Account;
import com.garriro.race2.data.AchievementManager;
import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.DriverUpgradeDialog;
import com.garriro.race2.game.garage.SpeedRaceView;
import com.garriro.race2.game.garage.SpeedRacerItem;
import com.garriro.race2.prompt.CarInfo;
import com.garriro.race2.prompt.TaskInfo;
import com.tencent.tmgp.rcyufen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The garage's drivers tab (the bottom bar's racer button) and DriverUpgradeDialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DriverTabTest extends GarageTabs {

    /**
     * The radio_chest button opens this tab; the cast assumes the racer view is the first child of
     * the fragment's view.
     */
    private SpeedRaceView openDriverTab() {
        openGarage();
        click(garage.findViewById(R.id.radio_chest));
        return (SpeedRaceView) ((ViewGroup) garage.getSupportFragmentManager().findFragmentByTag("speed_racer").getView()).getChildAt(0);
    }

    private static String text(SpeedRacerItem item) {
        return item.priceText.getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Scans getTasks(1) for the id and reports whether that task is completed; an id not in the
     * list counts as not completed.
     */
    private static boolean completed(int taskId) {
        for (Object task : AchievementManager.getTasks(1)) {
            if (((TaskInfo) task).getId() == taskId) {
                return AchievementManager.isCompleted((TaskInfo) task);
            }
        }
        return false;
    }

    @Test
    public void cardsShowEachDriver() {
        SpeedRaceView view = openDriverTab();
        // Each of the first four drivers starts at level 0, locked and without a sale badge.
        for (int i = 0; i < 4; i++) {
            assertEquals(CarInfo.getAll()[i].getName(), view.racerItems[i].nameText.getText().toString());
            assertEquals("LV:0", view.racerItems[i].levelText.getText().toString());
            assertEquals(View.VISIBLE, view.racerItems[i].lockIcon.getVisibility());
            assertEquals(View.GONE, view.racerItems[i].discountBadge.getVisibility());
        }
        assertEquals("5W", text(view.racerItems[0]));
        assertFalse(completed(10));

        // With a 0.8 rate, driver 0's 5W reads 4W with the 8折 badge. Owning driver 2 at level 10
        // gives it the full-level label and removes its lock, and tasks 10 and 18 complete.
        // refreshRacers is needed for the cards to reread this state.
        GameData.setAccount(Account.fromJson("{\"discount\":{\"code\":\"S1\",\"name\":\"sale\",\"rate\":0.8,\"open\":true}}"));
        GameData.getDriverStore().ownDriver(2);
        CarInfo.getAll()[2].applyLevel(10);
        view.refreshRacers();
        assertEquals("4W", text(view.racerItems[0]));
        assertEquals(View.VISIBLE, view.racerItems[0].discountBadge.getVisibility());
        assertEquals("8折", view.racerItems[0].discountText.getText().toString());
        assertEquals("已满级", text(view.racerItems[2]));
        assertEquals(View.GONE, view.racerItems[2].lockIcon.getVisibility());
        assertTrue(completed(10));
        assertTrue(completed(18));
    }

    @Test
    public void aTapBuysALockedDriverAndOpensAnOwnedOne() {
        SpeedRaceView view = openDriverTab();
        // driver 3 costs 200000 against 100000 gold: the payment is left unpaid
        click(view.racerItems[3].selectButton);
        Dialog prompt = latestDialog();
        Dialog payment = confirm(prompt);
        assertNotSame(prompt, payment);
        confirm(payment);
        assertFalse(CarInfo.getAll()[3].isOwned());

        // Driver 0 costs 50000, within the 100000 held, so one confirm buys it at level 1, leaves
        // 50000 and switches its label to the upgrade text.
        click(view.racerItems[0].selectButton);
        confirm(latestDialog());
        assertEquals(1, CarInfo.getAll()[0].getLevel());
        assertEquals(50000, GameData.getGold());
        assertEquals("升级", text(view.racerItems[0]));
        assertEquals(View.GONE, view.racerItems[0].lockIcon.getVisibility());

        // Tapping an owned driver makes the selected car id read 0, shows the lock icon again and
        // opens a showing DriverUpgradeDialog.
        click(view.racerItems[0].selectButton);
        assertEquals(0, GameData.getSelectedCarId());
        assertEquals(View.VISIBLE, view.racerItems[0].lockIcon.getVisibility());
        assertTrue(latestDialog() instanceof DriverUpgradeDialog);
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void theDialogUpgradesOneLevelOrToTheFullLevel() {
        SpeedRaceView view = openDriverTab();
        GameData.getDriverStore().ownDriver(0);
        CarInfo driver = CarInfo.getAll()[0];
        click(view.racerItems[0].selectButton);
        Dialog dialog = latestDialog();
        // The cost and after-value are read before the upgrade. One level takes that cost from
        // 100000, and the old after-value becomes the new before-value.
        int cost = driver.getUpgradeCost();
        String after = text(dialog, R.id.tv_road_bonus_afterData);
        click(dialog.findViewById(R.id.img_btn_upgrade));
        assertEquals(2, driver.getLevel());
        assertEquals(100000 - cost, GameData.getGold());
        assertEquals(after, text(dialog, R.id.tv_road_bonus_beforeData));
        assertEquals("当前等级:2级", text(dialog, R.id.tv_driver_level));

        // short of gold: the money purchase stays unpaid
        GameData.spendGold(GameData.getGold(), false);
        click(dialog.findViewById(R.id.img_btn_upgrade));
        confirm(latestDialog());
        assertEquals(2, driver.getLevel());

        // Adding exactly getFullUpgradeCost() at level 2 lets the full upgrade reach level 10 with
        // gold at 0. The dialog then hides its inner layout and upgrade button and shows the
        // full-level image.
        GameData.addGold(driver.getFullUpgradeCost(), false);
        click(dialog.findViewById(R.id.img_btn_upgradeFull));
        confirm(latestDialog());
        assertEquals(10, driver.getLevel());
        assertEquals(0, GameData.getGold());
        assertEquals(View.GONE, dialog.findViewById(R.id.absLayout_inner).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.img_btn_upgrade).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_full_level).getVisibility());
        click(dialog.findViewById(R.id.img_btn_back));
        assertFalse(dialog.isShowing());
        assertEquals("已满级", text(view.racerItems[0]));

        // Reloading GameData from the application shows that level 10 was saved.
        GameData.load(RuntimeEnvironment.getApplication());
        assertEquals(10, CarInfo.getAll()[0].getLevel());
    }
}
