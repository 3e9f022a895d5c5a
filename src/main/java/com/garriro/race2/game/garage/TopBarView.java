/*
 * Builds a top bar as a ScaledLayout: initViews inflates a layout, looks up its child views and
 * adds the inflated view, then applyLayout places each view from TopBarRects through the scaler
 * and sizes the price text. The constructor calls them in that order because applyLayout reads
 * every field initViews fills, and release clears the two star animations.
 */
package com.garriro.race2.game.garage;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tmgp.rcyufen.R;

public class TopBarView extends ScaledLayout {
    public AbsoluteLayout rootLayout;
    public ImageView backButton;
    public TextView curPriceText;
    public ImageView homeButton;
    public ImageView goldCoinIcon;
    public ImageView shineStar1;
    public ImageView shineStar2;
    public ImageView vipButton;
    public ImageView vipDot;
    public View contentView;

    public TopBarView(Context context) {
        super(context);
        initViews();
        applyLayout();
    }

    @Override
    public void initViews() {
        // Inflated with a null parent, so the XML root's layout params are dropped; rootLayout is
        // then found by id inside contentView and positioned in applyLayout.
        this.contentView = LayoutInflater.from(getContext()).inflate(R.layout.lay_top_view, null);

        this.rootLayout = (AbsoluteLayout) contentView.findViewById(R.id.absTopView);
        this.backButton = (ImageView) contentView.findViewById(R.id.imgBtnGoBack);
        this.homeButton = (ImageView) contentView.findViewById(R.id.imgBtnHome);
        this.goldCoinIcon = (ImageView) contentView.findViewById(R.id.goldCoinIco);
        this.curPriceText = (TextView) contentView.findViewById(R.id.curPrice);
        this.shineStar1 = (ImageView) contentView.findViewById(R.id.imgShineStar01);
        this.shineStar2 = (ImageView) contentView.findViewById(R.id.imgShineStar02);
        this.vipButton = (ImageView) contentView.findViewById(R.id.imgVip);
        this.vipDot = (ImageView) contentView.findViewById(R.id.imgDot);

        addView(contentView);
    }

    @Override
    public void applyLayout() {
        this.scaler.applyRect(this.rootLayout, TopBarRects.barRect);
        this.scaler.applyRect(this.backButton, TopBarRects.backRect);
        this.scaler.applyRect(this.curPriceText, TopBarRects.priceRect);
        this.scaler.applyRect(this.homeButton, TopBarRects.homeRect);
        this.scaler.applyRect(this.goldCoinIcon, TopBarRects.goldCoinRect);
        this.scaler.applyRect(this.shineStar1, TopBarRects.star1Rect);
        this.scaler.applyRect(this.shineStar2, TopBarRects.star2Rect);
        this.scaler.applyRect(this.vipDot, TopBarRects.dotRect);
        this.scaler.applyRect(this.vipButton, TopBarRects.vipRect);
        // size in pixels
        this.curPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleTextSize(12, true));
    }

    // Stops the shining stars.
    public void release() {
        // clearAnimation on a view with no animation attached does nothing, so release can be
        // called more than once.
        shineStar1.clearAnimation();
        shineStar2.clearAnimation();
    }
}
