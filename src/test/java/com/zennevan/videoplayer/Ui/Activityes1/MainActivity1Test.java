package com.zennevan.videoplayer.Ui.Activityes1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import videodata.VideoData;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    @Test
    public void listsFoldersAndOpensOne() throws Exception {
        Host.video("Movies/", "a.mp4", 65000, 2048);
        Host.video("Movies/", "b.mp4", 3725000, 4096);
        Host.video("DCIM/", "c.mp4", 1000, 10);

        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);
        RecyclerView list = activity.findViewById(R.id.folder_list);

        assertEquals(2, list.getChildCount());
        assertEquals(2, AppState.items.size());
        View movies = row(list, "Movies");
        assertEquals("2 Video", text(movies, R.id.no_video));
        assertEquals("1 Video", text(row(list, "DCIM"), R.id.no_video));

        movies.findViewById(R.id.rootview).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity11.class.getName(), next.getComponent().getClassName());
        int group = Integer.parseInt(next.getStringExtra("group_pos"));
        assertEquals("Movies", AppState.items.get(group).bucketName);
        ArrayList<VideoData> files = (ArrayList<VideoData>) next.getSerializableExtra("FilesList");
        assertEquals(2, files.size());
        assertEquals("2048", files.get(files.get(0).title.equals("a.mp4") ? 0 : 1).size);
    }

    @Test
    public void waitsForTheReadPermission() throws Exception {
        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);
        assertNull(activity.adapter);

        Host.video("Movies/", "a.mp4", 65000, 2048);
        activity.onRequestPermissionsResult(1, new String[]{"read"}, new int[]{0});
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.folder_list)).getChildCount());
    }

    static View row(RecyclerView list, String folderName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.folder_name).equals(folderName)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + folderName);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
