/*
 * Stand-in for the Facebook Audience Network SDK (ads are not rebuilt): an interstitial's listener.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
