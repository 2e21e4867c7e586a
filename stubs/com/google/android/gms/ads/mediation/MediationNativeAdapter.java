/*
 * Stand-in for a Google Mobile Ads SDK type that the mediation classes name; nothing calls it.
 */
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdapter {
}
