/*
 * Exercises the garage (GuideActivity), opened through GarageTestBase. It covers the standard-mode
 * tab's map list and start button, the championship tab's detail panel, rank list and start
 * button, and tab switching through the controller. click() idles 600 ms after each click, so
 * posted fragment changes are done before currentFragment or the tab host is read. A race start is
 * detected from the next activity the shadow recorded. A race result is recorded directly, and the
 * activity lifecycle is then cycled so the garage shows it on return.
 */
package com.garriro.race2.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garriro.race2.data.GameData;
import com.garriro.race2.game.chest.CarSelectFragment;
import com.garriro.race2.game.chest.ChestFragment;
import com.garriro.race2.game.chest.StandardModeFragment;
import com.garriro.race2.game.garage.ParticularsView;
import com.garriro.race2.Widgets.HorizontalListView;
import com.garriro.race2.model.GameTab;
import com.tencent.tmgp.rcyufen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The standard-mode and championship tabs, and starting a race from the garage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GarageRaceTest extends GarageTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts how many of the five star checkboxes are checked, giving 0 to 5.
     */
    private static int stars(View root) {
        int n = 0;
        for (int id : new int[]{R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5}) {
            n += ((CheckBox) root.findViewById(id)).isChecked() ? 1 : 0;
        }
        return n;
    }

    private static String started(GuideActivity garage) {
        // Takes the next started activity from the shadow, consuming it, and returns its class
        // name, or null when nothing started.
        android.content.Intent intent = shadowOf(garage).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void choosingAMapShowsItsDataAndALockedMapOffersTheUnlock() throws Exception {
        // Selecting map 1 before the garage opens makes the list open on it.
        GameData.setSelectedMapIndex(1);
        GuideActivity garage = openGarage(false);
        click(garage.bottomLayout.startButton);
        View tab = garage.currentFragment.getView();
        HorizontalListView maps = (HorizontalListView) tab.findViewById(R.id.selMapGF);
        assertEquals(1, maps.getSelectedItemPosition());
        assertEquals(2, stars(tab));

        // Picking position 4 selects map 4, which shows 4 stars, a first prize of 16000 and a
        // third prize of 5000. It also shows the lock, because a fresh game hasn't unlocked that
        // map.
        maps.performItemClick(null, 4, 4);
        assertEquals(4, GameData.getSelectedMapIndex());
        assertEquals(4, stars(tab));
        assertTrue(text(tab, R.id.firstWinMoney).contains("16000"));
        assertTrue(text(tab, R.id.thirdWinMoney).contains("5000"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.digMapLock).getVisibility());
        click(tab.findViewById(R.id.imgClickStart));
        // Confirming the unlock dialog leaves the map locked and starts no race.
        latestDialog().findViewById(R.id.imgConfirmBtn).performClick();
        assertFalse(GameData.getCurrentLevel().isUnlocked());
        assertNull(started(garage));

        // The left arrow steps the index down by one, from 4 to 3.
        click(tab.findViewById(R.id.selMapLeft));
        assertEquals(3, GameData.getSelectedMapIndex());
    }

    @Test
    public void startRacesByTheCarsScoreAndTheResultsShowOnReturn() throws Exception {
        GuideActivity garage = openGarage(false);
        click(garage.bottomLayout.startButton);
        View tab = garage.currentFragment.getView();
        // With a fresh game's car score, start launches nothing and the tab stays. After
        // setScore(500), the same click launches MainActivity.
        click(tab.findViewById(R.id.imgClickStart));
        assertNull(started(garage));
        assertTrue(garage.currentFragment instanceof StandardModeFragment);

        GameData.getSelectedCar().setScore(500);
        click(tab.findViewById(R.id.imgClickStart));
        assertEquals(MainActivity.class.getName(), started(garage));
        // the race ends (MainActivity records it) and the garage comes back to the front
        GameData.recordRace(1, 65000);
        // Cycling pause through resume brings the garage back so the tab rereads the result. 65000
        // ms shows as 1:05.00, with rank 1.
        controller.pause().stop().restart().start().resume();
        idle(600);
        assertEquals("1:05.00", text(garage.currentFragment.getView(), R.id.lastTime));
        assertTrue(text(garage.currentFragment.getView(), R.id.game_ranking).contains("1"));

        // Car 3 is still locked, so start shows the unlock tip and switches to the car selection.
        GameData.setSelectedCar(3);
        click(garage.currentFragment.getView().findViewById(R.id.imgClickStart));
        assertEquals(garage.getString(R.string.car_unlock_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(garage.currentFragment instanceof CarSelectFragment);
    }

    @Test
    public void championshipShowsDetailsRanksAndStartsARace() throws Exception {
        GuideActivity garage = openGarage(false);
        click(garage.bottomLayout.settingButton);
        View tab = garage.currentFragment.getView();
        // The details button shows the championship description, and the rank list replaces it
        // with a ranking that names level 5. A second rank list click hides the panel.
        click(tab.findViewById(R.id.particulars_btn));
        TextView panel = ((ParticularsView) ((ViewGroup) tab).getChildAt(0)).detailPanel;
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(garage.getString(R.string.champion_detail), panel.getText().toString());
        click(tab.findViewById(R.id.rank_list_btn));
        assertTrue(panel.getText().toString().contains(GameData.getLevels()[5].getName()));
        click(tab.findViewById(R.id.rank_list_btn));
        assertEquals(View.GONE, panel.getVisibility());

        // Score 600 starts a race, while score 0 sends the player to the standard-mode tab.
        GameData.getSelectedCar().setScore(600);
        click(tab.findViewById(R.id.start_btn));
        assertEquals(MainActivity.class.getName(), started(garage));
        GameData.getSelectedCar().setScore(0);
        click(tab.findViewById(R.id.start_btn));
        assertEquals(GameTab.STANDARD_MODE, tab(garage));

        garage.controller.onAction(GameTab.CHAMPION_SHIP, 0, 0L);
        idle(600);
        // The more-activities button on the championship tab leads to the chest fragment.
        click(garage.currentFragment.getView().findViewById(R.id.more_activity_btn));
        assertTrue(garage.currentFragment instanceof ChestFragment);
    }

    @Test
    public void controllerBringsTheGarageToATabAndTakesTheDialogsOtherCodes() throws Exception {
        GuideActivity garage = openGarage(false);
        garage.controller.onAction(GameTab.TASK1, 0, 0L);
        idle(600);
        assertEquals(GameTab.TASK1, tab(garage));
        // Code 5 from a dialog opens the car selection. After STAGE_MAGIC, fallback code 3 lands
        // on the car selection as well.
        garage.handleActionSelected(5);
        idle(600);
        assertEquals(GameTab.SELECT_CAR, tab(garage));
        garage.controller.onAction(GameTab.STAGE_MAGIC, 0, 0L);
        idle(600);
        garage.handleFallbackAction(3);
        idle(600);
        assertEquals(GameTab.SELECT_CAR, tab(garage));
    }
}
