/*
 * Fills a ListView with AppItem rows that repeat the given list forty times: getCount multiplies
 * the size by 40 and getView folds each position back into the list before binding. Each new row
 * inflates list_appstore and keeps its logo and name views in an AppStoreViewHolder set as the
 * row's tag, so recycled rows skip the lookups.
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

public final class AppStoreAdapter extends BaseAdapter {
    private Activity activity;
    LayoutInflater inflater = null;
    ArrayList<AppItem> items = new ArrayList<>();
    int Screenwidth;
    SparseBooleanArray checked;


    public AppStoreAdapter(Activity activity, ArrayList<AppItem> items) {
        this.activity = activity;
        this.items = items;
        inflater=(LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checked=new SparseBooleanArray(items.size());
    }

    @Override
    public int getCount() {
        // With 3 items this reports 120 rows; an empty list reports 0, so getView is not asked for
        // rows and never divides by a zero size.
        return items.size()*40;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Same result as position % items.size(): with 3 items, position 7 gives 7 / 3 = 2 and 7 -
        // 3 * 2 = 1.
        if (position/items.size()>0){
            position -= (items.size() * (position / items.size()));
        }
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        Screenwidth = displayMetrics.widthPixels;

        final AppStoreViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_appstore, parent, false);
            // Now we can fill the layout with the right values
            holder = new AppStoreViewHolder();
            holder.logo = convertView.findViewById(R.id.imglogo);
            holder.name = convertView.findViewById(R.id.txtname);
            // A TextView has to be selected for marquee ellipsizing to scroll.
            holder.name.setSelected(true);

            convertView.setTag(holder);
        } else
            holder=(AppStoreViewHolder)convertView.getTag();

        c_2.a(activity).d().a(items.get(position).icon).a(new f_2().e().c()).a(holder.logo);

        holder.name.setText(items.get(position).name);

        System.gc();
        return convertView;
    }

    static final class AppStoreViewHolder {
        ImageView logo;
        TextView name;
    }
}
