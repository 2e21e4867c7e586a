package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

/**
 * Hides the activity's ad progress cover; posted by InterstitialListener after a load error.
 */
final
class HideProgressTask implements Runnable {
    final InterstitialListener this$0;
    HideProgressTask(InterstitialListener this$0) {
        this.this$0 = this$0;
    }
    public void run() {
        this$0.this$0.adProgressLayout.setVisibility(View.GONE);
    }

}
