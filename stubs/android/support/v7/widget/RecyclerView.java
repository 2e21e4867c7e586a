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

    private Adapter<?> adapter;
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

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(rebuild);
        }
        this.adapter = adapter;
        adapter.observers.add(rebuild);
        showRows();
    }

    private void showRows() {
        removeAllViews();
        addRows(adapter);
    }

    private <VH extends ViewHolder> void addRows(Adapter<VH> adapter) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int viewType = adapter.getItemViewType(position);
            VH holder = adapter.onCreateViewHolder(this, viewType);
            holder.itemViewType = viewType;
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    /**
     * The adapter; the views that show it register with it, and notifyDataSetChanged tells them
     * all that the data changed.
     */
    public abstract static class Adapter<VH extends ViewHolder> {

        private final ArrayList<Runnable> observers = new ArrayList<>();
        private boolean hasStableIds;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final boolean hasObservers() {
            return !observers.isEmpty();
        }

        public void setHasStableIds(boolean hasStableIds) {
            // 已有观察者注册时不允许更改稳定ID设置
            if (hasObservers()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            this.hasStableIds = hasStableIds;
        }

        public final void notifyDataSetChanged() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }
    }

    /**
     * The view holder: the row's view and its view type.
     */
    public abstract static class ViewHolder {

        public final View itemView;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }
}
