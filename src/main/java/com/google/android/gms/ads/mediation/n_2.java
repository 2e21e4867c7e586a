/*
 * Declares ten abstract callbacks: two pair a native adapter with a mapper, one takes an int code,
 * five take nothing, and two take an ad object.
 */
package com.google.android.gms.ads.mediation;

public abstract interface n_2
{
  public abstract void a(MediationNativeAdapter adapter, v_2 mapper);

  @Deprecated
  public abstract void a(MediationNativeAdapter adapter, q_2 mapper);

  public abstract void c(int code);

  public abstract void k();

  public abstract void l();

  public abstract void m();

  public abstract void n();

  public abstract void o();

  public abstract void a(cb.i_2 ad);

  public abstract void a(cb.i_2 ad, String str);
}
