/*
 * Shows the garage's car list and the chosen car. selectCar clamps an index and stores it in
 * GameData as both the selected car and the list position; showCar then draws the name, level,
 * stars, stat bars, discount badge, price or refit label and the 3D preview from GameData. The
 * arrows and list taps go through selectCar. The action button opens RefitActivity for an owned
 * car; for a locked car it opens a ChestDialog whose confirm lands in onAction and run, or a
 * gold-pack purchase that is handed this fragment as its Runnable. The GL view is resumed and
 * paused along with the fragment.
 */
package com.garriro.race2.game.chest;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.garriro.race2.RhombusProgressBar;
import com.garriro.race2.activity.RefitActivity;
import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.game.GuideActivity;
import com.garriro.race2.game.garage.CarSelectView;
import com.garriro.race2.model.BuyType;
import com.garriro.race2.model.Car;
import com.garriro.race2.util.ClickGuard;
import com.garriro.race2.util.StringUtils;
import com.tencent.tmgp.rcyufen.R;

/**
 * Car tab: the selected car's data follows the list, the arrows and taps. A locked car is bought
 * with gold (or the gold pack that covers it); an owned car opens the refit screen.
 */
public class CarSelectFragment extends BaseGameFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, DialogCallback, Runnable {

    private CarSelectView carView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // carView must exist before the selectCar call below, which reads and writes its fields;
        // both arrows and the action button share onClick.
        carView = new CarSelectView(getActivity());
        carView.leftArrow.setOnClickListener(this);
        carView.rightArrow.setOnClickListener(this);
        carView.actionButton.setOnClickListener(this);
        carView.carList.setOnItemClickListener(this);
        // The preview shows once the tab has a car to draw.
        carView.glView.setVisibility(View.VISIBLE);
        selectCar(GameData.getCarListSelection());
        return carView;
    }

    /**
     * Makes the car at index the selected one and shows it. The arrows stop at the first and the
     * last car.
     */
    public void selectCar(int index) {
        // Clamps to the list: with 10 cars, -1 from the left arrow on the first car becomes 0, and
        // 10 from the right arrow on the last car becomes 9, so the arrows just stop.
        index = Math.max(0, Math.min(index, GameData.getCarCount() - 1));
        carView.selectedPosition = index;
        // GameData keeps the choice both as the selected car and as the list position; onClick and
        // run read it back through getSelectedCar.
        GameData.setSelectedCar(index);
        GameData.setCarListSelection(index);
        carView.carAdapter.setSelectedPosition(index);
        carView.carList.setSelection(index);
        showCar();
    }

    @Override
    public void onTabShown(int from) {
        showCar();
    }

    private void showCar() {
        Car car = GameData.getCar(carView.selectedPosition);
        carView.refreshVisibleCars(carView.carList);
        carView.carName.setImageResource(car.getImageRes());
        carView.carLevel.setImageLevel(car.getLevel());
        ImageView[] stars = {carView.star1, carView.star2, carView.star3, carView.star4, carView.star5};
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < car.getStars() ? R.drawable.img_star_on : R.drawable.img_star_off);
        }
        // Stats run from 0 to 100 and each bar shows them on its own range; the secondary part is
        // what a refit would add.
        int bonus = car.isRefitted() ? 0 : Car.REFIT_BONUS;
        showStat(carView.maxSpeedBar, 500, car.getMaxSpeed(), bonus);
        showStat(carView.addSpeedBar, 100, car.getAcceleration(), bonus);
        showStat(carView.manipulationBar, 25, car.getHandling(), bonus);
        showStat(carView.degreeWearBar, 500, car.getWear(), bonus);
        carView.haveGotBadge.setVisibility(car.isUnlocked() ? View.VISIBLE : View.GONE);

        // A rate of 0.8 passes the test below and shows as 8 through (int)(discount * 10); a rate
        // of 0 or 1 hides the badge, and so does an owned car.
        float discount = GameData.getDiscountRate(GameData.getPromotion().getCode());
        boolean onSale = !car.isUnlocked() && GameData.getPromotion().getCode() != null
                && !"".equals(GameData.getPromotion().getName()) && GameData.isDiscountOpen()
                && discount > 0 && discount < 1;
        carView.discountIcon.setVisibility(onSale ? View.VISIBLE : View.GONE);
        carView.discountText.setVisibility(onSale ? View.VISIBLE : View.GONE);
        if (onSale) {
            carView.discountText.setText(Html.fromHtml(getResources().getString(R.string.discount_num,
                    (int) (discount * 10))));
        }
        if (car.isUnlocked()) {
            carView.actionButton.setImageResource(R.drawable.img_btn_car_refit);
            carView.priceText.setText(R.string.car_owned_refit);
        } else {
            carView.actionButton.setImageResource(R.drawable.img_btn_car_buy);
            carView.priceText.setText(StringUtils.formatWithUnit(carCost(car), "W"));
        }
        // The renderer picks the car by its list position, and requestRender asks the GL view for
        // a new frame.
        carView.glRenderer.setCar(carView.selectedPosition);
        carView.glView.requestRender();
    }

    /**
     * Integer math scales a 0–100 stat to the bar's range: acceleration 60 on a 100 bar gives 60,
     * and handling 60 on a 25 bar gives 15. The secondary part adds the bonus but stops at 100, so
     * a max speed of 95 with a bonus of 10 fills the 500 bar. For a refitted car the bonus is 0,
     * so both parts match.
     */
    private static void showStat(RhombusProgressBar bar, int max, int value, int bonus) {
        bar.setProgress(value * max / 100);
        bar.setSecProgress(Math.min(100, value + bonus) * max / 100);
    }

    private static long carCost(Car car) {
        return GameData.getCarCost(car.getPrice());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectCar(position);
    }

    @Override
    public void onClick(View v) {
        if (v == carView.leftArrow) {
            selectCar(carView.selectedPosition - 1);
        } else if (v == carView.rightArrow) {
            selectCar(carView.selectedPosition + 1);
        } else if (!ClickGuard.isFastClick()) {
            Car car = GameData.getSelectedCar();
            if (car.isUnlocked()) {
                startActivity(new Intent(getActivity(), RefitActivity.class));
            } else if (GameData.getGold() >= carCost(car)) {
                new ChestDialog(getActivity()).configure(BuyType.CAR_HAS_COIN, car, true)
                        .setOnConfirmCallback(this);
            } else {
                new ChestDialog(getActivity()).configure(BuyType.CAR_NO_COIN, car, false)
                        .setOnConfirmCallback(new GoldPackPurchase(getActivity(), carCost(car), this));
            }
        }
    }

    /**
     * The buy prompt was confirmed with enough gold.
     */
    @Override
    public void onAction(FeeAlertDialog dialog) {
        dialog.dismiss();
        run();
    }

    /**
     * Buys the selected car with gold, when the gold covers it.
     */
    @Override
    public void run() {
        Car car = GameData.getSelectedCar();
        long cost = carCost(car);
        // Checked again because run is also handed as a Runnable to GoldPackPurchase; a car
        // already owned, or gold still short, leaves everything unchanged.
        if (!car.isUnlocked() && GameData.getGold() >= cost) {
            GameData.spendGold(cost, false);
            GameData.unlockCar(carView.selectedPosition);
            // The garage redraws its tabs with the lower gold before showCar switches the button
            // to refit.
            if (getActivity() instanceof GuideActivity) {
                ((GuideActivity) getActivity()).updateCurrentFragment(0);
            }
            showCar();
        }
    }

    @Override
    public void onResume() {
        // super.onResume may already call showCar through onTabShown when the tab is active,
        // before the GL view resumes.
        super.onResume();
        carView.glView.onResume();
    }

    @Override
    public void onPause() {
        carView.glView.onPause();
        super.onPause();
    }
}
