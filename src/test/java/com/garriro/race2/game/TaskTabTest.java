/*
 * Drives the garage's tasks tab under Robolectric. openTasks opens the garage through the
 * inherited openGarage(false), taps the task radio button and returns the current fragment's view,
 * and row asks a list's adapter for a fresh row view. The first test checks row counts and
 * progress text, then checks that claiming a finished daily task pays only once. The second marks
 * every task from AchievementManager.getTasks(2) as rewarded before opening the tab, then checks
 * that the tab host holds the achievement tab.
 */
package com.garriro.race2.game;

import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garriro.race2.data.AchievementManager;
import com.garriro.race2.data.GameData;
import com.garriro.race2.prompt.TaskInfo;
import com.tencent.tmgp.rcyufen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tasks tab, from the garage's task button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TaskTabTest extends GarageTestBase {

    /**
     * Both list views are read from the view returned here, which is whatever fragment the garage
     * shows after the task button is tapped.
     */
    private View openTasks() throws Exception {
        GuideActivity garage = openGarage(false);
        click(garage.bottomLayout.radioTask);
        return garage.currentFragment.getView();
    }

    /**
     * Builds the row through the adapter with no recycled view, so each call binds current data
     * rather than what the ListView last laid out.
     */
    private static View row(View tab, int listId, int position) {
        ListView list = (ListView) tab.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void rowsShowProgressAndClaimingGivesTheRewardOnce() throws Exception {
        View tab = openTasks();
        // A new player sees four daily tasks and eleven achievements.
        assertEquals(4, ((ListView) tab.findViewById(R.id.listDailyTask)).getAdapter().getCount());
        assertEquals(11, ((ListView) tab.findViewById(R.id.listAchieveTask)).getAdapter().getCount());
        // not completed: no mark; 0/3 races today
        View races = row(tab, R.id.listDailyTask, 1);
        assertEquals("0/3", ((TextView) races.findViewById(R.id.tvDailyTaskRate)).getText().toString());
        assertEquals(View.GONE, row(tab, R.id.listDailyTask, 0).findViewById(R.id.imgDailyTaskDone).getVisibility());

        // a won race moves the daily tasks on
        GameData.recordRace(1, 60000);
        // The row is built again after recordRace so the adapter rebinds with the new count: one
        // recorded race turns 0/3 into 1/3.
        races = row(tab, R.id.listDailyTask, 1);
        assertEquals("1/3", ((TextView) races.findViewById(R.id.tvDailyTaskRate)).getText().toString());
        View mark = row(tab, R.id.listDailyTask, 0).findViewById(R.id.imgDailyTaskDone);
        assertEquals(View.VISIBLE, mark.getVisibility());
        // Claiming daily task 0 pays one key, checked as the count before plus 1; the same task
        // then reads as rewarded in getTasks(2).
        int keys = GameData.getKeyCount();
        click(mark);
        assertEquals(keys + 1, GameData.getKeyCount());
        assertTrue(((TaskInfo) AchievementManager.getTasks(2).get(0)).isRewardReceived());
        // After claiming, the mark stays visible but is no longer clickable, so a second click
        // leaves the key count at keys + 1.
        mark = row(tab, R.id.listDailyTask, 0).findViewById(R.id.imgDailyTaskDone);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertFalse(mark.isClickable());
        click(mark);
        assertEquals(keys + 1, GameData.getKeyCount());

        // an achievement the garage unlocked (17) is claimed the same way
        View achieved = row(tab, R.id.listAchieveTask, 8);
        // GameData gives the shield count as a string; it is parsed so the +3 reward from
        // achievement row 8 can be checked.
        int shields = Integer.parseInt(GameData.getShieldCount());
        click(achieved.findViewById(R.id.imgAchieveTaskDone));
        assertEquals(shields + 3, Integer.parseInt(GameData.getShieldCount()));
    }

    @Test
    public void withOnlyAchievementsTheDailyTabSwitchesBack() throws Exception {
        // With every task in getTasks(2) rewarded, only achievements are left to claim when the
        // tab opens.
        for (Object task : AchievementManager.getTasks(2)) {
            ((TaskInfo) task).setRewardReceived(true);
        }
        View tab = openTasks();
        TabHost tabs = (TabHost) tab.findViewById(R.id.tabHostTask);
        // The tab host opens on tab 1, a request for tab 0 leaves it on 1, and the latest toast is
        // the task_only_achieve string.
        assertEquals(1, tabs.getCurrentTab());
        tabs.setCurrentTab(0);
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(tab.getContext().getString(R.string.task_only_achieve), ShadowToast.getTextOfLatestToast());
    }
}
