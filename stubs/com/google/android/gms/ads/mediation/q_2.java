/*
 * Stand-in for the Google Mobile Ads SDK's base of the deprecated native ad mappers r_2 and s_2.
 */
package com.google.android.gms.ads.mediation;

public class q_2 {
}
