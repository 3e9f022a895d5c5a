package com.garriro.race2.util;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garriro.race2.activity.IndexActivity;
import com.tencent.tmgp.rcyufen.R;

/**
 * Stand-in for the ad service: the menu's banner slot shows a plain placeholder image.
 */
public class AdHelper {

    public static void showAd(IndexActivity activity) {
        ViewGroup slot = (ViewGroup) activity.findViewById(R.id.flIndexBanner);
        ImageView banner = new ImageView(activity);
        banner.setImageResource(R.drawable.img_ad_banner);
        banner.setScaleType(ImageView.ScaleType.FIT_XY);
        slot.removeAllViews();
        slot.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
