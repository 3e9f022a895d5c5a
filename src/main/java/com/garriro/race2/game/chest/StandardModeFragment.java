/*
 * Shows one map of GameData's levels at a time, keeping the selection in GameData. showMap stores
 * the index, then fills the view's texts, stars, images and lock marker from
 * GameData.getCurrentLevel. The list, the four arrow views and the start image all report to this
 * fragment: arrows step the selection within the level range, and the start image either asks the
 * controller to start a race on the selected index or, for a locked map, opens a paid unlock
 * prompt. onAction makes that payment through Billing and, on success, unlocks all maps and
 * redraws.
 */
package com.garriro.race2.game.chest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garriro.race2.billing.Billing;
import com.garriro.race2.data.AchievementManager;
import com.garriro.race2.data.GameData;
import com.garriro.race2.data.LevelInfo;
import com.garriro.race2.dialog.ChestDialog;
import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.game.chest.control.GameController;
import com.garriro.race2.game.garage.StandardModeView;
import com.garriro.race2.model.BuyType;
import com.garriro.race2.model.GameTab;
import com.garriro.race2.model.PriceTable;
import com.garriro.race2.prompt.TaskType;
import com.tencent.tmgp.rcyufen.R;

/**
 * Standard-mode tab: choosing a map shows its difficulty, prizes and records; start races on it
 * through the garage, or offers the unlock of every map when it is locked.
 */
public class StandardModeFragment extends BaseGameFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener, DialogCallback {
    /**
     * Passed with the prompt's Alipay choice to getPaymentCode, which returns the code handed to
     * Billing.pay.
     */
    static final int ROAD_PAYMENT_CODE = 5;
    private StandardModeView modeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        modeView = new StandardModeView(getActivity());
        modeView.mapList.setOnItemClickListener(this);
        modeView.startImage.setOnClickListener(this);
        modeView.mapLeftButton.setOnClickListener(this);
        modeView.mapLeftBgButton.setOnClickListener(this);
        modeView.mapRightButton.setOnClickListener(this);
        modeView.mapRightBgButton.setOnClickListener(this);
        // The stored selection is shown as soon as the view exists, so reopening the tab keeps the
        // last map.
        showMap(GameData.getSelectedMapIndex());
        return modeView;
    }

    @Override
    public void onTabShown(int from) {
        // onTabShown may come before onCreateView has built the view; then nothing is drawn and
        // onCreateView shows the map later.
        if (modeView != null) {
            showMap(GameData.getSelectedMapIndex());
        }
    }

    final void showMap(int index) {
        // Written first so the later reads of getSelectedMapIndex in onClick, onTabShown and the
        // adapter come back to this map.
        GameData.setSelectedMapIndex(index);
        LevelInfo level = GameData.getCurrentLevel();
        modeView.mapList.setSelection(index);
        // The adapter reads the selected index in getView, so this redraw moves the frame to the
        // new map.
        modeView.mapAdapter.notifyDataSetChanged();
        modeView.setStarNum(level.getDifficulty());
        modeView.firstWinMoneyText.setText(getString(R.string.map_prize, 1, level.getPrize(1)));
        modeView.secondWinMoneyText.setText(getString(R.string.map_prize, 2, level.getPrize(2)));
        modeView.thirdWinMoneyText.setText(getString(R.string.map_prize, 3, level.getPrize(3)));
        modeView.bestGoldText.setText(getString(R.string.map_best_gold, level.getBestGold()));
        // A best rank of 0 shows the no-rank text instead of a place.
        modeView.setGameRanking(level.getBestRank() == 0 ? getString(R.string.map_no_rank)
                : getString(R.string.map_rank, level.getBestRank()));
        modeView.mostTimeText.setText(getString(R.string.map_best_time, formatTime(level.getBestTime())));
        modeView.lastTimeText.setText(formatTime(level.getLastTime()));
        modeView.digMapImage.setImageResource(level.getImageRes());
        modeView.digMapRoadImage.setImageResource(level.getMinimapRes());
        modeView.digMapLockImage.setVisibility(level.isUnlocked() ? View.GONE : View.VISIBLE);
    }

    // m:ss.cc, or --:-- before the first race
    static String formatTime(long ms) {
        // Zero and negative times both show the placeholder.
        if (ms <= 0) {
            return "--:--";
        }
        // Each field is truncated, not rounded: 83456 ms gives 83456/60000 = 1, 83456/1000 % 60 =
        // 23, 83456/10 % 100 = 45, so "1:23.45".
        return String.format("%d:%02d.%02d", ms / 60000, ms / 1000 % 60, ms / 10 % 100);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickLogger.logClick("race3d_button");
        showMap(position);
    }

    @Override
    public void onClick(View view) {
        int index = GameData.getSelectedMapIndex();
        if (view == modeView.mapLeftButton || view == modeView.mapLeftBgButton) {
            // Clamped, not wrapped: left at index 0 stays on 0, and right on the last level stays
            // there.
            showMap(Math.max(0, index - 1));
        } else if (view == modeView.mapRightButton || view == modeView.mapRightBgButton) {
            showMap(Math.min(GameData.getLevels().length - 1, index + 1));
        } else if (!GameData.getCurrentLevel().isUnlocked()) {
            new ChestDialog(getActivity()).configure(BuyType.ROAD_NO_COIN, null, false).setOnConfirmCallback(this);
        } else if (controller != null) {
            controller.onAction(GameTab.STANDARD_MODE, GameController.START, index);
        }
    }

    // The unlock prompt's confirm pays for every map.
    @Override
    public void onAction(FeeAlertDialog prompt) {
        prompt.dismiss();
        int code = ((ChestDialog) prompt).getPaymentCode(prompt.isAlipayChecked(), ROAD_PAYMENT_CODE);
        // Only a result of 2, the value the gold-pack callbacks treat as paid, counts; it adds one
        // step to the recharge task, unlocks all maps and redraws so the lock marker goes.
        if (Billing.pay(getActivity(), code, PriceTable.current().getFactor()) == 2) {
            AchievementManager.addProgress(TaskType.rechargeByRMB, 1);
            GameData.unlockAllMaps();
            showMap(GameData.getSelectedMapIndex());
        }
    }
}
