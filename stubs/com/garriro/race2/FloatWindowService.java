package com.garriro.race2;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.List;

/**
 * Stand-in for the ad service's floating window of recommended apps. It has no app list, so the
 * exit dialog shows none.
 */
public class FloatWindowService {

    public List getAppList() {
        return null;
    }

    public ListAdapter getAppListAdapter() {
        return null;
    }

    public AdapterView.OnItemClickListener getAppItemClickListener() {
        return null;
    }
}
