package com.garriro.race2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.garriro.race2.RhombusProgressBar;
import com.garriro.race2.data.GameData;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.model.Car;
import com.garriro.race2.model.PriceTable;
import com.garriro.race2.prompt.ShopPrompts;
import com.garriro.race2.util.ProgressListener;
import com.garriro.race2.util.ResultCallback;
import com.tencent.tmgp.rcyufen.R;

/**
 * Refitting the selected car. The two bars fill from GameData's progress values over FILL_MS; the
 * refit is paid for through the fee prompt, and a paid refit fits the car's parts and fills the bars
 * again.
 */
public class RefitActivity extends Activity implements View.OnClickListener, ResultCallback {
    // 改装的支付代码
    static final int REFIT_PAY_CODE = 8;
    static final long FILL_MS = 800;

    static class Views {
        TextView carName;
        RhombusProgressBar progressBar;
        RhombusProgressBar bottomProgressBar;
    }

    Views views;
    /**
     * Added to the top bar's secondary value. GameData's B already holds what a refit adds, so it
     * stays 0.
     */
    int secondaryOffset;
    private final Handler handler = new Handler();
    private ProgressListener[] listeners;
    private long fillStart;

    private final Runnable fillTick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - fillStart;
            float fraction = Math.min(1f, elapsed / (float) FILL_MS);
            for (ProgressListener listener : listeners) {
                listener.onProgress(fraction, elapsed);
            }
            if (fraction < 1f) {
                handler.postDelayed(this, 30);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refit);
        views = new Views();
        views.carName = (TextView) findViewById(R.id.refit_car_name);
        views.progressBar = (RhombusProgressBar) findViewById(R.id.refit_progress);
        views.bottomProgressBar = (RhombusProgressBar) findViewById(R.id.refit_bottom_progress);
        views.progressBar.setSupportgradient(true);
        views.bottomProgressBar.setRhombusSecProgressColor(0xff8c5a12);
        findViewById(R.id.refit_confirm).setOnClickListener(this);
        findViewById(R.id.refit_back).setOnClickListener(this);
        listeners = new ProgressListener[]{new RefitProgressListener(this), new RefitProgressBarListener(this)};
        showCar();
    }

    /**
     * Shows the selected car and fills both bars again from empty.
     */
    private void showCar() {
        Car car = GameData.getSelectedCar();
        views.carName.setText(car.getName(this));
        handler.removeCallbacks(fillTick);
        fillStart = SystemClock.uptimeMillis();
        handler.post(fillTick);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refit_back) {
            finish();
        } else {
            new FeeAlertDialog(this, null, ShopPrompts.carTuningText(this))
                    .setOnConfirmCallback(new RefitDialogListener(this)).show();
        }
    }

    /**
     * The fee prompt was confirmed: pays the refit's price.
     */
    void payRefit(FeeAlertDialog dialog) {
        ChestDialog payment = new ChestDialog(this);
        payment.setResultCallback(this);
        payment.showPayment(payment.getPaymentCode(dialog.isAlipayChecked(), REFIT_PAY_CODE),
                PriceTable.carTuning().getYuan() * 100);
    }

    /**
     * Only a paid refit (2) changes the car.
     */
    @Override
    public void onResult(int result) {
        if (result == 2) {
            GameData.refitSelectedCar();
            showCar();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(fillTick);
        super.onDestroy();
    }
}
