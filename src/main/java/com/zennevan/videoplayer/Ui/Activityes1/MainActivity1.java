/*
 * Lists the device's video folders. Once the video read permission is held or granted, loadFolders
 * queries MediaStore newest first and groups each row into a VideoBucket keyed by bucket id. It
 * then publishes the buckets in AppState.items and gives them to a new FolderAdapter. A settings
 * result with a true "a" extra reloads everything, while onResume just tells the current adapter
 * to redraw.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennevan.videoplayer.Extra1.AppState;
import com.zennevan.videoplayer.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import gallery.FolderAdapter;
import videodata.VideoBucket;
import videodata.VideoData;

/**
 * The launcher: lists the device's video folders from MediaStore and opens the settings.
 */
public class MainActivity1 extends Activity {

    /**
     * API 33 split storage reads into per-media permissions, so newer devices need
     * READ_MEDIA_VIDEO and older ones READ_EXTERNAL_STORAGE.
     */
    private static final String READ_VIDEOS = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Replaced on every loadFolders and null until the first load, which onResume checks.
     */
    FolderAdapter adapter;
    TextView titleText;
    RecyclerView folderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleText = findViewById(R.id.title);
        folderList = findViewById(R.id.folder_list);
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult ignores this request code and reloads whenever the result
                // carries a true "a" extra.
                startActivityForResult(new Intent(MainActivity1.this, SettingActivity11.class), 1);
            }
        });
        // Runtime permissions start at API 23, so older devices load at once.
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(READ_VIDEOS) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            // This shares request code 1 with the settings launch, but the results come back
            // through different callbacks.
            requestPermissions(new String[]{READ_VIDEOS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the user denies, or the result array is empty, nothing loads and no new request is
        // made.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, or a missing or false "a" extra, keeps the current list.
        if (data != null && data.getBooleanExtra("a", false)) {
            loadFolders();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A folder's list may have changed (a delete) while it was open.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads every video from MediaStore into AppState.items, one VideoBucket per bucket in the
     * order the buckets first appear, and shows them.
     */
    void loadFolders() {
        // A LinkedHashMap keeps buckets in first-seen order, and the rows come newest first, so
        // the folder holding the newest video is listed first.
        LinkedHashMap<String, VideoBucket> buckets = new LinkedHashMap<>();
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // try-with-resources closes the cursor even if reading a row throws. A null cursor simply
        // ends the loop.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                VideoData video = new VideoData();
                video.path = text(cursor, MediaStore.Video.Media.DATA);
                video.title = text(cursor, MediaStore.Video.Media.DISPLAY_NAME);
                video.bucketName = text(cursor, MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                video.bucketId = text(cursor, MediaStore.Video.Media.BUCKET_ID);
                video.videoId = text(cursor, MediaStore.Video.Media._ID);
                video.size = String.valueOf(number(cursor, MediaStore.Video.Media.SIZE));
                // DATE_ADDED is in seconds, so 90 becomes 90000 ms.
                video.dateMillis = number(cursor, MediaStore.Video.Media.DATE_ADDED) * 1000;
                video.date = dateFormat.format(new Date(video.dateMillis));
                video.width = (int) number(cursor, MediaStore.Video.Media.WIDTH);
                video.height = (int) number(cursor, MediaStore.Video.Media.HEIGHT);
                video.duration = (int) number(cursor, MediaStore.Video.Media.DURATION);
                video.mimeType = text(cursor, MediaStore.Video.Media.MIME_TYPE);
                video.folderPath = new File(video.path).getParent();

                // Buckets are keyed by id, so two folders with the same display name stay apart. A
                // bucket's name and path come from its first video.
                VideoBucket bucket = buckets.get(video.bucketId);
                if (bucket == null) {
                    bucket = new VideoBucket();
                    bucket.bucketName = video.bucketName;
                    bucket.bucketId = video.bucketId;
                    bucket.folderPath = video.folderPath;
                    bucket.videos = new ArrayList<>();
                    buckets.put(video.bucketId, bucket);
                }
                bucket.videos.add(video);
            }
        }
        // A new list and a new adapter are built on every load, rather than the old ones being
        // changed.
        AppState.items = new ArrayList<>(buckets.values());
        adapter = new FolderAdapter(this, this, AppState.items);
        folderList.setAdapter(adapter);
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A column the provider lacks has index -1 and reads as null.
        return index < 0 ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // Missing columns and SQL NULLs both read as 0, so an unknown duration becomes 0.
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    /**
     * FolderAdapter calls this after each selection change: the title counts the selected
     * folders while selection mode is on.
     */
    public void onSelectionChanged() {
        titleText.setText(adapter.selectionMode ? adapter.selected.size() + " selected" : getString(R.string.app_name));
    }
}
