/*
 * Stand-in for the support library's activity delegate: a() gives the activity's action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatDelegate {

    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public ActionBar a() {
        return new ActionBar(activity.getActionBar());
    }
}
