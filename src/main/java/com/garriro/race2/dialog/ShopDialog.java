/*
 * Lists one label per gold pack from GameData and opens a payment for the tapped pack. The tapped
 * pack is kept in pendingScore until its payment reports back through onResult. Only code 2 adds
 * the pack's gold. Every code is then passed on to the listener.
 */
package com.garriro.race2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garriro.race2.data.GameData;
import com.garriro.race2.game.ClickLogger;
import com.garriro.race2.prompt.Score;
import com.garriro.race2.util.ResultCallback;
import com.tencent.tmgp.rcyufen.R;

/**
 * The garage's gold shop: the gold packs of GameData. A tap on a pack asks for its payment; once
 * paid its gold is added. The listener hears every result.
 */
public class ShopDialog extends Dialog implements AdapterView.OnItemClickListener, ResultCallback {
    private final ClickLogger clickLogger;
    /**
     * Read once; labels are built in this array's order, so a list position indexes the same pack
     * here.
     */
    private final Score[] scores = GameData.getScores();
    private ShopDialogListener listener;
    /**
     * Overwritten on each tap, so the gold added is always that of the pack tapped last.
     */
    private Score pendingScore;

    public ShopDialog(Context context, ClickLogger clickLogger) {
        super(context, R.style.l_alert_dialog_DialogAlert);
        this.clickLogger = clickLogger;
        setContentView(R.layout.dialog_shop);
        String[] labels = new String[scores.length];
        for (int i = 0; i < scores.length; i++) {
            labels[i] = context.getString(R.string.shop_pack, scores[i].formatNumber(), scores[i].formatFactor());
        }
        ListView list = (ListView) findViewById(R.id.shop_list);
        list.setAdapter(new ArrayAdapter<String>(context, R.layout.shop_item, labels));
        list.setOnItemClickListener(this);
    }

    public void setListener(ShopDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickLogger.logClick("race3d_button");
        pendingScore = scores[position];
        ChestDialog payment = new ChestDialog(getContext());
        payment.setResultCallback(this);
        // The payment is displayed only when bindScore returns false.
        if (!payment.bindScore(pendingScore, null)) {
            payment.display();
        }
    }

    @Override
    public void onResult(int result) {
        // Any other code adds nothing but still reaches the listener.
        if (result == 2) {
            GameData.addGold(pendingScore.getNumber(), true);
        }
        if (listener != null) {
            listener.onShopResult(result);
        }
    }

    public void release() {
        // Dismisses only while showing, so calling it again does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
