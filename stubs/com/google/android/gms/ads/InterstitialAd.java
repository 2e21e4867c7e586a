/*
 * Stand-in for the Google Mobile Ads SDK (ads are not rebuilt): an interstitial that never fills.
 * loadAd reports ERROR_CODE_NO_FILL to its listener; field a says it is not loaded and shows
 * nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public final Loaded a = new Loaded();
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Loaded {

        public boolean a() {
            return false;
        }

        public void c() {
        }
    }
}
