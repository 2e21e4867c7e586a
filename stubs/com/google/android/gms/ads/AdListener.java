/*
 * Stand-in for the Google Mobile Ads SDK (ads are not rebuilt): what an ad reports. Only
 * onAdFailedToLoad is ever called here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void b() {
    }

    public void onAdClosed() {
    }
}
