package com.garriro.race2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garriro.race2.activity.IndexActivity;
import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.MessageDialog;
import com.garriro.race2.game.ClickLogger;
import com.garriro.race2.game.GuideActivity;
import com.garriro.race2.game.MainActivity;
import com.garriro.race2.model.Car;
import com.tencent.tmgp.rcyufen.R;

/**
 * What the menu starts: the garage, a race, the customer service text, and the ad window of the
 * garage (the ad service is a stand-in that shows nothing there).
 */
public class IndexHelper {

    /**
     * Opens the garage for a returning player.
     */
    public static void launch(IndexActivity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * The race runs with the car selected now.
     */
    public static Car getRace3dConfig() {
        return GameData.getSelectedCar();
    }

    /**
     * Starts a standard race; MainActivity reads this same car and the selected map from GameData.
     */
    public static void launchRace3d(IndexActivity activity, ClickLogger logger, Car car) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static void showCustomerService(Context context, ClickLogger logger) {
        MessageDialog dialog = new MessageDialog(context, context.getString(R.string.customer_service),
                context.getString(R.string.customer_service_text, GameData.getTel()));
        dialog.getCancelButton().setVisibility(android.view.View.GONE);
        dialog.show();
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    /**
     * The ad window of the given kind; the ad stand-in has none to show.
     */
    public static void show(Activity activity, int kind, ClickLogger logger) {
    }
}
