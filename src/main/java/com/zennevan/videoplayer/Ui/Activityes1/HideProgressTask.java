/*
 * Hides the activity's ad progress overlay when run; InterstitialListener posts it two seconds
 * after an ad error.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

final
class HideProgressTask implements Runnable {
    final InterstitialListener listener;
    HideProgressTask(InterstitialListener listener) {
        this.listener = listener;
    }
    public void run() {
        listener.activity.adProgressLayout.setVisibility(View.GONE);
    }

}
