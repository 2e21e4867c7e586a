/*
 * Robolectric tests for the screen that lists one folder's videos. Each test reaches that screen
 * through the folder list, as a user would: openMovies registers two videos and calls
 * openMoviesFolder, which taps the Movies row and builds the list activity from the intent it
 * captured. Tests then click menu items, rows and dialog buttons, and check the title, toolbar,
 * started intents, the static video list, the shared folder model and the delete statements
 * recorded by the content resolver. The folder screen's controller is kept in a static field so
 * the deletion test can resume it afterwards.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennevan.videoplayer.Extra1.AppState;
import com.zennevan.videoplayer.Extra1.PrefsUtils;
import com.zennevan.videoplayer.Host;
import com.zennevan.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver.DeleteStatement;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivity11Test {

    /**
     * Each call to openMoviesFolder overwrites this, so it always holds the folder screen behind
     * the most recently opened list.
     */
    private static ActivityController<MainActivity1> folderScreen;

    /**
     * Lists a.mp4 (1:05, 1536 bytes) and b.mp4 (unreadable) in Movies, then opens that folder from
     * the folder list, as a user would.
     */
    static VideoListActivity11 openMovies() throws Exception {
        // Duration is in milliseconds: 65000 gives the "01:05" label, and 1536 bytes is 1536 /
        // 1024 = 1.5 KB.
        Host.video("Movies/", "a.mp4", 65000, 1536);
        // A zero duration shows as "00:00". 3 * 1024 * 1024 bytes shows as "3.0 MB".
        Host.video("Movies/", "b.mp4", 0, 3 * 1024 * 1024);
        return openMoviesFolder();
    }

    /**
     * Opens the folder list and taps the Movies folder, as a user would.
     */
    static VideoListActivity11 openMoviesFolder() {
        folderScreen = Robolectric.buildActivity(MainActivity1.class).setup();
        MainActivity1 main = folderScreen.get();
        RecyclerView folders = main.findViewById(R.id.folder_list);
        // Robolectric only records activities that are started, so the intent is read from the
        // shadow and the list screen is built from it by hand.
        MainActivity1Test.row(folders, "Movies").findViewById(R.id.rootview).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(VideoListActivity11.class, intent).setup().get();
    }

    static View row(VideoListActivity11 activity, String name) {
        // Finds the row in the video list whose R.id.video_name text equals the given name.
        return MainActivity1Test.row((RecyclerView) activity.findViewById(R.id.Image_recyclerview2), R.id.video_name, name);
    }

    static String text(View view, int id) {
        return MainActivity1Test.text(view, id);
    }

    @Test
    public void showsTheFolderVideos() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener is set before the screen opens, so it sees every MediaPlayer created while
        // the rows bind.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        VideoListActivity11 activity = openMovies();

        assertEquals("Movies", activity.titleText.getText().toString());
        View a = row(activity, "a");
        assertEquals("a", text(a, R.id.video_name));
        assertEquals("01:05", text(a, R.id._time));
        assertEquals("1280x720", text(a, R.id.resolution));
        assertEquals("1.5 KB", text(a, R.id.size));
        assertTrue(text(a, R.id.location).endsWith(".mp4"));
        View b = row(activity, "b");
        // b.mp4 was registered with duration 0.
        assertEquals("00:00", text(b, R.id._time));
        assertEquals("3.0 MB", text(b, R.id.size));
        // With no location preference saved, the folder path label stays hidden.
        assertEquals(View.GONE, activity.locationText.getVisibility());
        // Each row reads its duration through a player of its own, released once read.
        assertTrue(players.stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.END));
        assertTrue(players.stream().noneMatch(player -> player.getState() == ShadowMediaPlayer.State.PREPARED));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void preferencesKeepTheExtensionAndShowTheLocation() throws Exception {
        // commit() writes synchronously, so the values exist before the activity reads them. With
        // file_extention 2 the name keeps ".mp4", and with location 4 the location label is shown.
        RuntimeEnvironment.getApplication().getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit()
                .putInt("file_extention", 2).putInt("location", 4).commit();
        VideoListActivity11 activity = openMovies();

        assertEquals("a.mp4", text(row(activity, "a"), R.id.video_name));
        assertEquals(View.VISIBLE, activity.locationText.getVisibility());
    }

    @Test
    public void selectsAllTogglesRowsAndBackClearsFirst() throws Exception {
        VideoListActivity11 activity = openMovies();
        View selectAll = activity.findViewById(R.id.menu_allselect);

        // Select all takes both rows, switches the title to a count and shows the bottom toolbar.
        selectAll.performClick();
        assertEquals("2 selected", activity.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.bottomToolbar.getVisibility());

        // In selection mode a row tap toggles that row instead of playing it, so 2 becomes 1.
        row(activity, "a").findViewById(R.id.mainlayout).performClick();
        assertEquals("1 selected", activity.titleText.getText().toString());

        // The first back press only leaves selection mode: the selection is emptied and the title
        // restored. The second back press finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.adapter.selected.size());
        assertEquals("Movies", activity.titleText.getText().toString());
        assertEquals(View.GONE, activity.bottomToolbar.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectAllClearsWhenAllAreSelected() throws Exception {
        VideoListActivity11 activity = openMovies();
        View selectAll = activity.findViewById(R.id.menu_allselect);
        selectAll.performClick();
        // A second select all, with every row already chosen, empties the selection and also ends
        // selection mode.
        selectAll.performClick();
        assertEquals(0, activity.adapter.selected.size());
        assertFalse(activity.adapter.selectionMode);
    }

    @Test
    public void sharesTheSelectedFiles() throws Exception {
        VideoListActivity11 activity = openMovies();
        activity.findViewById(R.id.menu_allselect).performClick();

        activity.findViewById(R.id.menu_share).performClick();

        // The share action starts a chooser that wraps the real ACTION_SEND_MULTIPLE intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        assertEquals("file", streams.get(0).getScheme());
        // Sharing also ends the selection and restores the folder title.
        assertEquals(0, activity.adapter.selected.size());
        assertEquals("Movies", activity.titleText.getText().toString());
    }

    @Test
    public void deletesTheSelectedVideoOnYesAndKeepsAllOnNo() throws Exception {
        VideoListActivity11 activity = openMovies();
        activity.findViewById(R.id.menu_allselect).performClick();
        // After select all, tapping b removes it, so only a is marked for deletion.
        row(activity, "b").findViewById(R.id.mainlayout).performClick();

        activity.findViewById(R.id.menu_delete).performClick();
        // No closes the dialog and keeps both videos.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, VideoListActivity11.videoFiles.size());

        activity.findViewById(R.id.menu_delete).performClick();
        click(DialogInterface.BUTTON_POSITIVE);

        assertEquals(1, VideoListActivity11.videoFiles.size());
        assertEquals("b.mp4", VideoListActivity11.videoFiles.get(0).title);
        // AppState.items.get(0) is the Movies folder, the only one registered, and its video list
        // shrinks too.
        assertEquals(1, AppState.items.get(0).videos.size());
        assertEquals(1, deletedPaths().size());
        // The only delete statement targets a's file path.
        assertTrue(deletedPaths().get(0).contains("/Movies/a"));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.Image_recyclerview2)).getChildCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deletingEveryVideoEmptiesTheFolderAndLeaves() throws Exception {
        VideoListActivity11 activity = openMovies();
        activity.findViewById(R.id.menu_allselect).performClick();

        activity.findViewById(R.id.menu_delete).performClick();
        click(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, AppState.items.get(0).videos.size());
        assertEquals(2, deletedPaths().size());
        assertTrue(activity.isFinishing());
        // Pausing and resuming the folder screen makes it rebuild its rows, so the emptied folder
        // shows "0 Video".
        folderScreen.pause().resume();
        RecyclerView folders = folderScreen.get().findViewById(R.id.folder_list);
        assertEquals("0 Video", text(folders.getChildAt(0), R.id.no_video));
    }

    @Test
    public void playsARowAndTheLastPlayed() throws Exception {
        VideoListActivity11 activity = openMovies();

        row(activity, "b").findViewById(R.id.mainlayout).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity1.class.getName(), play.getComponent().getClassName());
        assertEquals("folder", play.getStringExtra("type"));
        // position indexes VideoListActivity11.videoFiles, and "Data" carries the whole two-item
        // list.
        assertEquals("b.mp4", VideoListActivity11.videoFiles.get(play.getIntExtra("position", -1)).title);
        assertEquals(2, ((ArrayList<?>) play.getSerializableExtra("Data")).size());

        activity.findViewById(R.id.lin_last_play).performClick();
        play = shadowOf(activity).getNextStartedActivity();
        assertEquals("lastplay", play.getStringExtra("type"));
        // The last-played shortcut identifies the folder by group index "0" instead of passing a
        // list.
        assertEquals("0", play.getStringExtra("group"));

        // When the folder's first video is the one played last, the row still opens one player.
        PrefsUtils.putStringPref(activity, "Movies", VideoListActivity11.videoFiles.get(0).title);
        activity.findViewById(R.id.lin_last_play).performClick();
        assertEquals("lastplay", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        // The shadow queue is empty after one read, which proves that exactly one player was
        // started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adsAnswerNoFillAndTheCoverHides() throws Exception {
        VideoListActivity11 activity = openMovies();
        View cover = activity.findViewById(R.id.ll_Ad_Progress);
        assertEquals(View.VISIBLE, cover.getVisibility());

        // Two seconds of main-looper time let the delayed ad work run. Afterwards the cover is
        // hidden and no native ad view has been added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(0, activity.nativeAdContainer.getChildCount());
    }

    /**
     * Clicks a button on the newest dialog, then idles the main looper so work posted by the click
     * has run before the asserts.
     */
    private static void click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The files whose MediaStore rows the app asked to delete.
     */
    private static List<String> deletedPaths() {
        List<String> paths = new ArrayList<>();
        for (DeleteStatement statement : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getDeleteStatements()) {
            // Every delete must target the external files URI with the "_data=?" clause, so its
            // single selection argument is the file path.
            assertEquals(MediaStore.Files.getContentUri("external"), statement.getUri());
            assertEquals("_data=?", statement.getWhere());
            paths.add(statement.getSelectionArgs()[0]);
        }
        return paths;
    }
}
