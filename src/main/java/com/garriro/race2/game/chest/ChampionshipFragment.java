/*
 * Builds the championship tab from a ParticularsView with a DetailPanel added on top, sized by
 * LayoutConfig. The details and rank-list buttons toggle text in that one panel, and the rank list
 * is built from GameData's levels. More activities and start go to the garage's GameController as
 * a STAGE_MAGIC action and a CHAMPION_SHIP START action. Every tap is logged before it is handled.
 */
package com.garriro.race2.game.chest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriro.race2.Widgets.DetailPanel;
import com.garriro.race2.config.LayoutConfig;
import com.garriro.race2.data.GameData;
import com.garriro.race2.data.LevelInfo;
import com.garriro.race2.game.chest.control.GameController;
import com.garriro.race2.game.garage.ParticularsView;
import com.garriro.race2.model.GameTab;
import com.garriro.race2.util.DisplayHelper;
import com.tencent.tmgp.rcyufen.R;

/**
 * Championship tab: its description, the details and the rank list in the detail panel, more
 * activities in the gold shop tab, and start, which races through the garage.
 */
public class ChampionshipFragment extends BaseGameFragment implements View.OnClickListener {
    private ParticularsView particularsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        particularsView = new ParticularsView(getActivity());
        particularsView.detailPanel = new DetailPanel(getActivity());
        particularsView.addView(particularsView.detailPanel);
        DisplayHelper.getInstance(getActivity()).applyRect(particularsView.detailPanel, LayoutConfig.detailPanel);
        particularsView.particularsBtn.setOnClickListener(this);
        particularsView.rankListBtn.setOnClickListener(this);
        particularsView.moreActivityBtn.setOnClickListener(this);
        particularsView.startBtn.setOnClickListener(this);
        return particularsView;
    }

    @Override
    public void onClick(View view) {
        clickLogger.logClick("race3d_button");
        if (view == particularsView.particularsBtn) {
            // Both text buttons share one panel, so each call to toggle passes the text it should
            // show.
            particularsView.detailPanel.toggle(getString(R.string.champion_detail));
        } else if (view == particularsView.rankListBtn) {
            particularsView.detailPanel.toggle(buildRankList());
        } else if (controller == null) {
            return;
        } else if (view == particularsView.moreActivityBtn) {
            controller.onAction(GameTab.STAGE_MAGIC, 0, 0L);
        } else {
            controller.onAction(GameTab.CHAMPION_SHIP, GameController.START, 0L);
        }
    }

    // One line per map: the best rank and time, or that it was not raced yet.
    private String buildRankList() {
        StringBuilder text = new StringBuilder(getString(R.string.champion_rank_title));
        for (LevelInfo level : GameData.getLevels()) {
            text.append('\n');
            // A best rank of 0 marks a map never raced; otherwise the line carries the rank and
            // the best time, formatted as in the standard-mode tab.
            if (level.getBestRank() == 0) {
                text.append(getString(R.string.champion_rank_none, level.getName()));
            } else {
                text.append(getString(R.string.champion_rank_line, level.getName(), level.getBestRank(),
                        StandardModeFragment.formatTime(level.getBestTime())));
            }
        }
        return text.toString();
    }
}
