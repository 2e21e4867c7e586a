/*
 * Public fields with no checks, where each instance gets its own Bundle in o and the rest start
 * null or false.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.ph;

import java.util.List;

@ph
public class v_2
{
  public String a;
  public List<cb.c_2.b_2> b;
  public String c;
  public cb.c_2.b_2 d;
  public String e;
  public String f;
  public Double g;
  public String h;
  public String i;
  public com.google.android.gms.ads.j_2 j;
  public boolean k;
  public View l;
  public View m;
  public Object n;
  public boolean p;
  public boolean q;
  public Bundle o = new Bundle();

  /**
   * Empty body: a no-op unless a subclass overrides it.
   */
  public void a(View view)
  {
  }
}
