/*
 * Builds a bottom bar as a ScaledLayout: initViews inflates a layout, looks up its child views and
 * adds a HighlightSurfaceView made in code as the start button; applyLayout then sizes and places
 * them through the scaler, using BottomBarRects for most views and shared LinearLayout params for
 * three radio buttons. The constructor must call initViews first, because applyLayout reads every
 * field it sets.
 */
package com.garriro.race2.game.garage;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garriro.race2.Widgets.HighlightSurfaceView;
import com.tencent.tmgp.rcyufen.R;

public class BottomBarView extends ScaledLayout {
    private Context context;
    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton radioChest;
    public RadioButton radioPrize;
    public RadioButton radioTask;
    public RadioButton radioStageMagic;
    public ImageView barBackground;
    public ImageView dotView;
    public ImageView carButton;
    public ImageView settingButton;
    public HighlightSurfaceView startButton;
    public ImageView serviceButton;
    public ImageView tipImage;

    public BottomBarView(Context context) {
        super(context);
        // Assigned before initViews runs, because initViews passes this field, not getContext(),
        // to the HighlightSurfaceView constructor.
        this.context = context;
        initViews();
        applyLayout();
    }

    @Override
    public void initViews() {
        // Inflated with a null parent, so layout params from the XML root are not applied; the
        // views get their final size and position in applyLayout.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.lay_bottom_view, null);

        this.settingButton = (ImageView) rootView.findViewById(R.id.imgBtnSetting);
        this.barBackground = (ImageView) rootView.findViewById(R.id.radio_group_bg);
        this.radioPrize = (RadioButton) rootView.findViewById(R.id.radio_prize);
        this.radioChest = (RadioButton) rootView.findViewById(R.id.radio_chest);
        this.radioTask = (RadioButton) rootView.findViewById(R.id.radio_task1);
        this.radioStageMagic = (RadioButton) rootView.findViewById(R.id.radio_stagemagic);
        this.radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        this.dotView = (ImageView) rootView.findViewById(R.id.imgDot);
        this.carButton = (ImageView) rootView.findViewById(R.id.imgGift);
        this.serviceButton = (ImageView) rootView.findViewById(R.id.imgCusService);
        this.tipImage = (ImageView) rootView.findViewById(R.id.imgTip);
        this.startButton = new HighlightSurfaceView(context, R.drawable.img_btn_start_game, R.drawable.img_btn_go_on_light);

        // startButton is added before rootView, so where they overlap rootView is drawn on top.
        addView(startButton);
        addView(rootView);
    }

    @Override
    public void applyLayout() {
        this.scaler.applyRect(this.startButton, BottomBarRects.startRect);
        this.scaler.applyRect(this.settingButton, BottomBarRects.settingRect);
        this.scaler.applyRect(this.barBackground, BottomBarRects.barBgRect);
        this.scaler.applyRect(this.radioGroup, BottomBarRects.radioGroupRect);
        this.scaler.applyRect(this.dotView, BottomBarRects.dotRect);
        this.scaler.applyRect(this.carButton, BottomBarRects.giftRect);
        this.scaler.applyRect(this.tipImage, BottomBarRects.tipRect);
        this.scaler.applyRect(this.serviceButton, BottomBarRects.serviceRect);
        this.scaler.applyRect(this.radioPrize, BottomBarRects.prizeRect);
        // radioChest, radioTask and radioStageMagic get no rectangle; they share one
        // LinearLayout.LayoutParams of 86 by 33 before scaling, with a scaled left margin of 10,
        // for their parent RadioGroup to lay out.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.scaler.scaleWidth(86), this.scaler.scaleHeight(33));
        layoutParams.leftMargin = this.scaler.scaleWidth(10);
        // The same params object is set on all three buttons, so a later change to it affects each
        // of them.
        this.radioChest.setLayoutParams(layoutParams);
        this.radioTask.setLayoutParams(layoutParams);
        this.radioStageMagic.setLayoutParams(layoutParams);
    }

    // Stops the start button's sweep and the car button's animation.
    public void release() {
        startButton.stopAnimation();
        // The car button's background is stopped only when it is an AnimationDrawable; any other
        // background is left as it is.
        if (carButton.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) carButton.getBackground()).stop();
        }
    }
}
