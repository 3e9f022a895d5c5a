/*
 * Exercises the garage's car tab and the refit screen on a landscape Robolectric device, starting
 * from the GarageTabs new-player garage with 100000 gold and car 0 owned. openCarTab finds the
 * fragment tagged for GameTab.SELECT_CAR and takes its first child as the CarSelectView. rowImage
 * reads which drawable resource a car row's image came from, so selection and ownership show up as
 * resource ids. The tests move the selection with arrows and taps, buy a locked car through the
 * purchase prompts, apply a sale rate parsed from Account JSON, and refit car 0.
 * Billing.answerForTest decides whether each payment goes through, and the GarageTabs @After
 * methods reset it and the sale after every test.
 */
package com.garriro.race2.game.chest;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.race2.RhombusProgressBar;
import com.garriro.race2.activity.RefitActivity;
import com.garriro.race2.billing.Billing;
import com.garriro.race2.data.Account;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.garage.CarSelectView;
import com.garriro.race2.game.garage.car.CarItemHolder;
import com.garriro.race2.model.Car;
import com.garriro.race2.model.GameTab;
import com.tencent.tmgp.rcyufen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The garage's car tab (the tab the garage opens on) and the refit screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CarTabTest extends GarageTabs {

    /**
     * Each call opens a new garage; the cast assumes the car view is the first child of the
     * fragment's view.
     */
    private CarSelectView openCarTab() {
        openGarage();
        return (CarSelectView) ((ViewGroup) garage.getSupportFragmentManager()
                .findFragmentByTag(GameTab.SELECT_CAR.getTag()).getView()).getChildAt(0);
    }

    /**
     * The row's CarItemHolder is kept as the child view's tag, and getCreatedFromResId returns the
     * resource the holder's image drawable was loaded from.
     */
    private static int rowImage(CarSelectView view, int position) {
        ImageView row = ((CarItemHolder) view.carList.getChildAt(position).getTag()).image;
        return shadowOf(row.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSelectedCarFollowsArrowsAndTaps() {
        CarSelectView view = openCarTab();
        // There is one row per car in GameData, and row 0 starts selected; car 0 is owned, so its
        // owned badge shows.
        assertEquals(GameData.getCarCount(), view.carList.getChildCount());
        assertEquals(R.drawable.img_car_item_selected, rowImage(view, 0));
        assertEquals(View.VISIBLE, view.haveGotBadge.getVisibility());

        // The right arrow selects car 1, so row 0 turns to the owned image and row 1 to the
        // selected one. The speed bar shows max speed times 5, the secondary bar adds REFIT_BONUS
        // before scaling, and handling is divided by 4. Car 1 is not owned, so the badge hides and
        // the price reads 20W.
        click(view.rightArrow);
        Car car = GameData.getCar(1);
        assertSame(car, GameData.getSelectedCar());
        assertEquals(R.drawable.img_car_item_owned, rowImage(view, 0));
        assertEquals(R.drawable.img_car_item_selected, rowImage(view, 1));
        assertEquals(car.getMaxSpeed() * 5, view.maxSpeedBar.getProgress());
        assertEquals((car.getMaxSpeed() + Car.REFIT_BONUS) * 5, view.maxSpeedBar.getSecProgress());
        assertEquals(car.getHandling() / 4, view.manipulationBar.getProgress());
        assertEquals(View.GONE, view.haveGotBadge.getVisibility());
        assertEquals("20W", view.priceText.getText().toString());

        // Tapping row 4 stores list selection 4, and the left arrow then selects car 3, so the
        // arrows move from the tapped row.
        view.carList.performItemClick(view.carList.getChildAt(4), 4, 4);
        assertEquals(4, GameData.getCarListSelection());
        click(view.leftArrow);
        assertSame(GameData.getCar(3), GameData.getSelectedCar());
        // GuideActivity's action code 2 asks for car 9, the last one; the right arrow stops there
        ((CarSelectFragment) garage.getSupportFragmentManager().findFragmentByTag("select_car")).selectCar(9);
        click(view.rightArrow);
        assertSame(GameData.getCar(9), GameData.getSelectedCar());
    }

    @Test
    public void aLockedCarIsBoughtWithGoldOnly() {
        CarSelectView view = openCarTab();
        click(view.rightArrow);
        // 100000 gold against 200000: the gold pack's payment is left unpaid
        click(view.actionButton);
        // The first confirm replaces the gold prompt with a separate payment dialog. Confirming
        // that under the default billing answer leaves car 1 locked and gold at 100000.
        Dialog prompt = latestDialog();
        Dialog payment = confirm(prompt);
        assertNotSame(prompt, payment);
        confirm(payment);
        assertFalse(GameData.getCar(1).isUnlocked());
        assertEquals(100000, GameData.getGold());

        // 100000 + 150000 = 250000 covers the 200000 price, so one confirm buys car 1 and leaves
        // 50000. The bought car becomes selected with its badge, and once car 0 is selected again
        // its row shows the owned image.
        GameData.addGold(150000, false);
        click(view.actionButton);
        confirm(latestDialog());
        assertTrue(GameData.getCar(1).isUnlocked());
        assertEquals(50000, GameData.getGold());
        assertSame(GameData.getCar(1), GameData.getSelectedCar());
        assertEquals(View.VISIBLE, view.haveGotBadge.getVisibility());
        click(view.leftArrow);
        assertEquals(R.drawable.img_car_item_owned, rowImage(view, 1));
    }

    private static String alertText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_alert_msg)).getText().toString();
    }

    @Test
    public void onSaleThePromptsNameTheCardsPriceAndBuyingTakesIt() {
        // A sale rate of 0.8 takes car 1 from 200000 to 160000, shown as 16W.
        GameData.setAccount(Account.fromJson("{\"discount\":{\"code\":\"S1\",\"name\":\"sale\",\"rate\":0.8,\"open\":true}}"));
        CarSelectView view = openCarTab();
        click(view.rightArrow);
        assertEquals("16W", view.priceText.getText().toString());
        // 100000 gold: the pack offered covers the sale price, not the list price of 200000
        click(view.actionButton);
        // The message is also passed as the assertion text, so a failure prints the prompt. After
        // 100000 more gold the prompt names the 160000 sale price, and confirming leaves 200000 -
        // 160000 = 40000.
        assertTrue(alertText(latestDialog()), alertText(latestDialog()).contains("17.25万"));
        latestDialog().dismiss();
        GameData.addGold(100000, false);
        click(view.actionButton);
        assertTrue(alertText(latestDialog()), alertText(latestDialog()).contains("16万"));
        confirm(latestDialog());
        assertTrue(GameData.getCar(1).isUnlocked());
        assertEquals(40000, GameData.getGold());
    }

    @Test
    public void anOwnedCarIsRefittedOnlyWhenPaid() {
        CarSelectView view = openCarTab();
        click(view.actionButton);
        // Robolectric only records the started activity, so its intent is replayed into a
        // RefitActivity built here.
        Intent intent = shadowOf(garage).getNextStartedActivity();
        assertEquals(RefitActivity.class.getName(), intent.getComponent().getClassName());
        RefitActivity refit = Robolectric.buildActivity(RefitActivity.class, intent).setup().get();
        RhombusProgressBar top = (RhombusProgressBar) refit.findViewById(R.id.refit_progress);
        RhombusProgressBar bottom = (RhombusProgressBar) refit.findViewById(R.id.refit_bottom_progress);
        GameData data = GameData.getInstance();
        // The bars animate. After 400 ms the top bar is partway to the current top speed, and 1000
        // ms later it reaches it, with the secondary bar showing the refit value. The bottom bars
        // show 100 minus the wear left now and after a refit.
        idle(400);
        assertTrue(top.getProgress() > 0 && top.getProgress() < data.getTopSpeed());
        idle(1000);
        assertEquals(data.getTopSpeed(), top.getProgress());
        assertEquals(data.getRefitTopSpeed(), top.getSecProgress());
        assertEquals(100 - data.getWearLeft(), bottom.getProgress());
        assertEquals(100 - data.getRefitWearLeft(), bottom.getSecProgress());

        int speed = data.getTopSpeed();
        // Under the default billing answer the two confirms end without a refit. After
        // answerForTest(2), the same taps refit the car, and once the animation runs both top bars
        // read speed + REFIT_BONUS.
        click(refit.findViewById(R.id.refit_confirm));
        confirm(confirm(latestDialog()));
        assertFalse(GameData.getSelectedCar().isRefitted());

        Billing.answerForTest(2);
        click(refit.findViewById(R.id.refit_confirm));
        confirm(confirm(latestDialog()));
        idle(1000);
        assertTrue(GameData.getSelectedCar().isRefitted());
        assertEquals(speed + Car.REFIT_BONUS, top.getProgress());
        assertEquals(speed + Car.REFIT_BONUS, top.getSecProgress());
    }
}
