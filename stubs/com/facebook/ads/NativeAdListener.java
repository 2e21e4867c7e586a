/*
 * Stand-in for the Facebook Audience Network SDK (ads are not rebuilt): a native ad's listener.
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
