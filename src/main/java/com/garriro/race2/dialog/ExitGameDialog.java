/*
 * Exit confirmation dialog sized through ScaledDialog's screenAdapter. The constructor finds the
 * views, lays them out, sets the HTML exit message, and wires the close button to
 * ExitCancelClickListener and the exit button to ExitConfirmClickListener. An app list from
 * FloatWindowService appears only when the service is present, has a list and the application
 * enables it. That same check decides whether the list view gets an adapter and which of two
 * layouts updateLayout applies.
 */
package com.garriro.race2.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriro.race2.FloatWindowService;
import com.garriro.race2.GameApplication;
import com.garriro.race2.Widgets.HorizontalListView;
import com.garriro.race2.activity.IndexActivity;
import com.garriro.race2.widget.ScaledDialog;
import com.garriro.race2.data.GameData;
import com.tencent.tmgp.rcyufen.R;

public class ExitGameDialog extends ScaledDialog {
    /**
     * Read by both click listeners to log button clicks.
     */
    com.garriro.race2.game.ClickLogger clickLogger;

    private GameApplication app;

    /**
     * Must be an IndexActivity: the constructor casts it to get the GameApplication, and
     * ExitConfirmClickListener finishes it.
     */
    Context ownerContext;
    private FloatWindowService floatService;

    private AbsoluteLayout rootLayout;
    private ImageView closeButton;
    private ImageView exitButton;

    private TextView messageView;

    private LinearLayout appListContainer;
    private HorizontalListView appListView;

    public ExitGameDialog(Context context, com.garriro.race2.game.ClickLogger clickLogger, FloatWindowService floatService) {
        super(context, R.layout.dialog_exit_game, R.style.l_alert_dialog_DialogAlert);
        this.clickLogger = clickLogger;
        this.ownerContext = context;
        this.floatService = floatService;
        this.app = (GameApplication) ((IndexActivity) ownerContext).getApplication();
        initialize();
    }

    /**
     * findViews runs first because the later steps use the fields it fills.
     */
    private void initialize() {
        findViews();
        updateLayout();
        bindMessage();
        bindListeners();
    }

    private void bindMessage() {
        // The text is the game_exit string formatted with GameData.getExitTip(), parsed as HTML
        // and set at scaled size 12.
        setScaledTextSize(messageView, 12);
        messageView.setText(Html.fromHtml(ownerContext.getResources().getString(R.string.game_exit, GameData.getExitTip())));
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new ExitCancelClickListener(this));
        exitButton.setOnClickListener(new ExitConfirmClickListener(this));
    }

    private void findViews() {
        rootLayout = (AbsoluteLayout) findViewById(R.id.absExitGame);
        messageView = (TextView) findViewById(R.id.tvExitMsg);
        closeButton = (ImageView) findViewById(R.id.imgClose);
        exitButton = (ImageView) findViewById(R.id.imgExitGame);
        appListContainer = (LinearLayout) findViewById(R.id.linAppListContainer);
        appListView = (HorizontalListView) findViewById(R.id.horiListView);
        // The adapter and item listener come from the service, so tapping an app is handled there,
        // not in this dialog.
        if (floatService != null && floatService.getAppList() != null && app.isAppListEnabled()) {
            appListView.setAdapter(floatService.getAppListAdapter());
            appListView.setOnItemClickListener(floatService.getAppItemClickListener());
        }
    }

    public void updateLayout() {
        int width;
        int height;
        // Without an app list the dialog is 200 design units high, uses the portrait rectangles
        // and hides the container. Otherwise it is 246 high, uses the landscape rectangles and
        // gives the list 200 by 90.
        if (floatService == null || floatService.getAppList() == null || !app.isAppListEnabled()) {
            height = this.screenAdapter.scaleHeight(200);
            this.screenAdapter.applyRect(messageView, ExitDialogBounds.portraitMessageBounds);
            this.screenAdapter.applyRect(exitButton, ExitDialogBounds.portraitExitBounds);
            appListContainer.setVisibility(View.GONE);
        } else {
            appListContainer.setVisibility(View.VISIBLE);
            height = this.screenAdapter.scaleHeight(246);
            this.screenAdapter.applyRect(messageView, ExitDialogBounds.landscapeMessageBounds);
            this.screenAdapter.applyRect(exitButton, ExitDialogBounds.landscapeExitBounds);
            this.screenAdapter.applyRect(appListContainer, ExitDialogBounds.appListBounds);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.screenAdapter.scaleWidth(200),
                    this.screenAdapter.scaleHeight(90));
            appListView.setLayoutParams(layoutParams);
        }
        // The width is 320 design units in both cases, and the close button is placed the same
        // way.
        width = this.screenAdapter.scaleWidth(320);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        this.screenAdapter.applyRect(closeButton, ExitDialogBounds.closeBounds);
    }
}
