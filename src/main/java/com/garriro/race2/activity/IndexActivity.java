/*
 * Builds the main menu: each view is placed by a ButtonLayouts rect through DisplayHelper, and
 * each button gets its own click listener. onResume chooses between the start and continue
 * buttons, BACK and the back button both open the exit dialog, and a task is posted on the handler
 * from onCreate. The activity stays registered with ActivityTracker while it lives.
 */
package com.garriro.race2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.garriro.race2.FloatWindowService;
import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.ExitGameDialog;
import com.garriro.race2.game.ClickLogger;
import com.garriro.race2.prompt.Rect2;
import com.garriro.race2.util.ActivityTracker;
import com.garriro.race2.util.DisplayHelper;
import com.tencent.tmgp.rcyufen.R;

/**
 * The main menu. Start shows on a first launch and continue afterwards, on the same spot.
 */
public class IndexActivity extends Activity {
    /**
     * Handed to each exit dialog, together with floatService.
     */
    ClickLogger logger = new ClickLogger();

    /**
     * Set by the start button; once the guide has been opened, continue replaces start.
     */
    boolean guideLaunched;

    private final Handler handler = new Handler();
    private final FloatWindowService floatService = new FloatWindowService();
    private DisplayHelper display;
    private View startButton;
    private View continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that ActivityTracker.finishAll, which AppExiter calls, can finish this
        // screen; onDestroy removes it.
        ActivityTracker.add(this);
        setContentView(R.layout.activity_index);
        // display must be set here, before placeButton uses it.
        display = DisplayHelper.getInstance(this);

        display.applyRect(findViewById(R.id.imgIndexLogo), ButtonLayouts.logoLayout);
        display.applyRect(findViewById(R.id.flIndexBanner), ButtonLayouts.bannerLayout);
        startButton = placeButton(R.id.btnIndexStart, ButtonLayouts.startButtonLayout, new IndexGuideClickListener(this));
        continueButton = placeButton(R.id.btnIndexContinue, ButtonLayouts.continueButtonLayout, new IndexLaunchClickListener(this));
        placeButton(R.id.btnIndexRace, ButtonLayouts.raceLayout, new IndexRace3dClickListener(this));
        placeButton(R.id.btnIndexHelp, ButtonLayouts.helpLayout, new IndexHelpClickListener(this));
        placeButton(R.id.btnIndexAbout, ButtonLayouts.aboutLayout, new IndexAboutClickListener(this));
        placeButton(R.id.btnIndexExchange, ButtonLayouts.shopLayout, new IndexDialogClickListener(this));
        placeButton(R.id.btnIndexBack, ButtonLayouts.backLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        IndexRunnable adTask = new IndexRunnable();
        adTask.activity = this;
        // Posted rather than run, so the task starts after onCreate returns; onDestroy drops it if
        // it is still pending.
        handler.post(adTask);
    }

    private View placeButton(int id, Rect2 rect, View.OnClickListener listener) {
        Button button = (Button) findViewById(id);
        display.applyRect(button, rect);
        // The size is given in pixels, so the scaled value is used as it is.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, display.scaleTextSize(20, true));
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume: after the start button sets guideLaunched, coming back shows
        // continue even while GameData.firstLaunch is still true.
        boolean firstLaunch = GameData.firstLaunch && !guideLaunched;
        startButton.setVisibility(firstLaunch ? View.VISIBLE : View.GONE);
        continueButton.setVisibility(firstLaunch ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            // BACK is consumed, so the menu never closes directly; leaving goes through the exit
            // dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void showExitDialog() {
        new ExitGameDialog(this, logger, floatService).show();
    }

    @Override
    protected void onDestroy() {
        // Clears every pending post on this handler, including the task from onCreate.
        handler.removeCallbacksAndMessages(null);
        ActivityTracker.remove(this);
        super.onDestroy();
    }
}
