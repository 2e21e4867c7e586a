/*
 * Stand-in for a Google Mobile Ads SDK annotation that v_2 carries; it means nothing here.
 */
package com.google.android.gms.internal.ads;

public @interface ph {
}
