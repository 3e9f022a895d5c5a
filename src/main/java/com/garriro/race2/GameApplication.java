package com.garriro.race2;

import android.app.Application;

import com.garriro.race2.data.GameData;
import com.garriro.race2.net.NetUtils;
import com.tencent.tmgp.rcyufen.R;

/**
 * Loads the saved game when the program starts.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        NetUtils.init(this);
        GameData.load(this);
    }

    public String getAppName() {
        return getString(R.string.app_name);
    }

    public boolean isNetworkAvailable() {
        return NetUtils.isNetworkAvailable(this);
    }

    /**
     * The exit dialog may show the recommended apps; the list itself comes from FloatWindowService.
     */
    public boolean isAppListEnabled() {
        return true;
    }
}
