/*
 * Stand-in for the support library's RecyclerView: a vertical LinearLayout that shows one row per
 * adapter item and builds the rows again whenever its adapter reports a change.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {

    private a_2<?> adapter;
    private final Runnable rebuild = new Runnable() {
        @Override
        public void run() {
            showRows();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rows are always laid out one under another, whatever the manager.
     */
    public void setLayoutManager(GridLayoutManager layoutManager) {
    }

    public void setAdapter(a_2<?> adapter) {
        if (this.adapter != null) {
            this.adapter.a.observers.remove(rebuild);
        }
        this.adapter = adapter;
        adapter.a.observers.add(rebuild);
        showRows();
    }

    private void showRows() {
        removeAllViews();
        addRows(adapter);
    }

    private <VH extends w_2> void addRows(a_2<VH> adapter) {
        for (int position = 0; position < adapter.a(); position++) {
            int viewType = adapter.a(position);
            VH holder = adapter.a(this, viewType);
            holder.f = viewType;
            adapter.a(holder, position);
            addView(holder.itemView);
        }
    }

    /**
     * The adapter: a() counts the items, a(ViewGroup, int) creates a holder for a view type,
     * a(VH, int) binds one, a(int) gives an item's view type and b(int) its id.
     */
    public abstract static class a_2<VH extends w_2> {

        public final Observers a = new Observers();
        public boolean b;

        public abstract int a();

        public abstract VH a(ViewGroup parent, int viewType);

        public abstract void a(VH holder, int position);

        public int a(int position) {
            return 0;
        }

        public long b(int position) {
            return -1;
        }
    }

    /**
     * The views that show an adapter: a() says whether any is registered, b() tells them all that
     * the data changed.
     */
    public static final class Observers {

        final ArrayList<Runnable> observers = new ArrayList<>();

        public boolean a() {
            return !observers.isEmpty();
        }

        public void b() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }
    }

    /**
     * The view holder: the row's view and, in f, its view type.
     */
    public abstract static class w_2 {

        public final View itemView;
        public int f;

        public w_2(View itemView) {
            this.itemView = itemView;
        }
    }
}
