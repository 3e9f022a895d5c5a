/*
 * Plays the gold race activity, reached from the coin icon in the garage's top bar, under
 * Robolectric. The race loop advances only while the main looper is idled in tick-sized steps, and
 * the race's random is seeded so coins fall in the same places on every run. Billing.answerForTest
 * chooses whether a confirmed payment pays: with 1 nothing is paid, with 2 the purchase goes
 * through. The tests follow loading and the countdown, the magnet prompt that pauses the race, the
 * gold panel purchase, buying time on a low clock, the end of the race and its result panel, and
 * the handler's message codes.
 */
package com.garriro.race2.game;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garriro.race2.billing.Billing;
import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.BuyDialog;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.ui.PopupText;
import com.tencent.tmgp.rcyufen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.garriro.race2.game.RaceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gold race, from the garage's gold strip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GoldRaceTest extends GarageTestBase {

    @After
    public void unpaid() {
        // Puts the unpaid answer back after each test, so a paying answer doesn't carry into the
        // next one.
        Billing.answerForTest(1);
    }

    private GoldActivity openGoldRace() throws Exception {
        GuideActivity garage = openGarage(false);
        garage.topBar.goldCoinIcon.performClick();
        Intent intent;
        // The coin icon can start other activities first, so started intents are discarded until
        // the GoldActivity one.
        do {
            intent = shadowOf(garage).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(GoldActivity.class.getName()));
        GoldActivity race = Robolectric.buildActivity(GoldActivity.class, intent).setup().get();
        // A fixed seed makes coin placement, and so the coin counts below, repeat across runs.
        race.random.setSeed(7);
        return race;
    }

    /** Opens the gold race and plays its countdown: the magnet's prompt shows. */
    private GoldActivity raceWithMagnetPrompt() throws Exception {
        GoldActivity race = openGoldRace();
        // 5050 ms carries the race through its countdown to the magnet prompt. The race is running
        // but paused while the prompt shows.
        run(5050);
        assertTrue(race.racing);
        assertTrue(race.paused);
        return race;
    }

    /**
     * Lets ms pass in steps of the race loop's tick. (One long idleFor ends early at the barrier
     * of a pending layout pass, and the loop's next tick then starts late.)
     */
    static void run(long ms) {
        // Each step idles one tick, and the last step is shortened to what remains, so the total
        // elapsed time is exactly ms.
        for (long t = 0; t < ms; t += MainActivity.TICK_MS) {
            idle(Math.min(MainActivity.TICK_MS, ms - t));
        }
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.imgConfirmBtn).performClick();
        // Idling zero ms runs the work the click posted without moving the clock.
        idle(0);
    }

    /** Confirms the prompt, then the payment it opens. */
    private static void buy(Dialog prompt) {
        confirm(prompt);
        Dialog payment = dialog();
        // The payment must be a new dialog, not the prompt itself.
        assertTrue(payment != prompt && payment.isShowing());
        confirm(payment);
    }

    @Test
    public void goldRaceLoadsThenCountsDownAndTheClockRuns() throws Exception {
        GoldActivity race = openGoldRace();
        // messages 0 at 50 and 100: the progress, then the loading view goes
        assertEquals(View.GONE, race.loadingView.getVisibility());
        assertEquals(50, race.loadingProgress.getProgress());
        // The clock starts at one minute and doesn't run until the countdown ends.
        assertEquals("01:00.00", text(race.hud, "timeText"));
        run(5050);
        // The magnet prompt after the countdown is a ChestDialog. Closing it resumes the race, and
        // 3000 ms later more than two seconds have gone off the clock.
        assertTrue(dialog() instanceof ChestDialog);
        dialog().findViewById(R.id.imgClose).performClick();
        run(3000);
        assertFalse(race.paused);
        assertTrue(race.timeController.getRemaining() < 58000);
        assertEquals(GoldActivity.formatTime(race.timeController.getRemaining()), text(race.hud, "timeText"));
    }

    @Test
    public void coinsPopUpAndTheBoughtMagnetDrawsThemIn() throws Exception {
        GoldActivity race = raceWithMagnetPrompt();
        Billing.answerForTest(2);
        // With a paying answer, buying the magnet activates it, resumes the race and toasts the
        // success message formatted with 10.
        buy(dialog());
        assertTrue(race.magnetController.isActive());
        assertFalse(race.paused);
        assertEquals(race.getString(R.string.gold_magnet_success, 10), ShadowToast.getTextOfLatestToast());
        run(5000);
        // in the middle lane only every third coin is in reach; the magnet takes all up to 30 m ahead
        int passed = (int) ((race.distance + GoldActivity.MAGNET_REACH) / GoldActivity.COIN_GAP);
        assertEquals(passed, race.coins);
        boolean popup = false;
        for (PopupText text : race.hud.getPopupTexts()) popup |= text.isVisible();
        assertTrue(popup);
        // After 6000 ms more, the magnet has run out.
        run(6000);
        assertFalse(race.magnetController.isActive());
    }

    @Test
    public void unpaidCancelledAndClosedPromptsLetTheRaceGoOn() throws Exception {
        GoldActivity race = raceWithMagnetPrompt();
        Dialog prompt = dialog();
        confirm(prompt);
        dialog().findViewById(R.id.imgClose).performClick();
        idle(0);
        // a cancelled payment reopens the prompt, whose cancel lets the race go on
        assertTrue(prompt.isShowing());
        assertTrue(race.paused);
        // Cancelling the reopened prompt is what lets the race continue.
        prompt.cancel();
        idle(0);
        assertFalse(race.paused);
        run(5000);
        // Without the magnet, fewer than half of the coins passed are collected.
        assertTrue(race.coins < (race.distance / GoldActivity.COIN_GAP) / 2);

        long gold = GameData.getGold();
        race.findViewById(R.id.gold_panel).performClick();
        // Under the unpaid answer, the gold panel purchase adds nothing and the race keeps
        // running.
        buy(dialog());
        assertEquals(gold, GameData.getGold());
        assertFalse(race.paused);
        Billing.answerForTest(2);
        race.findViewById(R.id.gold_panel).performClick();
        buy(dialog());
        // A paid purchase adds 50000 gold and leaves a dialog showing. The race stays unpaused,
        // and the gold purchase doesn't activate the magnet.
        assertEquals(gold + 50000, GameData.getGold());
        assertTrue(dialog().isShowing());
        assertFalse(race.paused);
        assertFalse(race.magnetController.isActive());
    }

    @Test
    public void clockRunningLowOffersTimeAndAPaymentAddsIt() throws Exception {
        GoldActivity race = raceWithMagnetPrompt();
        dialog().findViewById(R.id.imgClose).performClick();
        // After 50500 ms the clock runs low and a time offer pauses the race. A paid purchase sets
        // timeExtended and leaves more than 25000 ms on the clock.
        run(50500);
        assertTrue(race.paused);
        Billing.answerForTest(2);
        buy(dialog());
        assertTrue(race.timeExtended);
        assertTrue(race.timeController.getRemaining() > 25000);
        assertFalse(race.paused);
        // with time bought once, the clock's end ends the race without a prompt
        run(31000);
        assertTrue(race.finished);
    }

    @Test
    public void clockOutEndsTheRaceAndTheResultPanelLeadsOn() throws Exception {
        // With every map unlocked, the next-game button below moves the selected map to index 1.
        GameData.unlockAllMaps();
        GoldActivity race = raceWithMagnetPrompt();
        dialog().findViewById(R.id.imgClose).performClick();
        run(50500);
        // The time offer is closed unpaid, so 10100 ms later the clock runs out. The race pauses
        // with a prompt but is not yet finished.
        dialog().findViewById(R.id.imgClose).performClick();
        run(10100);
        assertTrue(race.paused);
        assertFalse(race.finished);
        long gold = GameData.getGold();
        buy(dialog());
        assertTrue(race.finished);
        assertTrue(race.coins > 0);
        // Each collected coin pays COIN_GOLD, and the result panel shows.
        assertEquals(gold + race.coins * GoldActivity.COIN_GOLD, GameData.getGold());
        assertEquals(View.VISIBLE, race.findViewById(R.id.result_panel).getVisibility());

        // a new game needs a ticket now (the first-launch gift's is spent here), which the offer sells
        while (GameData.getGoldTicketCount() > 0) {
            GameData.enterGoldRace();
        }
        race.findViewById(R.id.btn_next_game).performClick();
        assertEquals(1, GameData.getSelectedMapIndex());
        Dialog offer = dialog();
        assertTrue(offer instanceof BuyDialog);
        // Closing the offer's payment reopens the offer. A paid buy then toasts success and leaves
        // the ticket count at 0, the activity finishing and map 1 selected.
        confirm(offer);
        dialog().findViewById(R.id.imgClose).performClick();
        idle(0);
        assertTrue(offer.isShowing());
        Billing.answerForTest(2);
        buy(offer);
        assertEquals(race.getString(R.string.buy_success_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, GameData.getGoldTicketCount());
        assertTrue(race.isFinishing());
        assertEquals(1, GameData.getSelectedMapIndex());
    }

    @Test
    public void handlerMessagesRunnablesAndBack() throws Exception {
        GoldActivity race = raceWithMagnetPrompt();
        race.handler.sendEmptyMessage(5);
        // Message 5 shows the out-of-memory toast.
        idle(0);
        assertEquals(race.getString(R.string.outofmemory), ShadowToast.getTextOfLatestToast());
        race.timeController.addTime(5000);
        idle(0);
        // The clock stands at 60000 ms while paused, so adding 5000 shows 65000 as 01:05.00.
        assertEquals("01:05.00", text(race.hud, "timeText"));
        Message coin = race.handler.obtainMessage(8);
        // Message 8 adds the coins carried under "aGoldCoin" to the race's count.
        coin.getData().putInt("aGoldCoin", 2);
        race.handler.sendMessage(coin);
        idle(0);
        assertEquals(2, race.coins);
        TextView panel = (TextView) race.findViewById(R.id.gold_panel);
        String shown = panel.getText().toString();
        // Within a second of running, the loop refreshes the gold panel with the current gold and
        // the 2 coins.
        run(1000);
        assertEquals(race.getString(R.string.gold_panel, GameData.getGold(), 2), panel.getText().toString());
        assertFalse(shown.equals(panel.getText().toString()));
        GameData.addGold(7, false);
        // Running ActivityTaskRunnable directly refreshes the panel at once, picking up the 7 gold
        // just added.
        new ActivityTaskRunnable(race).run();
        assertEquals(race.getString(R.string.gold_panel, GameData.getGold(), 2), panel.getText().toString());
        // The back button finishes the activity.
        race.findViewById(R.id.btn_go_back).performClick();
        assertTrue(race.isFinishing());
    }
}
