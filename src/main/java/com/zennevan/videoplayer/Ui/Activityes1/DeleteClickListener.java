/*
 * Lets the user confirm and then delete the videos selected in VideoListActivity11's list. A click
 * on the delete icon opens a YES/NO dialog. YES reads the adapter's selection and deletes each
 * selected file from storage and from the media store. It then removes the matching entries from
 * the shared static videoFiles list and writes that list back into the folder's AppState entry.
 * Finally it either clears the selection or closes the activity when the list is now empty.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;

import com.zennevan.videoplayer.AppController1;
import com.zennevan.videoplayer.Extra1.AppState;
import com.zennevan.videoplayer.R;
import videodata.VideoData;

import java.io.File;
import java.util.ArrayList;

final
class DeleteClickListener implements View.OnClickListener {
    final VideoListActivity11 activity;

    DeleteClickListener(VideoListActivity11 activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        // The dialog is built on the activity rather than the application context, because a
        // dialog needs a window to attach to.
        AlertDialog.Builder conBuilder = new AlertDialog.Builder(
                activity);
        conBuilder.setTitle("Confirm Delete...");
        conBuilder.setMessage("Are you sure you want delete this?");
        conBuilder.setIcon(R.drawable.delete);
        conBuilder.setPositiveButton("YES",
                new ConfirmDeleteListener());
        conBuilder.setNegativeButton("NO",
                new CancelDeleteListener());
        conBuilder.show();
    }


    final
    class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        ConfirmDeleteListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            // SparseBooleanArray iterates its keys in ascending order, so the positions are
            // collected from the lowest row to the highest.
            SparseBooleanArray selected = activity.adapter.selected;
            int[] selectedItemPositions = new int[selected.size()];
            ArrayList<VideoData> positionList = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    selectedItemPositions[i] = selected.keyAt(i);
                    builder = builder
                            .append(selected.keyAt(i))
                            .append(":");
                    positionList.add(VideoListActivity11.videoFiles.get(selectedItemPositions[i]));
                    Log.e("selecteditem", String.valueOf(VideoListActivity11.videoFiles.get(selectedItemPositions[i]).path));
                }
            }

            // This snapshot copy keeps the indices valid: entries are removed from videoFiles
            // inside the loop, but every lookup by position goes through the copy, which does not
            // shrink.
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(VideoListActivity11.videoFiles);
            for (int i2 = 0; i2 < selectedItemPositions.length; i2++) {
                VideoData itemNeedRemove = new VideoData();
                itemNeedRemove = (VideoData) arrayList.get(
                        selectedItemPositions[i2]);
                try {
                    File f = new File(
                            ((VideoData) arrayList.get(
                                    selectedItemPositions[i2])).path);
                    // Only existing regular files are deleted, so a directory or a missing path
                    // never reaches deleteMedia; even when the deletion throws, the entry is still
                    // removed from the list below.
                    if (f.exists() && f.isFile()) {
                        deleteMedia(((VideoData) arrayList.get(
                                selectedItemPositions[i2])).path);
                    }
                } catch (Exception e) {

                }


                // Removal is by object, not by index, so earlier removals cannot shift which entry
                // this one targets.
                VideoListActivity11.videoFiles.remove(itemNeedRemove);
            }


            // groupPos is parsed as an index into AppState.items, and the folder's videos field
            // now refers to this same list object, so the folder list sees the shrunken list.
            AppState.items.get(
                    Integer.parseInt(activity.groupPos)).videos = VideoListActivity11.videoFiles;
            activity.adapter.notifyDataSetChanged();

            activity.bottomToolbar.setVisibility(View.GONE);
            if (VideoListActivity11.videoFiles.size() > 0) {
                activity.adapter.clearSelection();
            } else {
                // Nothing is left to list, so the screen closes back to the folder list.
                activity.finish();
            }
        }

        // Removes the file's media store entry, by canonical path first and then by absolute path
        private void deleteMedia(String path) {
            File file = new File(path);
            ContentResolver contentResolver = AppController1.getInstance().getApplicationContext()
                    .getContentResolver();
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (Exception e) {
                canonicalPath = file.getAbsolutePath();
            }
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // ContentResolver.delete returns the number of rows removed; when no row matched the
            // canonical path and the absolute path differs (for example when the path goes through
            // a symbolic link), a second delete is tried with the absolute path.
            if (contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath}) == 0
                    && !file.getAbsolutePath().equals(canonicalPath)) {
                contentResolver.delete(contentUri, "_data=?", new String[]{file.getAbsolutePath()});
            }
        }
    }

    final
    class CancelDeleteListener implements DialogInterface.OnClickListener {
        CancelDeleteListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
}
