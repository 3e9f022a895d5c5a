/*
 * Drives the exchange-code dialog from the main menu under Robolectric against a local GameServer.
 * The server's URL is stored in the default shared preferences before IndexActivity starts. Each
 * test opens the dialog from the menu button, types a code and confirms. It then waits for the
 * dialog's fetch thread and drains the main looper, so the answer posted back is handled before
 * the assertions. The tests cover an accepted code paying its awards once, a refused code, an
 * unreachable server and cancelling the progress wait.
 */
package com.garriro.race2.dialog;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garriro.race2.activity.IndexActivity;
import com.garriro.race2.data.GameData;
import com.garriro.race2.net.NetUtils;
import com.tencent.tmgp.rcyufen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import gameserver.GameServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exchange code from the menu's exchange button, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ExchangeDialogTest {
    private GameServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. The server is stopped after every test.
        server = new GameServer(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetUtils.SERVER_URL_KEY, server.getUrl()).commit();
        // The URL is committed above before the activity is built, so the menu reads it during
        // setup.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ExchangeDialog open() {
        // Advances the main looper by 600 ms, so work posted during the menu's setup has run
        // before the exchange button is clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(R.id.btnIndexExchange).performClick();
        return (ExchangeDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(ExchangeDialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.etExchangeCode)).setText(code);
        dialog.findViewById(R.id.btnExchangeConfirm).performClick();
    }

    private static void answer(ExchangeDialog dialog) throws InterruptedException {
        // The request runs on fetchThread, so the test joins it for up to five seconds. Idling the
        // looper then runs the result posted back to the main thread; without that step, the
        // checks would see the dialog before the answer.
        dialog.fetchThread.join(5000);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void acceptedCodeGivesItsAwardsOnce() throws Exception {
        long gold = GameData.getGold();
        int keys = GameData.getKeyCount();
        int speed = Integer.parseInt(GameData.getAccelerateCount());
        int safe = Integer.parseInt(GameData.getShieldCount());
        ExchangeDialog dialog = open();
        type(dialog, "RACE2GIFT");
        answer(dialog);
        // Acceptance closes both the code dialog and its progress dialog and opens a message
        // dialog.
        assertFalse(dialog.isShowing());
        assertFalse(dialog.progressDialog.isShowing());
        // the award list is exactly what the player receives
        MessageDialog result = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("您获得了：\n20000金币\n加速x3\n护盾x3\n宝箱钥匙x1\n感谢您的支持",
                ((TextView) result.findViewById(R.id.tvMsgContent)).getText().toString());
        assertEquals(gold + 20000, GameData.getGold());
        assertEquals(keys + 1, GameData.getKeyCount());
        assertEquals(speed + 3, Integer.parseInt(GameData.getAccelerateCount()));
        assertEquals(safe + 3, Integer.parseInt(GameData.getShieldCount()));
        // The subtitle takes the description that came with the accepted code.
        assertEquals("送给新车手的金币和道具", GameData.subtitle);

        // The same code is refused on reuse: a toast shows, the dialog stays open and the gold
        // doesn't rise again.
        dialog = open();
        type(dialog, "RACE2GIFT");
        answer(dialog);
        assertEquals("兑换码已经使用过了。", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(gold + 20000, GameData.getGold());
    }

    @Test
    public void refusedCodeShowsTheServersMessage() throws Exception {
        ExchangeDialog dialog = open();
        type(dialog, "OLDCODE");
        answer(dialog);
        assertEquals("兑换码已过期。", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.progressDialog.isShowing());
    }

    @Test
    public void withoutTheServerTheNoNetworkMessageShows() throws Exception {
        // The server is started to obtain a free port and then stopped, so the stored URL points
        // at nothing and the connection fails.
        GameServer gone = new GameServer(0);
        String url = gone.getUrl();
        gone.stop();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(NetUtils.SERVER_URL_KEY, url).commit();
        ExchangeDialog dialog = open();
        type(dialog, "RACE2GIFT");
        answer(dialog);
        MessageDialog result = (MessageDialog) ShadowDialog.getLatestDialog();
        // The no-network message carries GameData.getTel().
        assertEquals(activity.getString(R.string.exchange_no_network, GameData.getTel()),
                ((TextView) result.findViewById(R.id.tvMsgContent)).getText().toString());
    }

    @Test
    public void cancellingTheWaitDropsTheAnswer() throws Exception {
        ExchangeDialog dialog = open();
        type(dialog, "OLDCODE");
        Dialog wait = dialog.progressDialog;
        // Cancelling the wait sets fetchThread.cancelled, and the answer is then dropped. No toast
        // shows, no new dialog opens and the code dialog stays open.
        wait.cancel();
        answer(dialog);
        assertTrue(dialog.fetchThread.cancelled);
        assertSame(wait, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
