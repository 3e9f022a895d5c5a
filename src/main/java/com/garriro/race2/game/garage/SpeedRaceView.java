/*
 * Shows four cars as cards in a horizontal scroll, each card built by a SpeedRacerItem. initViews
 * builds the cards and places them on racerCanvas. applyLayout styles each card's text and fills
 * its name, description and image from CarInfo.getAll(). refreshRacers sets level, price, discount
 * and the lock or selected mark from ownership, the current promotion and the selected car id, and
 * it also unlocks achievements. The constructor runs these three in that order; refreshRacers must
 * follow applyLayout because it overrides the lock icon that applyLayout sets.
 */
package com.garriro.race2.game.garage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.HorizontalScrollView;

import com.garriro.race2.prompt.CarInfo;
import com.garriro.race2.prompt.Rect2;
import com.garriro.race2.util.StringUtils;
import com.garriro.race2.config.LayoutConfig;
import com.garriro.race2.data.AchievementManager;
import com.garriro.race2.data.GameData;
import com.tencent.tmgp.rcyufen.R;

@SuppressLint("ResourceAsColor")
public class SpeedRaceView extends ScaledLayout {
    // 用于生成控件ID的计数
    public static int viewIdCounter = 0;
    public ShineLightView backdrop;
    private View rootView;
    public AbsoluteLayout racerCanvas;
    public HorizontalScrollView racerScroll;
    public SpeedRacerItem[] racerItems;
    public AbsoluteLayout[] racerLayouts;
    private Context context;


    public SpeedRaceView(Context context) {
        super(context);
        this.context = context;
        backdrop = new ShineLightView(context);
        initViews();
        applyLayout();
        refreshRacers();
    }

    /**
     * Unlocks achievement 10 for any car at level 1 or higher, and also 18 for the car with id 2
     * at level 10 or higher; a level 0 car unlocks nothing. It runs for every car on every
     * refresh, so the same unlock calls repeat each time.
     */
    private void awardAchievements(CarInfo car) {
        if (car.getLevel() >= 1) {
            AchievementManager.unlock(10);

            if (car.getId() == 2 && car.getLevel() >= 10) {
                AchievementManager.unlock(18);
            }
        }
    }

    public AbsoluteLayout.LayoutParams toLayoutParams(Rect2 rect) {
        // The scaled width, height, x and y become absolute-layout params, so callers pass the
        // unscaled LayoutConfig rectangles.
        rect = scaler.scaleRect(rect);
        return new AbsoluteLayout.LayoutParams(rect.width, rect.height, rect.x, rect.y);
    }

    /**
     * Assumes CarInfo.getAll() has exactly 4 entries, the drivers read by both loops,
     * because only 4 cards exist.
     */
    public void refreshRacers() {
        // Looked up once per refresh from the current promotion code and reused for every locked
        // car.
        float discount = GameData.getDiscountRate(GameData.getPromotion().getCode());
        CarInfo[] cars = CarInfo.getAll();
        for (int i = 0; i < 4; i++) {
            racerItems[i].levelText.setText("LV:" + CarInfo.getAll()[i].getLevel());
        }
        for (int i = 0; i < cars.length; i++) {
            if (!cars[i].isOwned()) {
                // car is locked
                racerItems[i].discountBadge.setVisibility(View.VISIBLE);
                racerItems[i].discountText.setVisibility(View.VISIBLE);

                // The label shows only with a non-null code, a non-empty promotion name, discounts
                // switched on and a rate strictly between 0 and 1. The number put in the string is
                // the rate times ten, truncated, so 0.75 gives 7; otherwise the badge and text are
                // hidden again.
                if (GameData.getPromotion().getCode() != null && !"".equals(GameData.getPromotion().getName()) && GameData.isDiscountOpen()
                        && !(discount <= 0) && !(discount >= 1)) {
                    String discountText = getResources().getString(R.string.discount_num, (int) (discount * 10));
                    racerItems[i].discountText.setText(Html.fromHtml(discountText));
                } else {
                    racerItems[i].discountBadge.setVisibility(View.GONE);
                    racerItems[i].discountText.setVisibility(View.GONE);
                }
                // Locked cars always show the price from GameData.getDiscountedPrice with a "W"
                // unit, even when the discount label is hidden.
                racerItems[i].priceText.setText(StringUtils.formatWithUnit(
                        GameData.getDiscountedPrice(cars[i].getPrice(),
                                GameData.getPromotion().getCode()), "W") );

            } else {
                // Owned cars drop the lock and coin icons and show the speed_race_uplv text below
                // level 10 or speed_race_full from level 10 up. The text is moved to the
                // racerUpgradeText rectangle.
                racerItems[i].lockIcon.setVisibility(View.GONE);
                racerItems[i].coinIcon.setVisibility(View.GONE);
                if (cars[i].getLevel() < 10) {
                    racerItems[i].priceText.setText(R.string.speed_race_uplv);
                } else {
                    racerItems[i].priceText.setText(R.string.speed_race_full);
                }
                racerItems[i].discountBadge.setVisibility(View.GONE);
                racerItems[i].discountText.setVisibility(View.GONE);
                scaler.applyRect(racerItems[i].priceText, LayoutConfig.racerUpgradeText);
            }
            // Checked after the ownership branch so it wins: the lock icon is reused as the
            // selected mark with its own background and rectangle, even for an owned car whose
            // lock was just hidden. A locked car that is not selected keeps the lock showing.
            if (cars[i].getId() == GameData.getSelectedCarId()) {
                // selected car
                racerItems[i].lockIcon.setBackgroundResource(R.drawable.speed_race_selected_bg);
                racerItems[i].lockIcon.setVisibility(View.VISIBLE);
                scaler.applyRect(racerItems[i].lockIcon, LayoutConfig.racerSelectedMark);
            } else if (cars[i].isOwned()) {
                // is unlocked
                racerItems[i].lockIcon.setVisibility(View.GONE);
            }
            awardAchievements(cars[i]);
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        setBackgroundResource(R.drawable.img_check_car_background);
        addView(backdrop);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.lay_speed_racer2, null);
        racerCanvas = (AbsoluteLayout) rootView.findViewById(R.id.speed_race_abs2);
        racerScroll = (HorizontalScrollView) rootView.findViewById(R.id.speed_race_hs2);
        addView(rootView);

        // Each card is an AbsoluteLayout from SpeedRacerItem placed at the scaled racerCards[i]
        // rectangle, and each takes three ids from viewIdCounter, so one view built from a counter
        // of 0 uses 0 to 11.
        racerLayouts = new AbsoluteLayout[4];
        racerItems = new SpeedRacerItem[4];
        for (int i = 0; i < racerLayouts.length; i++) {
            racerItems[i] = new SpeedRacerItem(this);
            racerLayouts[i] = racerItems[i].getContainer();
            racerCanvas.addView(racerLayouts[i], toLayoutParams(LayoutConfig.racerCards[i]));
        }
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        scaler.applyRect(racerScroll, LayoutConfig.racerScroll);

        for(int i = 0; i < 4; i++){
            racerItems[i].nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(13, true));
            racerItems[i].subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    scaler.scaleTextSize(10, true));
            racerItems[i].levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(11, true));
            racerItems[i].priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    scaler.scaleTextSize(14, true));
            racerItems[i].discountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    scaler.scaleTextSize(8, true));

            racerItems[i].nameText.setTextColor(android.graphics.Color.WHITE);
            racerItems[i].subtitleText.setTextColor(android.graphics.Color.WHITE);
            racerItems[i].levelText.setTextColor(android.graphics.Color.WHITE);
            racerItems[i].priceText.setTextColor(android.graphics.Color.WHITE);
            racerItems[i].discountText.setTextColor(android.graphics.Color.WHITE);

            racerItems[i].nameText.setGravity(Gravity.CENTER);
            racerItems[i].subtitleText.setGravity(Gravity.CENTER);
            racerItems[i].levelText.setGravity(Gravity.CENTER);
            racerItems[i].priceText.setGravity(Gravity.CENTER);
            racerItems[i].discountText.setGravity(Gravity.CENTER);
            racerItems[i].discountText.setTypeface(Typeface.DEFAULT_BOLD);

            // Every card gets the lock image here; refreshRacers later hides it or swaps it for
            // the selected mark. Calling applyLayout again after a refresh therefore puts the lock
            // image back until the next refresh.
            racerItems[i].lockIcon.setBackgroundResource(R.drawable.img_car_lock);
            // The name, description and image come from CarInfo.getAll(), which needs at least 4
            // entries here.
            racerItems[i].nameText.setText(CarInfo.getAll()[i].getName());
            racerItems[i].subtitleText.setText(CarInfo.getAll()[i].getDescription());
            racerItems[i].carImage.setBackgroundResource(CarInfo.getAll()[i].getImageRes());
            racerItems[i].coinIcon.setBackgroundResource(R.drawable.speed_racer1_img_jinbi);
            racerItems[i].selectButton.setBackgroundResource(R.drawable.speed_race_btn_bg);
            racerItems[i].discountBadge.setBackgroundResource(R.drawable.img_discount);

        }
    }
}
