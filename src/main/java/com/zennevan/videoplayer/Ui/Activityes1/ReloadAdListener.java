package com.zennevan.videoplayer.Ui.Activityes1;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob listener for the activity's interstitial; failures go only to the base class, so nothing
 * here retries on error.
 */
final
class ReloadAdListener extends AdListener {
    final VideoListActivity11 activity;
    /**
     * Requests a new interstitial once the shown one is closed.
     */
    public void onAdClosed() {
        activity.loadInterstitial();
    }

    /**
     * This is called when an ad fails to load.
     *
     * @param errorCode is used to determine what ad failure occured
     */
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    public void a() {
    }

    public void b() {
    }

    ReloadAdListener(VideoListActivity11 activity) {
        this.activity = activity;
    }
}
