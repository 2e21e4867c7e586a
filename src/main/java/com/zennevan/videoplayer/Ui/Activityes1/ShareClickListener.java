/*
 * Shares the videos selected in VideoListActivity11 through the system chooser. It reads the
 * adapter's selection and maps each selected row to a file URI from the static videoFiles list. It
 * sends all of these URIs in one ACTION_SEND_MULTIPLE intent, then clears the selection and
 * refreshes the bottom toolbar and title.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;

import videodata.VideoData;

import java.io.File;
import java.util.ArrayList;

final
class ShareClickListener implements View.OnClickListener {
    final VideoListActivity11 activity;

    ShareClickListener(VideoListActivity11 activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        SparseBooleanArray selected = activity.adapter.selected;
        int[] selectedItemPositions = new int[selected.size()];
        ArrayList<VideoData> positionList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {
            if (selected.valueAt(i)) {
                // The keys are row positions in videoFiles, and they come in ascending order from
                // the SparseBooleanArray.
                selectedItemPositions[i] = selected.keyAt(i);
                builder = builder
                        .append(selected.keyAt(i))
                        .append(":");
                positionList.add(VideoListActivity11.videoFiles.get(i));
            }

        }
        Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE);
        i.setType("video/*");

        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (int i3 = 0; i3 < selectedItemPositions.length; i3++) {
            String vF = VideoListActivity11.videoFiles.get(selectedItemPositions[i3]).path;
            Log.e("path", vF);
            // Uri.fromFile produces a file: scheme URI built directly from the stored path.
            Uri uri = Uri.fromFile(new File(vF));
            uris.add(uri);
            Log.e("usi path", String.valueOf(uri));
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        }

        activity.startActivity(Intent.createChooser(i, "share Video!"));

        // Clearing first lets refreshSelectionState see an empty selection, so it hides the bottom
        // toolbar and restores the folder name as the title.
        activity.adapter.clearSelection();
        activity.refreshSelectionState();


    }
}
