/*
 * Deprecated q_2 subclass adding eight public fields and no logic, set and read directly.
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

@Deprecated
public class r_2
  extends q_2
{
  public String h;
  public List<cb.c_2.b_2> i;
  public String j;
  public cb.c_2.b_2 k;
  public String l;
  public double m;
  public String n;
  public String o;
}
