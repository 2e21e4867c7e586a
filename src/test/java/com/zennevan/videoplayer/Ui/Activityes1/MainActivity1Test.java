/*
 * Tests the folder screen under Robolectric, with videos listed in MediaStore through Host. It
 * covers grouping and counting folders, opening one with its index and files, waiting for the read
 * permission, reloading on a settings result, and highlighting and counting rows in selection
 * mode. The package-private static helpers find a row by the start of one of its texts and read a
 * text.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennevan.videoplayer.Extra1.AppState;
import com.zennevan.videoplayer.Host;
import com.zennevan.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import gallery.FolderAdapter;
import videodata.VideoBucket;

import videodata.VideoData;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    @Test
    public void listsFoldersAndOpensOne() throws Exception {
        // Three videos in two folders: Movies holds two and DCIM holds one.
        Host.video("Movies/", "a.mp4", 65000, 2048);
        Host.video("Movies/", "b.mp4", 3725000, 4096);
        Host.video("DCIM/", "c.mp4", 1000, 10);

        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);
        RecyclerView list = activity.findViewById(R.id.folder_list);

        // One row per folder, and AppState.items keeps one bucket per folder too.
        assertEquals(2, list.getChildCount());
        assertEquals(2, AppState.items.size());
        View movies = row(list, "Movies");
        // The label is the count followed by "Video", the same word for one video and for two.
        assertEquals("2 Video", text(movies, R.id.no_video));
        assertEquals("1 Video", text(row(list, "DCIM"), R.id.no_video));

        movies.findViewById(R.id.rootview).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity11.class.getName(), next.getComponent().getClassName());
        // The folder arrives as a string extra holding its index into AppState.items, not as its
        // name.
        int group = Integer.parseInt(next.getStringExtra("group_pos"));
        assertEquals("Movies", AppState.items.get(group).bucketName);
        ArrayList<VideoData> files = (ArrayList<VideoData>) next.getSerializableExtra("FilesList");
        assertEquals(2, files.size());
        // The check does not rely on the order of the two files; it picks a.mp4 by title, and its
        // size travels as the string "2048".
        assertEquals("2048", files.get(files.get(0).title.equals("a.mp4") ? 0 : 1).size);
    }

    @Test
    public void waitsForTheReadPermission() throws Exception {
        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);
        // No video has been listed and no permission granted yet, so no adapter has been built.
        assertNull(activity.adapter);

        Host.video("Movies/", "a.mp4", 65000, 2048);
        // Request code 1 with result 0 (PERMISSION_GRANTED); Host.video has by now also granted
        // the read permission, so the list loads with the one video.
        activity.onRequestPermissionsResult(1, new String[]{"read"}, new int[]{0});
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.folder_list)).getChildCount());
    }

    @Test
    public void reloadsTheFoldersWhenTheSettingsAnswerSo() throws Exception {
        Host.video("Movies/", "a.mp4", 65000, 2048);
        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);
        RecyclerView list = activity.findViewById(R.id.folder_list);
        activity.findViewById(R.id.settings).performClick();
        // Keeps the intent the settings screen was started with, so that results can be delivered
        // against it twice.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Added after the first load, so only a reload can show a DCIM row.
        Host.video("DCIM/", "b.mp4", 1000, 10);

        // Extra "a" false: the list keeps its one row.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra("a", false));
        assertEquals(1, list.getChildCount());
        // Extra "a" true: the folders are read again and DCIM appears.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra("a", true));
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void selectionHighlightsRowsAndCountsThem() throws Exception {
        Host.video("Movies/", "a.mp4", 65000, 2048);
        Host.video("DCIM/", "b.mp4", 1000, 10);
        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);
        RecyclerView list = activity.findViewById(R.id.folder_list);
        TextView title = activity.findViewById(R.id.title);

        // Selecting row 0 through the adapter enters selection mode, and the title shows the
        // count.
        activity.adapter.setItemSelected(0, true);
        assertEquals("1 selected", title.getText().toString());
        // A selected row gets the bg_video_selected drawable; the others keep a plain white
        // ColorDrawable.
        assertEquals(R.drawable.bg_video_selected, shadowOf(background(list, 0)).getCreatedFromResId());
        assertEquals(Color.WHITE, ((ColorDrawable) background(list, 1)).getColor());

        // In selection mode, a tap selects the row instead of opening the folder, so no activity
        // starts.
        list.getChildAt(1).findViewById(R.id.rootview).performClick();
        assertEquals("2 selected", title.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.adapter.clearSelection();
        assertFalse(activity.adapter.selectionMode);
        assertEquals("Video Player", title.getText().toString());
        assertEquals(Color.WHITE, ((ColorDrawable) background(list, 0)).getColor());
    }

    @Test
    public void aBucketNamedZeroShowsAsInternalMemory() {
        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);
        VideoBucket bucket = new VideoBucket();
        // Built by hand and set on the list directly, with no MediaStore query involved.
        bucket.bucketName = "0";
        bucket.videos = new ArrayList<>(Arrays.asList(new VideoData()));
        RecyclerView list = activity.findViewById(R.id.folder_list);

        list.setAdapter(new FolderAdapter(activity, activity, new ArrayList<>(Arrays.asList(bucket))));

        assertEquals("Internal Memory", text(list.getChildAt(0), R.id.folder_name));
        assertEquals("1 Video", text(list.getChildAt(0), R.id.no_video));
    }

    private static Drawable background(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.selection_bg).getBackground();
    }

    static View row(RecyclerView list, String folderName) {
        return row(list, R.id.folder_name, folderName);
    }

    /**
     * The first row whose text in the view with the id starts as given.
     */
    static View row(RecyclerView list, int textId, String start) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), textId).startsWith(start)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when no row matches, rather than returning null.
        throw new AssertionError("no row " + start);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
