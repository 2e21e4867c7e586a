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
    final VideoListActivity11 this$0;

    InterstitialListener(VideoListActivity11 this$0) {
        this.this$0 = this$0;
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
        if ( this$0.interstitialFbAd == null || !this$0.interstitialFbAd.isAdLoaded()) {
            return;
        }
        this$0.adProgressLayout.setVisibility(View.GONE);
        // Show the ad
        this$0.interstitialFbAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

} // InterstitialListener
