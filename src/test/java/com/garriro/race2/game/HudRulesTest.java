/*
 * Robolectric tests of the race HUD. Each test sets GameData.controlMode, builds a MainActivity
 * and takes its hud, then drives it by direct calls or by multi-touch events sent to its scene.
 * Fields without getters are read by reflection through RaceTest's field and text helpers. The
 * reset after each test puts the static controlMode back to 0, so one test's mode does not reach
 * the next test's activity.
 */
package com.garriro.race2.game;

import android.content.res.Configuration;
import android.view.MotionEvent;

import com.garriro.race2.config.LayoutIds;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.hud.RaceHud;
import com.garriro.race2.ui.Sprite;
import com.garriro.race2.ui.TouchButton;
import com.garriro.race2.util.DisplayHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.garriro.race2.game.RaceTest.field;
import static com.garriro.race2.game.RaceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of RaceHud and the ui package that the race rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HudRulesTest {

    @After
    public void reset() {
        GameData.controlMode = 0;
    }

    /**
     * controlMode is set before setup because the HUD built during setup differs by mode: 0 gives
     * the automatic control and 1 the manual one with turn buttons.
     */
    private static RaceHud hud(int controlMode) {
        GameData.controlMode = controlMode;
        return Robolectric.buildActivity(MainActivity.class).setup().get().hud;
    }

    /**
     * Builds one MotionEvent with one pointer per x, giving ids 0, 1 and so on in order, and
     * putting every y at 240, the middle of the 480-high screen. For example, ACTION_POINTER_DOWN
     * with index 1 shifted in and xs 30 and 780 reports the second finger, id 1 at x 780, going
     * down while id 0 stays at 30.
     */
    private static MotionEvent fingers(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 240;
        }
        // Down and event times, meta and button states, device, edge flags, source and flags are
        // all 0, with precision 1 on both axes.
        return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void rouletteCyclesThenSettlesOnTheItemAndFreezesWhenHidden() {
        RaceHud hud = hud(0);
        assertEquals(ItemType.Type_end, hud.getCurrentItem());
        // With a delay of 10 ticks the roulette cycles first: after one tick it shows Accelerator,
        // and after the tenth it settles on Shield.
        hud.setItemWithDelay(ItemType.Shield, 10);
        hud.tickItems(1);
        assertEquals(ItemType.Accelerator, hud.getCurrentItem());
        for (int i = 0; i < 9; i++) hud.tickItems(1);
        assertEquals(ItemType.Shield, hud.getCurrentItem());
        // A delay of 0 sets the item at once, with no ticks needed.
        hud.setItemWithDelay(ItemType.Rocket, 0);
        assertEquals(ItemType.Rocket, hud.getCurrentItem());
        // Once hidden, the HUD stays at Type_end even after five ticks past a delay of 2, and
        // every item slot is invisible.
        hud.hideHud();
        hud.setItemWithDelay(ItemType.Accelerator, 2);
        hud.tickItems(5);
        assertEquals(ItemType.Type_end, hud.getCurrentItem());
        TouchButton[] slots = (TouchButton[]) field(hud, "itemButtons");
        for (TouchButton slot : slots) assertFalse(slot.isVisible());
        // shown again, the cooldown gauges come back with the rest
        hud.showHud();
        assertTrue(hud.speedCooldown.isVisible() && hud.safeCooldown.isVisible() && hud.rocketCooldown.isVisible());
    }

    @Test
    public void relayoutPlacesBothTurnButtonsForTheNewOrientation() {
        RaceHud hud = hud(1);
        DisplayHelper display = DisplayHelper.getInstance(null);
        try {
            // After switching to portrait, each turn button's bounds must equal the rect
            // DisplayHelper computes for its first texture and its layout id. The finally block
            // sets the display helper back to UNDEFINED, so a failure leaves no portrait
            // orientation behind for later tests.
            hud.relayout(Configuration.ORIENTATION_PORTRAIT, 0);
            TouchButton left = hud.getTurnLeftButton();
            TouchButton right = hud.getTurnRightButton();
            assertEquals(display.textureRect(left.getTextures()[0], LayoutIds.TURN_LEFT), left.getBounds());
            assertEquals(display.textureRect(right.getTextures()[0], LayoutIds.TURN_RIGHT), right.getBounds());
        } finally {
            display.setOrientation(Configuration.ORIENTATION_UNDEFINED);
        }
    }

    @Test
    public void turnHalvesSteerAndBothCancel() {
        RaceHud hud = hud(1);
        hud.getScene().onTouchEvent(fingers(MotionEvent.ACTION_DOWN, 30));
        assertEquals(-5, hud.getSteerDirection());
        hud.getScene().onTouchEvent(fingers(MotionEvent.ACTION_DOWN, 780));
        assertEquals(5, hud.getSteerDirection());
        hud.getScene().onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 780));
        assertEquals(0, hud.getSteerDirection());
        hud.getScene().onTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP, 30, 780));
        assertEquals(5, hud.getSteerDirection());
        hud.getScene().onTouchEvent(fingers(MotionEvent.ACTION_UP, 780));
        assertEquals(0, hud.getSteerDirection());
    }

    @Test
    public void lapIsClampedAndRankIsOutOfEight() {
        RaceHud hud = hud(0);
        hud.setLap(0);
        assertEquals("1/3", text(hud, "lapText"));
        hud.setLap(2);
        assertEquals("2/3", text(hud, "lapText"));
        hud.setLap(5);
        assertEquals("3/3", text(hud, "lapText"));
        hud.setRank(3);
        assertEquals("3/8", text(hud, "rankText"));
    }

    @Test
    public void controlModeShowsItsButtonsThroughElementIds() {
        RaceHud auto = hud(0);
        assertTrue(((Sprite) field(auto, "autoControl")).isVisible());
        assertFalse(((Sprite) field(auto, "manualControl")).isVisible());
        assertFalse(auto.getTurnLeftButton().isVisible());
        assertFalse(auto.getTurnRightButton().isVisible());
        // a hidden button takes no touch
        auto.getScene().onTouchEvent(fingers(MotionEvent.ACTION_DOWN, 30));
        assertEquals(0, auto.getSteerDirection());

        RaceHud manual = hud(1);
        assertFalse(((Sprite) field(manual, "autoControl")).isVisible());
        assertTrue(((Sprite) field(manual, "manualControl")).isVisible());
        assertTrue(manual.getTurnLeftButton().isVisible());
        // every element built with id 8 (the four item slots) follows setElementVisible
        manual.getScene().setElementVisible(8, true);
        TouchButton[] slots = (TouchButton[]) field(manual, "itemButtons");
        for (TouchButton slot : slots) assertTrue(slot.isVisible());
        manual.getScene().setElementVisible(8, false);
        // Hiding element 8 again leaves the current item at Type_end.
        assertEquals(ItemType.Type_end, manual.getCurrentItem());
    }
}
