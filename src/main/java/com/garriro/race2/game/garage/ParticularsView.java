/*
 * Builds a detail screen with start, ranking and more-activity buttons, a title image and a short
 * intro text. It inflates the tab_task layout, keeps those views as fields, and then places them
 * with the inherited scaler using LayoutConfig rectangles. The Context constructor runs initViews
 * before applyLayout, because applyLayout reads the fields that initViews fills.
 */
package com.garriro.race2.game.garage;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.race2.Widgets.DetailPanel;
import com.garriro.race2.config.LayoutConfig;
import com.tencent.tmgp.rcyufen.R;

public class ParticularsView extends ScaledLayout {
    public ImageView bgParticulars;//背景
    public ImageView particularsBtn; //详情按钮
    public ImageView tvParticulars; //详情
    public ImageView startBtn; //开始按钮
    public ImageView rankListBtn; //排行榜按钮
    public ImageView moreActivityBtn; //更多活动按钮
    public TextView simpleExplain; //简介
    public DetailPanel detailPanel; //详情面板
    public int selectedIndex = -1;
    private Context context;

    public ParticularsView(){
        super(null);
    }

    public ParticularsView(Context context) {
        super(context);
        this.context = context;
        initViews();
        applyLayout();
    }

    @Override
    public void initViews() {
        setBackgroundResource(R.drawable.img_game_particulars_baground);
        // Inflated with no parent and added as a child below, so these views get their bounds only
        // from applyLayout.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.tab_task, null);

        bgParticulars = (ImageView)view.findViewById(R.id.bg_particulars);
        particularsBtn = (ImageView)view.findViewById(R.id.particulars_btn);
        tvParticulars = (ImageView)view.findViewById(R.id.tv_particulars);
        startBtn = (ImageView)view.findViewById(R.id.start_btn);
        rankListBtn = (ImageView)view.findViewById(R.id.rank_list_btn);
        moreActivityBtn = (ImageView)view.findViewById(R.id.more_activity_btn);
        simpleExplain = (TextView)view.findViewById(R.id.simple_explain);
        // The size is a pixel value from the scaler. The scrolling movement method lets text
        // longer than the view's rectangle be scrolled by touch instead of being cut off.
        simpleExplain.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(16, true));
        simpleExplain.setMovementMethod(ScrollingMovementMethod.getInstance());

        addView(view);

    }

    @Override
    public void applyLayout() {
        // Each rectangle comes from LayoutConfig and is converted by the scaler; detailPanel is
        // not placed here.
        scaler.applyRect(bgParticulars, LayoutConfig.particularsBackground);
        scaler.applyRect(rankListBtn, LayoutConfig.rankListButton);
        scaler.applyRect(moreActivityBtn, LayoutConfig.moreActivityButton);
        scaler.applyRect(startBtn, LayoutConfig.startButton);
        scaler.applyRect(particularsBtn, LayoutConfig.particularsButton);
        scaler.applyRect(tvParticulars, LayoutConfig.particularsTitle);
        scaler.applyRect(simpleExplain, LayoutConfig.simpleExplain);
    }
}
