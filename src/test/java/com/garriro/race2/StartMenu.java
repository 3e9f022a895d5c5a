/*
 * Starts a GameServer and stores its URL in the default shared preferences before the launcher
 * activity is built. It then runs IndexActivity through its whole setup and lets queued
 * main-looper tasks run. Next it lays the window out at 800x480, draws it into a bitmap and saves
 * it as a PNG. Last it walks the view tree and prints every visible text with its window position
 * and size. The server is stopped in the finally block, even when one of these steps throws.
 */
package com.garriro.race2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garriro.race2.activity.IndexActivity;
import com.garriro.race2.net.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import gameserver.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the server stand-in, then the launcher activity as the
 * program does, writes target/screens/index.png and prints the screen's texts. Its name keeps it
 * out of the normal test run; it runs only with -Dtest=StartMenu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenu {

    @Test
    public void start() throws Exception {
        GameServer server = new GameServer(0);
        try {
            // The key is stored before buildActivity, so it is already in place when setup creates
            // the activity. commit writes it synchronously.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(NetUtils.SERVER_URL_KEY, server.getUrl()).commit();
            System.out.println("Server stand-in at " + server.getUrl());
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // Tasks posted during setup run here, before the screen is measured and drawn.
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            // Both specs are EXACTLY, which fixes the decor view at 800x480. Measure and layout
            // have to come before draw, because views draw at the size the last pass gave them.
            root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 800, 480);
            Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/index.png");
            // If target/screens is missing, mkdirs creates it. Without that directory, opening the
            // stream would throw.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screen written to " + file.getAbsolutePath());
            System.out.println("Texts on the screen:");
            printTexts(root);
        } finally {
            // The server is stopped on every path out of the test, whether the test passes or
            // throws.
            server.stop();
        }
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with all of its
     * children, even children that are visible themselves.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Each line reads "[x,y WxH] text". Here x and y are the view's top-left corner in the
            // window.
            System.out.println("  [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "] "
                    + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
