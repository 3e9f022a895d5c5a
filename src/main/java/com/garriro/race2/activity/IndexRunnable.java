/*
 * Runnable that shows an ad for whatever activity its creator assigned to the field.
 */
package com.garriro.race2.activity;

import com.garriro.race2.util.AdHelper;

class IndexRunnable implements Runnable {
    IndexActivity activity;

    @Override
    public void run() {
        AdHelper.showAd(activity);
    }
}
