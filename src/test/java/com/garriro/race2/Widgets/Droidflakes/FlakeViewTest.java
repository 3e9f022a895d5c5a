/*
 * Opens the garage through GarageTestBase and finds its FlakeView. It checks that the view is
 * shown, that it holds 8 flakes and that its refresh task is queued on its handler. Pausing the
 * inherited controller must take that task off the queue, and resuming must queue it again.
 */
package com.garriro.race2.Widgets.Droidflakes;

import android.view.View;

import com.garriro.race2.game.GarageTestBase;
import com.garriro.race2.game.GuideActivity;
import com.tencent.tmgp.rcyufen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The garage's falling coins pause and resume with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FlakeViewTest extends GarageTestBase {

    @Test
    public void coinsFallOnTheGarageAndPauseWithIt() throws Exception {
        GuideActivity garage = openGarage(false);
        FlakeView flakes = (FlakeView) garage.findViewById(R.id.flakes);
        assertTrue(flakes.isShown());
        assertEquals(8, flakes.getNumFlakes());
        // Whether refreshTask sits on refreshHandler's queue shows whether the flake animation is
        // running.
        assertTrue(flakes.refreshHandler.hasCallbacks(flakes.refreshTask));
        controller.pause();
        assertFalse(flakes.refreshHandler.hasCallbacks(flakes.refreshTask));
        controller.resume();
        assertTrue(flakes.refreshHandler.hasCallbacks(flakes.refreshTask));
        // A pause stops the refresh loop but leaves the view VISIBLE.
        assertEquals(View.VISIBLE, flakes.getVisibility());
    }
}
