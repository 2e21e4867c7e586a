/*
 * Shows each VideoBucket as a row with its name and video count, and lets taps either open the
 * folder or, once selection mode is on, toggle the row's selection. Selection lives in the
 * selected map keyed by position plus the selectionMode flag; setItemSelected and clearSelection
 * change both, refresh every row and then call mainActivity.onSelectionChanged. Opening a folder
 * moves the bucket's selected flag from the previously opened bucket to this one and starts
 * VideoListActivity11 with the bucket's videos. Only the three-argument constructor sets
 * mainActivity, selected and timeFormatter, which binding and selection need.
 */
package gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevan.videoplayer.R;
import com.zennevan.videoplayer.Ui.Activityes1.MainActivity1;
import com.zennevan.videoplayer.Ui.Activityes1.VideoListActivity11;

import helpers.TimeFormatter;

import java.util.ArrayList;

import videodata.VideoBucket;

public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    MainActivity1 mainActivity;




    public ArrayList<VideoBucket> folders = new ArrayList<>();
    public boolean selectionMode = false;
    /**
     * Holds true only for selected positions, since deselection deletes the key, so size() is the
     * count of selected rows.
     */
    public   SparseBooleanArray selected;


    /**
     * Index of the bucket opened last; it starts at 0, so the first open clears bucket 0's flag
     * before setting its own.
     */
    int lastSelected = 0;

    Context context;

    private TimeFormatter timeFormatter;

    public FolderAdapter(Activity context) {
        this.context = context;
    }

    public FolderAdapter(MainActivity1 mainActivity1, Context context, ArrayList<VideoBucket> folders) {
        this.folders = folders;
        this.context = context;
        this.mainActivity = mainActivity1;
        timeFormatter = new TimeFormatter(context);
        selected = new SparseBooleanArray();
    }

    @Override
    public final int getItemCount() {
        return folders.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent the row root's layout_ attributes are not applied when inflating.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_album_items, null);
        return new FolderViewHolder(view);
    }

    /**
     * Any call turns selection mode on, then the size check undoes it when the map is empty:
     * deselecting the one remaining row leaves size 0 and turns the mode off before the activity
     * is told.
     */
    public final void setItemSelected(int position, boolean isSelected) {
        if (isSelected) {
            selected.put(position, isSelected);
        } else
            selected.delete(position);

        notifyDataSetChanged();

        if (!selectionMode)
            selectionMode = true;

        if (selected.size() <= 0)
            selectionMode = false;

        mainActivity.onSelectionChanged();
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {

        FrameLayout root;
        TextView folderName;
        TextView videoCount;
        RelativeLayout selectionBg;

        public FolderViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rootview);
            selectionBg = itemView.findViewById(R.id.selection_bg);
            folderName = itemView.findViewById(R.id.folder_name);
            videoCount = itemView.findViewById(R.id.no_video);
        }
    }




    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FolderViewHolder h = (FolderViewHolder) holder;

        try {
            // A bucket named "0" is shown as Internal Memory.
            if(folders.get(position).bucketName.equalsIgnoreCase("0")){
                h.folderName.setText("Internal Memory");
            }else{
                h.folderName.setText(folders.get(position).bucketName);
            }
            // A bucket with 3 videos reads "3 Video"; any exception in this block is swallowed, so
            // the row keeps the texts from an earlier binding.
            h.videoCount.setText(folders.get(position).videos.size() + " Video");
        } catch (Exception e) {

        }

        // SparseBooleanArray.get returns false for absent keys, so unselected rows get the white
        // background and recycled rows lose a stale highlight.
        Boolean isSelected = selected.get(position);
        if (isSelected != null) {
            if (isSelected)
                h.selectionBg.setBackgroundResource(R.drawable.bg_video_selected);
          else
                h.selectionBg.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        h.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Flips the current state, so a tap on a selected row deselects it.
                if (selectionMode)
                    setItemSelected(position, !selected.get(position));
                else
                    {
                        // Resets the bucket at lastSelected, marks this bucket as opened and
                        // remembers it, then passes its videos, position and bucketId to
                        // VideoListActivity11.
                        selectionMode = false;
                        Log.e("TAG", "onClick:-- " + position + " >>> " + lastSelected);
                        folders.get(lastSelected).selected = 0;
                        folders.get(position).selected = 1;
                        lastSelected = position;

                        Bundle extras = new Bundle();
                        extras.putSerializable("FilesList", folders.get(position).videos);
                        extras.putString("group_pos", String.valueOf(position));
                        extras.putString("bucket_id", folders.get(position).bucketId);
                        Intent intent = new Intent(context, VideoListActivity11.class);
                        intent.putExtras(extras);
                        context.startActivity(intent);


                }
            }
        });
    }


    /**
     * Swapping in an empty map drops every selection at once, so every row redraws unselected
     * before the activity is told.
     */
    public final void clearSelection() {
        selectionMode = false;
        selected = new SparseBooleanArray();
        notifyDataSetChanged();
        mainActivity.onSelectionChanged();
    }
}
