/*
 * Stand-in for the support library's GridLayoutManager; this RecyclerView lays its rows out
 * itself, one under another, so the span count is not used.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
    }
}
