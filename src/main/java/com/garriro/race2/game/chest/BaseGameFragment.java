package com.garriro.race2.game.chest;

import android.support.v4.app.Fragment;

import com.garriro.race2.game.ClickLogger;
import com.garriro.race2.game.chest.control.GameController;

/**
 * Base of the garage tabs. The garage wires each tab with its controller, game manager and click
 * logger; update and refresh redraw the tab's data once its view exists.
 */
public abstract class BaseGameFragment extends Fragment {
    protected GameController controller;
    protected GameManager gameManager;
    protected ClickLogger clickLogger;
    protected boolean active;

    // The support library's Fragment has no getContext(); the tabs read their activity through it.
    public android.content.Context getContext() {
        return getActivity();
    }

    public void setController(GameController controller) {
        this.controller = controller;
    }

    public void setGameManager(GameManager gameManager) {
        this.gameManager = gameManager;
    }

    public void setClickLogger(ClickLogger clickLogger) {
        this.clickLogger = clickLogger;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    // Redraws the tab's data; from tells the caller apart (0 after a change, 1 on opening).
    public void update(int from) {
        if (getView() != null) {
            onTabShown(from);
        }
    }

    public void refresh() {
        update(0);
    }

    public void release() {
        releaseView();
    }

    public void onTabShown(int from) {
    }

    protected void onTabHidden(int recentTab) {
    }

    public void releaseView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (active) {
            onTabShown(0);
        }
    }

    @Override
    public void onDestroyView() {
        onTabHidden(0);
        active = false;
        super.onDestroyView();
    }
}
