package com.garriro.race2.game.chest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriro.race2.dialog.DialogCallback;
import com.garriro.race2.dialog.FeeAlertDialog;
import com.garriro.race2.game.GuideActivity;
import com.garriro.race2.game.garage.TaskView;

/**
 * Tasks tab: the daily tasks and achievements of TaskView. A claimed reward is told to the garage,
 * which redraws its bars and this tab.
 */
public class TaskFragment extends BaseGameFragment implements DialogCallback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new TaskView(getActivity(), this, clickLogger);
    }

    // TaskView's listeners call this after a reward is claimed.
    @Override
    public void onAction(FeeAlertDialog dialog) {
        ((GuideActivity) getActivity()).updateCurrentFragment(0);
    }
}
