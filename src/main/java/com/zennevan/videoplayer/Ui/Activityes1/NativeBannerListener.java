/*
 * Fills the activity's native banner container once the Facebook native banner ad loads.
 * onAdLoaded inflates the fb_banner layout into nativeAdContainer, installs the AdChoices view,
 * and copies the advertiser name, social context and call-to-action text into it. It then
 * registers the title and button as clickable areas. The other callbacks only log.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.zennevan.videoplayer.R;

import java.util.ArrayList;
import java.util.List;

final
class NativeBannerListener implements NativeAdListener {
    final VideoListActivity11 activity;

    NativeBannerListener(VideoListActivity11 activity) {
        this.activity = activity;
    }
    public void onError(Ad ad, AdError adError) {
        Log.e("HomeActivity", "Native ad failed to load: " + adError.getErrorMessage());
    }

    public void onAdLoaded(Ad ad) {
        // Callbacks for any ad other than the one the activity currently holds are ignored, so a
        // stale or replaced ad never fills the container.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        NativeBannerAd nativeAd = activity.nativeBannerAd;
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_banner, activity.nativeAdContainer, false);
        // The layout is inflated with attachToRoot false so that inflate returns the banner's own
        // LinearLayout rather than the container; it is added to the container here explicitly.
        activity.nativeAdContainer.addView(activity.nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = activity.nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdContainer);
        // Earlier AdChoices views are cleared first, so a repeated load does not stack several
        // icons.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = activity.nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.nativeAdView.findViewById(R.id.native_ad_social_context);
        AdIconView nativeAdIconView = activity.nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) activity.nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

        // To create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registering the layout with the Native Banner Ad.
        nativeAd.registerViewForInteraction(
                activity.nativeAdView, nativeAdIconView, clickableViews);
        Log.d("HomeActivity", "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native banner ad clicked
        Log.d("HomeActivity", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
        Log.d("HomeActivity", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("HomeActivity", "Native ad finished downloading all assets.");
    }

}
