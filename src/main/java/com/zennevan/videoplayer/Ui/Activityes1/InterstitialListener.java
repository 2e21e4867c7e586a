package com.zennevan.videoplayer.Ui.Activityes1;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Drives the activity's Facebook interstitial: shows it as soon as it loads and hides the progress
 * cover.
 */
final
class InterstitialListener implements InterstitialAdListener {
    final VideoListActivity11 activity;

    InterstitialListener(VideoListActivity11 activity) {
        this.activity = activity;
    } // InterstitialListener


    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        // Interstitial dismissed callback
    }

    @Override
    public void onError(Ad ad, AdError adError) {
            Log.i("hr", "onError:n " + adError.getErrorCode()  +" "+ adError.getErrorMessage());
            // On load failure the progress cover is hidden 2 seconds later, ahead of the
            // activity's own 5-second timer.
            new Handler().postDelayed(new HideProgressTask(this), 2000);
        // Ad error callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        if ( activity.interstitialFbAd == null || !activity.interstitialFbAd.isAdLoaded()) {
            return;
        }
        activity.adProgressLayout.setVisibility(View.GONE);
        // Show the ad
        activity.interstitialFbAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

} // InterstitialListener
