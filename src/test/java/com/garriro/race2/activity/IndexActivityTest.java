/*
 * Robolectric tests of the main menu on an 800x480 landscape mdpi screen. Each test sets up the
 * activity through one controller and first lets 600 ms pass. It then clicks menu buttons and
 * checks the result: the next started activity, the latest toast or the latest dialog. Between
 * taps the tests advance the looper clock, because ClickGuard drops any tap that comes within 500
 * ms of the last accepted one.
 */
package com.garriro.race2.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.ExitGameDialog;
import com.garriro.race2.game.GuideActivity;
import com.garriro.race2.game.MainActivity;
import com.garriro.race2.util.ActivityTracker;
import com.tencent.tmgp.rcyufen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class IndexActivityTest {
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own controller
     * and activity.
     */
    private final ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class);

    /**
     * setup runs the activity from create through resume. The idle that follows keeps the first
     * tap of the test from being dropped by the click guard.
     */
    private IndexActivity start() {
        IndexActivity activity = controller.setup().get();
        pause();
        return activity;
    }

    /** Lets the click guard's interval pass. */
    private static void pause() {
        // 600 ms is more than ClickGuard.INTERVAL_MS, which is 500.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String next(IndexActivity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call returns the next
        // started activity and null once none is left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void menuShowsItsButtonsAtTheirRectsWithTheAdBanner() {
        IndexActivity activity = start();
        // These are the six buttons a first launch shows, and each needs a click listener.
        int[] buttons = {R.id.btnIndexStart, R.id.btnIndexRace, R.id.btnIndexHelp, R.id.btnIndexAbout,
                R.id.btnIndexExchange, R.id.btnIndexBack};
        for (int id : buttons) {
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
        }
        // a first launch shows start; continue takes its place later
        assertEquals(View.GONE, activity.findViewById(R.id.btnIndexContinue).getVisibility());
        // At these qualifiers DisplayHelper's scales are both 1, so the design numbers come
        // through unchanged. 513 + 287 = 800 puts the race button against the right edge.
        AbsoluteLayout.LayoutParams race = (AbsoluteLayout.LayoutParams) activity.findViewById(R.id.btnIndexRace).getLayoutParams();
        assertEquals(513, race.x);
        assertEquals(377, race.y);
        assertEquals(287, race.width);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.flIndexBanner)).getChildCount());
    }

    @Test
    public void startOpensTheGarageThenContinueShows() {
        IndexActivity activity = start();
        activity.findViewById(R.id.btnIndexStart).performClick();
        assertEquals(GuideActivity.class.getName(), next(activity));
        // Pause and resume make the point where the menu should show continue in place of start.
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.btnIndexStart).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnIndexContinue).getVisibility());

        activity.findViewById(R.id.btnIndexContinue).performClick();
        assertEquals(GuideActivity.class.getName(), next(activity));
    }

    @Test
    public void startWithInvalidDataShowsAToastAndStays() {
        IndexActivity activity = start();
        // Spending one gold more than the player holds is what makes the menu's data check fail in
        // this test.
        GameData.spendGold(GameData.getGold() + 1, false);
        activity.findViewById(R.id.btnIndexStart).performClick();
        assertNull(next(activity));
        assertEquals(activity.getString(R.string.check_data_error), ShadowToast.getTextOfLatestToast());
        // The flag stays false, since no garage was started.
        assertFalse(activity.guideLaunched);
    }

    @Test
    public void raceStartsAStandardRace() {
        IndexActivity activity = start();
        activity.findViewById(R.id.btnIndexRace).performClick();
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void helpAndAboutOpenOneTextScreenEachClosedByBack() {
        IndexActivity activity = start();
        activity.findViewById(R.id.btnIndexHelp).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is built from the captured intent, so it starts with whatever the menu
        // put in it.
        HelpActivity helpScreen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals(activity.getString(R.string.help_text),
                ((TextView) helpScreen.findViewById(R.id.tvTextScreen)).getText().toString());
        helpScreen.onBackPressed();
        assertTrue(helpScreen.isFinishing());

        // This lets the click guard's interval pass after the help tap, so the first About tap is
        // accepted.
        pause();
        // a fast second tap is dropped: one screen only
        activity.findViewById(R.id.btnIndexAbout).performClick();
        // Only 100 ms pass, less than 500, so the second tap is dropped. The two next() calls
        // prove it: the first returns AboutActivity and the second returns null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.findViewById(R.id.btnIndexAbout).performClick();
        assertEquals(AboutActivity.class.getName(), next(activity));
        assertNull(next(activity));
    }

    @Test
    public void backOpensTheExitDialogWhoseExitEndsEveryTrackedActivity() {
        IndexActivity activity = start();
        // A second activity is tracked, so the exit check shows that finishAll reaches activities
        // other than the menu.
        HelpActivity other = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ActivityTracker.add(other);

        // The back key alone opens the exit dialog. Closing it must leave the menu running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ExitGameDialog dialog = (ExitGameDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.linAppListContainer).getVisibility());
        dialog.findViewById(R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Time passes after the close tap, so the tap on the back button is accepted.
        pause();
        activity.findViewById(R.id.btnIndexBack).performClick();
        dialog = (ExitGameDialog) ShadowDialog.getLatestDialog();
        // Exit must close the dialog and finish both the menu and the other tracked activity.
        dialog.findViewById(R.id.imgExitGame).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }
}
