/*
 * Builds one car card for SpeedRaceView. createViews makes a backgrounded AbsoluteLayout and its
 * ten child views, then layoutChildren adds them at positions the owner scales from LayoutConfig.
 * The constructor must keep that order, because layoutChildren adds the views createViews creates,
 * and it relies on the owner's scaler already being usable.
 */
package com.garriro.race2.game.garage;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.race2.config.LayoutConfig;
import com.tencent.tmgp.rcyufen.R;

public class SpeedRacerItem {
    final SpeedRaceView owner;
    public AbsoluteLayout container;
    public TextView nameText, subtitleText, levelText, priceText;
    public ImageView carImage, coinIcon, lockIcon, discountBadge;
    public ImageButton selectButton;
    public TextView discountText;

    public SpeedRacerItem(SpeedRaceView owner) {
        this.owner = owner;
        createViews();
        layoutChildren();
    }

    private void layoutChildren() {
        // Children draw in the order added, so the lock icon, placed in the same racerCarImage
        // rectangle as the car image, covers the car, and the discount text sits on top of the
        // badge.
        container.addView(nameText, owner.toLayoutParams(LayoutConfig.racerName));
        container.addView(subtitleText, owner.toLayoutParams(LayoutConfig.racerSubtitle));
        container.addView(levelText, owner.toLayoutParams(LayoutConfig.racerLevel));
        container.addView(carImage, owner.toLayoutParams(LayoutConfig.racerCarImage));
        container.addView(selectButton, owner.toLayoutParams(LayoutConfig.racerButton));
        container.addView(coinIcon, owner.toLayoutParams(LayoutConfig.racerCoin));
        container.addView(priceText, owner.toLayoutParams(LayoutConfig.racerPrice));
        container.addView(lockIcon, owner.toLayoutParams(LayoutConfig.racerCarImage));
        container.addView(discountBadge, owner.toLayoutParams(LayoutConfig.racerDiscountBadge));
        container.addView(discountText, owner.toLayoutParams(LayoutConfig.racerDiscountText));
    }

    private void createViews() {
        container = new AbsoluteLayout(owner.getContext());
        container.setBackgroundResource(R.drawable.img_speed_racer_bg);
        nameText = new TextView(owner.getContext());
        subtitleText = new TextView(owner.getContext());
        levelText = new TextView(owner.getContext());
        priceText = new TextView(owner.getContext());
        carImage = new ImageView(owner.getContext());
        coinIcon = new ImageView(owner.getContext());
        selectButton = new ImageButton(owner.getContext());
        lockIcon = new ImageView(owner.getContext());
        discountBadge = new ImageView(owner.getContext());
        discountText = new TextView(owner.getContext());

        // Only these three views get ids from the shared counter; the others keep View.NO_ID.
        assignViewId(carImage);
        assignViewId(selectButton);
        assignViewId(lockIcon);
    }

    public AbsoluteLayout getContainer() {
        return container;
    }

    // 从共享计数生成不重复的控件ID
    public void assignViewId(View view) {
        // Each call adds the current value of the static counter to the fixed base and then
        // increments it, so consecutive calls across all cards give ids that differ by one.
        view.setId(-16515072 + SpeedRaceView.viewIdCounter);
        SpeedRaceView.viewIdCounter++;
    }
}
