/*
 * Stand-in for the support library's GridLayoutManager; this RecyclerView lays its rows out
 * itself, one under another.
 */
package android.support.v7.widget;

public class GridLayoutManager {
}
