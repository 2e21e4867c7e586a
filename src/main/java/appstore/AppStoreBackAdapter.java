/*
 * Backs a ListView with the AppItem list shown forty times over, like AppStoreAdapter but
 * inflating list_appstore_back and setting the name before loading the icon. getView maps each
 * position back into the list, reuses a recycled row's AppStoreBackViewHolder from its tag, and
 * otherwise inflates a row and tags it with a new holder.
 */
package appstore;

import ak.c_2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bg.f_2;

import com.zennevan.videoplayer.R;

import common.AppItem;

import java.util.ArrayList;

public final class AppStoreBackAdapter extends BaseAdapter {
    private Activity activity;
    LayoutInflater inflater;
    ArrayList<AppItem> items = new ArrayList<>();
    int Screenwidth;
    SparseBooleanArray checked;

    public AppStoreBackAdapter(Activity activity, ArrayList<AppItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checked = new SparseBooleanArray(items.size());
    }

    @Override
    public int getCount() {
        // 4 items give 160 rows; an empty list gives 0 and no getView calls.
        return items.size()*40;
    }

    @Override
    public Object getItem(int i) {
        // Both getItem and getItemId hand back the unfolded position, which can exceed the list
        // size.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Folds the position: with 4 items, position 10 gives 10 / 4 = 2 and 10 - 4 * 2 = 2, the
        // third item.
        if (position/items.size()>0){
            position -= (items.size() * (position / items.size()));
        }
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        Screenwidth = displayMetrics.widthPixels;

        final AppStoreBackViewHolder holder;

        if (convertView==null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_appstore_back, parent, false);
            // Now we can fill the layout with the right values
            holder = new AppStoreBackViewHolder();

            holder.logo = convertView.findViewById(R.id.imglogo);
            holder.name = convertView.findViewById(R.id.txtname);
            holder.name.setSelected(true);

            // The else branch reads this tag back, so every recycled row must have been built
            // here.
            convertView.setTag(holder);
        }
        else
            holder=(AppStoreBackViewHolder)convertView.getTag();

        holder.name.setText(items.get(position).name);

        c_2.a(activity).d().a(items.get(position).icon).a(new f_2().e().c()).a(holder.logo);

        System.gc();
        return convertView;
    }

    static final class AppStoreBackViewHolder {
        ImageView logo;
        TextView name;
    }
}
