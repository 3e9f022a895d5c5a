/*
 * Robolectric tests of a full race in MainActivity, from the menu button through the countdown,
 * driving, items, pause and finish, to the NextActivity choices. The race advances only while the
 * main looper is idled, so idle steps it one MainActivity.TICK_MS at a time. startRace seeds the
 * race's random with 7 and idles 5050 ms, so racing is already true when a test begins. Touches go
 * to the race's surface at coordinates of the 800x480 screen. field and text read private RaceHud
 * members and are shared with HudRulesTest. The reset clears two statics that would otherwise
 * carry into the next test.
 */
package com.garriro.race2.game;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;

import com.garriro.race2.activity.IndexActivity;
import com.garriro.race2.activity.NextActivity;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.hud.RaceHud;
import com.garriro.race2.ui.AnimatedSprite;
import com.garriro.race2.ui.TextLabel;
import com.tencent.tmgp.rcyufen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The standard race, driven by its own Handler loop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RaceTest {

    @After
    public void reset() {
        MainActivity.selectCarOnResume = false;
        GameData.controlMode = 0;
    }

    /**
     * Lets ms pass in steps of the race loop's tick. (One long idleFor ends early at the barrier
     * of a pending layout pass, and the loop's next tick then starts late.)
     */
    static void idle(long ms) {
        // The last step is shortened so the total is exactly ms; with a tick of 30, 100 ms passes
        // as 30, 30, 30 and 10.
        for (long t = 0; t < ms; t += MainActivity.TICK_MS) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.min(MainActivity.TICK_MS, ms - t)));
        }
        // A request of 0 runs no step, so the looper is idled once to run whatever is already due.
        if (ms == 0) shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads a field declared on RaceHud itself by name; inherited fields are not found. A missing
     * name or access failure becomes an AssertionError, so the test fails instead of throwing a
     * checked exception.
     */
    static Object field(RaceHud hud, String name) {
        try {
            Field f = RaceHud.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(hud);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The named field must hold a TextLabel, otherwise the cast fails.
     */
    static String text(RaceHud hud, String label) {
        return ((TextLabel) field(hud, label)).getText();
    }

    /** A finger goes down (or up) at x, y of the 800x480 screen. */
    static void touch(MainActivity race, int action, int x, int y) {
        // The event has down and event time 0 and meta state 0, and goes through
        // dispatchTouchEvent so the surface's own touch handling runs.
        race.surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static MainActivity startRace() {
        MainActivity race = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fixed seed makes the race's random choices repeat between runs, so the timings below
        // hold each time. 5050 ms covers the countdown, which the first test shows ends between
        // 4900 and 5050 ms.
        race.random.setSeed(7);
        idle(5050);
        assertTrue(race.racing);
        return race;
    }

    @Test
    public void menuRaceButtonShowsHudAndCountdownThenStartsTheRace() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle(600);
        index.findViewById(R.id.btnIndexRace).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The race is built from the intent the menu started. Right after setup the scene and
        // countdown are visible, the lap reads 1/3, the rank reads 8/8, and there are eight car
        // markers.
        MainActivity race = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AnimatedSprite countdown = (AnimatedSprite) field(race.hud, "countdown");
        assertTrue(race.scene.isVisible());
        assertTrue(countdown.isVisible());
        assertEquals("1/3", text(race.hud, "lapText"));
        assertEquals("8/8", text(race.hud, "rankText"));
        assertEquals(8, race.hud.getCarMarkers().length);
        idle(4900);
        assertFalse(race.racing);
        idle(150);
        assertTrue(race.racing);
        assertFalse(countdown.isVisible());
    }

    /** A finger taps the control-mode button. */
    static void pressControlMode(MainActivity race) {
        // (755, 260) lies on the control-mode button; the finger is held for 100 ms before it is
        // lifted.
        touch(race, MotionEvent.ACTION_DOWN, 755, 260);
        idle(100);
        touch(race, MotionEvent.ACTION_UP, 755, 260);
    }

    @Test
    public void carAcceleratesSteersAndTheHudFollows() {
        MainActivity race = startRace();
        assertFalse(race.hud.getTurnRightButton().isVisible());
        pressControlMode(race);
        assertEquals(1, GameData.controlMode);
        // Marker 7's left edge is taken before 4 s of driving and must have moved by the end.
        int markerX = race.hud.getCarMarkers()[7].getBounds().left;
        idle(4000);
        assertTrue(race.speed >= race.topSpeed * 0.5f);
        // The speed label shows the integer part with three digits, such as 087 for a speed of
        // 87.6.
        assertEquals(String.format("%03d", (int) race.speed), text(race.hud, "speedText"));
        assertTrue(text(race.hud, "timeText").matches("00:0[34]\\.\\d\\d"));
        assertEquals(race.getRank() + "/8", text(race.hud, "rankText"));
        assertNotEquals(markerX, race.hud.getCarMarkers()[7].getBounds().left);
        // manual mode: the turn buttons steer, anywhere on their half of the screen
        assertTrue(race.hud.getTurnRightButton().isVisible());
        // A finger at x 700, y 100 is far above the right button's image yet steers right. After
        // it is lifted, the lane stays the same for the next 500 ms.
        touch(race, MotionEvent.ACTION_DOWN, 700, 100);
        idle(500);
        assertTrue(race.lane > 0.1f);
        touch(race, MotionEvent.ACTION_UP, 700, 100);
        float lane = race.lane;
        idle(500);
        assertEquals(lane, race.lane, 0.0001f);
        // a second press goes back to automatic control
        pressControlMode(race);
        assertEquals(0, GameData.controlMode);
        assertFalse(race.hud.getTurnRightButton().isVisible());
        assertTrue(race.hud.getAutoControl().isVisible());
    }

    @Test
    public void itemBoxesFillTheStockAndItemButtonsUseIt() {
        MainActivity race = startRace();
        int stock = total();
        // auto mode keeps the middle lane, where the box at 250 m lies
        idle(13000);
        assertEquals(stock + 1, total());

        // Without a shield, a rocket hit stuns until a later race time.
        race.rocketHit();
        assertTrue(race.stunUntil > race.raceTime);
        idle(2000);
        String count = GameData.getShieldCount();
        // (637, 442) is the shield button. Because the counts are strings, they are parsed before
        // the one-less comparison, and the safe cooldown reads 0 afterwards.
        touch(race, MotionEvent.ACTION_DOWN, 637, 442);
        idle(100);
        touch(race, MotionEvent.ACTION_UP, 637, 442);
        assertEquals(Integer.parseInt(count) - 1, Integer.parseInt(text(race.hud, "shieldCountText")));
        assertEquals(0, race.hud.safeCooldown.getValue());
        // While the shield holds, a second rocket hit leaves stunUntil unchanged and shows
        // driverPerfectFlash instead.
        long stun = race.stunUntil;
        race.rocketHit();
        assertEquals(stun, race.stunUntil);
        assertTrue(((com.garriro.race2.ui.Sprite) field(race.hud, "driverPerfectFlash")).isVisible());

        // (742, 407) fires the missile, after which at least one opponent must be stunned past the
        // current race time.
        touch(race, MotionEvent.ACTION_DOWN, 742, 407);
        idle(100);
        touch(race, MotionEvent.ACTION_UP, 742, 407);
        boolean slowed = false;
        for (long until : race.opponentStun) {
            slowed |= until > race.raceTime;
        }
        assertTrue(slowed);

        // (522, 442) is the accelerator: it sets a boost ending after the current race time and
        // shows its animation.
        touch(race, MotionEvent.ACTION_DOWN, 522, 442);
        idle(100);
        touch(race, MotionEvent.ACTION_UP, 522, 442);
        assertTrue(race.boostUntil > race.raceTime);
        assertTrue(race.hud.getAccAnimation().isVisible());
        // a second press waits for the gauge
        String speeds = GameData.getAccelerateCount();
        // Here the finger goes down again and stays for 100 ms, and the accelerate count must not
        // change.
        touch(race, MotionEvent.ACTION_DOWN, 522, 442);
        idle(100);
        assertEquals(speeds, GameData.getAccelerateCount());
    }

    /**
     * Sums the accelerate, shield and missile counts, each kept in GameData as a string.
     */
    private static int total() {
        return Integer.parseInt(GameData.getAccelerateCount()) + Integer.parseInt(GameData.getShieldCount())
                + Integer.parseInt(GameData.getMissileCount());
    }

    @Test
    public void backPausesWithTheBlackoutAndATouchResumes() {
        // a first race ends the guide; the second one still pauses
        MainActivity first = startRace();
        // A distance of the lap count times LAP_LENGTH puts the car at the finish, and one 100 ms
        // idle lets the loop detect it.
        first.distance = GameData.getLapCount() * MainActivity.LAP_LENGTH;
        idle(100);
        assertTrue(first.finished);
        assertFalse(GameData.isGuideEnabled());
        MainActivity race = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        // Back, pressed 2 s into the countdown, shows the blackout, and racing has still not begun
        // 6 s later. A touch hides the blackout, and racing begins within the next 3100 ms. After
        // that, one back press freezes raceTime and a second finishes the activity.
        race.onBackPressed();
        assertTrue(race.hud.getBlackout().isVisible());
        idle(6000);
        assertFalse(race.racing);
        touch(race, MotionEvent.ACTION_DOWN, 100, 100);
        assertFalse(race.hud.getBlackout().isVisible());
        idle(3100);
        assertTrue(race.racing);
        race.onBackPressed();
        long time = race.raceTime;
        idle(2000);
        assertEquals(time, race.raceTime);
        race.onBackPressed();
        assertTrue(race.isFinishing());
    }

    @Test
    public void finishSavesTheResultAndNextActivityOffersItsChoices() {
        // All maps are unlocked so the choices below can move to maps 1 and 2.
        GameData.unlockAllMaps();
        long gold = GameData.getGold();
        MainActivity race = startRace();
        // Up to 30 steps of 5 s, 150 s in all, stopping as soon as finished is set.
        for (int i = 0; i < 30 && !race.finished; i++) {
            idle(5000);
        }
        assertTrue(race.isFinishing());
        // The finished race starts NextActivity with the rank and prize extras. The saved best
        // time equals raceTime, gold grows by exactly the prize, and the prize is above 0 only for
        // ranks 1 to 3.
        Intent result = shadowOf(race).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), result.getComponent().getClassName());
        int rank = result.getIntExtra(NextActivity.EXTRA_RANK, 0);
        assertEquals(race.getRank(), rank);
        assertEquals(race.raceTime, GameData.getCurrentLevel().getBestTime());
        assertEquals(gold + result.getIntExtra(NextActivity.EXTRA_PRIZE, -1), GameData.getGold());
        assertEquals(rank <= 3, result.getIntExtra(NextActivity.EXTRA_PRIZE, 0) > 0);

        // Each NextActivity below is built from the same result intent and answered through a
        // different control. popup_primary keeps map 0 and starts MainActivity. popup_confirm
        // selects map 1 and finishes. Cancelling selects map 2 once the looper has run.
        // popup_secondary sets selectCarOnResume and finishes without starting a race.
        NextActivity next = Robolectric.buildActivity(NextActivity.class, result).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.popup_primary).performClick();
        assertEquals(0, GameData.getSelectedMapIndex());
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());

        next = Robolectric.buildActivity(NextActivity.class, result).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_confirm).performClick();
        assertEquals(1, GameData.getSelectedMapIndex());
        assertTrue(next.isFinishing());

        next = Robolectric.buildActivity(NextActivity.class, result).setup().get();
        ShadowDialog.getLatestDialog().cancel();
        idle(0);
        assertEquals(2, GameData.getSelectedMapIndex());

        next = Robolectric.buildActivity(NextActivity.class, result).setup().get();
        // getNextStartedActivity removes the intent it returns, so this loop empties the queue and
        // the final null check sees only what popup_secondary started.
        while (shadowOf(next).getNextStartedActivity() != null) {
            // drops the races started above
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_secondary).performClick();
        assertTrue(MainActivity.selectCarOnResume);
        assertTrue(next.isFinishing());
        assertEquals(null, shadowOf(next).getNextStartedActivity());
    }
}
