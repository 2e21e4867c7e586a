/*
 * Lists the videos of one folder, passed in by the caller, and lets the user play, multi-select,
 * delete or share them. onCreate takes the file list, folder index and bucket id from the intent
 * extras into the static videoFiles list. That list is shared with the adapter and with the delete
 * and share listeners, which read and shrink it. The adapter's selected map drives the bottom
 * toolbar and the title through refreshSelectionState. onCreate also starts loading a Google
 * interstitial, a Facebook native banner and a Facebook interstitial, each with its own listener
 * class. An overlay covers the screen while ads load.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.zennevan.videoplayer.Extra1.PrefsUtils;
import com.zennevan.videoplayer.Extra1.SettingsHelper;
import com.zennevan.videoplayer.R;
import com.zennevan.videoplayer.widgets1.ClearableAutoCompleteTextView;
import base.BaseActivity;
import gallery.VideoListAdapter;
import videodata.VideoData;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class VideoListActivity11 extends BaseActivity
        implements VideoListAdapter.VideoItemListener {
    private Toolbar toolbar;
    RelativeLayout bottomToolbar;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    Context context;
    public ImageView searchIcon;
    public ClearableAutoCompleteTextView searchBox;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    String bucketId = "";
    public static int listMode = 1;
    private final String screenName = "HomeActivity";
    private LinearLayout noMediaLayout;
    public int count;
    public int pageIndex;
    public Bundle extrasBundle;
    /**
     * The row, folder and extras of the last video that the list opened in the player.
     */
    public int playPosition;
    public int playGroup;
    public Bundle playBundle;
    public VideoListAdapter adapter;
    public TextView locationText;
    public TextView titleText;
    LinearLayout lastPlayLayout;
    /**
     * Static, so the listener classes reach it without the activity reference; onCreate replaces
     * it with the list from the "FilesList" extra when extras are present.
     */
    public static ArrayList<VideoData> videoFiles =
            new ArrayList<VideoData>();
    SettingsHelper settings;
    /**
     * Folder index kept as a string; it is parsed as an integer both for the adapter and for
     * indexing AppState.items when deleting.
     */
    String groupPos = "0";
    Boolean isEnabled = false;
    LinearLayout nativeAdView;


    boolean isSelecting = false;
    ArrayList<VideoData> selectedItems =
            new ArrayList<VideoData>();

    ImageView selectAllIcon, deleteIcon, shareIcon;
    RelativeLayout adProgressLayout;
    NativeAdLayout nativeAdContainer;
    NativeBannerAd nativeBannerAd;
    InterstitialAd interstitialFbAd;

    /**
     * Called once from onCreate and again by ReloadAdListener whenever the shown ad is closed, so
     * a fresh interstitial is always requested after display.
     */
    final void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the bottom toolbar only while the adapter holds selection entries, and titles the
     * screen with the count, e.g. "3 selected", or else with the first video's bucket name; the
     * title branch therefore needs at least one entry in videoFiles.
     */
    public void refreshSelectionState() {
        if (adapter.selected.size() > 0) {
            bottomToolbar.setVisibility(View.VISIBLE);
        } else {
            bottomToolbar.setVisibility(View.GONE);
        }
        lastPlayLayout.setVisibility(View.GONE);
        titleText.setText(bottomToolbar.getVisibility() == View.VISIBLE ? String.valueOf(adapter.selected.size()) + " selected" : videoFiles.get(
                0).bucketName.toString());
    }

    @Override
    public void onBackPressed() {
        // In selection mode, Back clears the selection instead of leaving the screen; with an
        // empty list it does nothing at all.
        if (!adapter.selectionMode) {
            super.onBackPressed();
            return;
        }
        if (videoFiles.size() > 0) {
            adapter.clearSelection();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_video_list);
        // The application context is kept for the preference and intent calls and the layout
        // manager; dialogs and ads are given the activity itself.
        this.context = getApplicationContext();


        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.titleText = this.toolbar.findViewById(R.id.tv_tital);
        setSupportActionBar(this.toolbar);
        this.toolbar.setOverflowIcon(ContextCompat.getDrawable((Context) this, R.drawable
                .ic_overflow));

        searchIcon   = (ImageView) this.toolbar.findViewById(R.id
                .search_icon);
        searchBox = this.toolbar.findViewById(R.id
                .search_box);


        searchIcon.setVisibility(View.GONE);
        searchBox.setVisibility(View.GONE);

        titleText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //nativead
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner));
        nativeBannerAd.setAdListener(new NativeBannerListener(this));

        // load the ad
        nativeBannerAd.loadAd();

        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        this.interstitialAd.setAdListener(new ReloadAdListener(this));
        loadInterstitial();


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                finish();
            }
        });

        locationText = (TextView) findViewById(R.id.location);
        lastPlayLayout = (LinearLayout) findViewById(R.id.lin_last_play);
        progressBar = (ProgressBar) findViewById(R.id.images_loader);
        noMediaLayout = (LinearLayout) findViewById(R.id.noMediaLayout);
        recyclerView = (RecyclerView) findViewById(R.id.Image_recyclerview2);
        recyclerView.setVisibility(View.GONE);

        bottomToolbar = findViewById(R.id.toolbar_bottom);
        bottomToolbar.setVisibility(View.GONE);
        selectAllIcon = findViewById(R.id.menu_allselect);
        deleteIcon = findViewById(R.id.menu_delete);
        shareIcon = findViewById(R.id.menu_share);

        settings = new SettingsHelper(
                getApplicationContext());

        isEnabled = settings.isEnabled();


        Bundle extras = null;
        try {
            extras = getIntent().getExtras();
            if (extras != null) {
                // A failure while reading the extras is swallowed, leaving the previous static
                // list and the default folder index "0".
                this.videoFiles = (ArrayList) extras.getSerializable("FilesList");
                this.groupPos = extras.getString("group_pos");
                this.bucketId = extras.getString("bucket_id");
            }

        } catch (Exception e2) {

        }
        Log.e("TAG", "lin_video_cutter: "+ videoFiles.size()+" ?? "+ groupPos);

        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 1));

        // The adapter receives the same list object as videoFiles, so removals made by the delete
        // listener show after notifyDataSetChanged.
        this.adapter = new VideoListAdapter(this, this.context, this, videoFiles,
                Integer.valueOf(this.groupPos));
        this.recyclerView.setAdapter(adapter);

        recyclerView.setVisibility(View.VISIBLE);
        // The location line shows the parent directory of the first video, which assumes the
        // folder holds at least one video.
        this.locationText.setText(new File(videoFiles.get(0).path).getParent()
                .toString());
        // The location line shows only when the stored "location" preference equals 4.
        if (PrefsUtils.getIntPref(this.context, "location") == 4) {
            this.locationText.setVisibility(View.VISIBLE);
        } else {
            this.locationText.setVisibility(View.GONE);
        }



        lastPlayLayout.setOnClickListener(new PlayClickListener());
        selectAllIcon.setOnClickListener(new SelectAllClickListener());




        deleteIcon.setOnClickListener(new DeleteClickListener(this));

        shareIcon.setOnClickListener(new ShareClickListener(this));

        // Sets the initial title to the bucket name, because nothing is selected yet.
        refreshSelectionState();
        Log.e("TAG", "run: "+new Random().nextInt(3));
        adProgressLayout = findViewById(R.id.ll_Ad_Progress);
        // The overlay hides after five seconds whatever happens to the ads; a loaded Facebook
        // interstitial or an ad error can hide it sooner.
        adProgressLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adProgressLayout.setVisibility(View.GONE);
            }
        }, 5000);
        interstitialFbAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialFbAd.setAdListener(new InterstitialListener(this));
        interstitialFbAd.loadAd();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the rows on every return to the screen, for example after the player started
        // with request code 200 finishes.
        this.adapter.notifyDataSetChanged();
        Log.i("jj", "onActivityResult: onresume " + this.adapter.getItemCount());
    }


    final class PlayClickListener implements View.OnClickListener {
        PlayClickListener() {
        }

        /**
         * Opens VideoPlayActivity1 at row 0 of this folder with type "lastplay"; the preference
         * lookup uses the first video's bucket name as its key and compares the stored value with
         * that video's title.
         */
        public final void onClick(View view) {
            Log.e("TAG", "onBindViewHolder: " + videoFiles.size());
            if (videoFiles.size() > 0) {
                if (PrefsUtils.
                        getStringPref(VideoListActivity11.this.context, (videoFiles).get(
                        0).bucketName).equals((videoFiles).get(
                        0).title)) {
                    Intent intent = new Intent(VideoListActivity11.this.context, VideoPlayActivity1.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("group", VideoListActivity11.this.groupPos);
                    intent.putExtra("type", "lastplay");
                    startActivityForResult(intent, 200);
                    return;
                }
                Log.e("TAG", "onClick:------ 0000000000");
                Intent intent = new Intent(VideoListActivity11.this.context, VideoPlayActivity1.class);
                intent.putExtra("position", 0);
                intent.putExtra("group", VideoListActivity11.this.groupPos);
                intent.putExtra("type", "lastplay");
                startActivityForResult(intent, 200);
            }
        }
    }

    final class SelectAllClickListener implements View.OnClickListener {
        SelectAllClickListener() {
        }

        public final void onClick(View view) {
            int i;
            // When the number of selection entries equals the list size, the click acts as a
            // toggle and deselects everything.
            if (adapter.selected.size() == videoFiles.size()) {
                adapter.clearSelection();
                return;
            }
            for (i = 0; i < videoFiles.size(); i++) {
                boolean hasSelection = true;
                // Only rows whose viewType is 1 are selected; the toolbar and the title are
                // updated after each row, so the count grows as the loop runs.
                if (((VideoData) videoFiles.get(i)).viewType == 1) {
                    adapter.setItemSelected(i, true);
                }
                if (adapter.selected.size() <= 0) {
                    hasSelection = false;
                }
                if (hasSelection && bottomToolbar.getVisibility() == View.GONE) {
                    bottomToolbar.setVisibility(View.VISIBLE);
                } else if (!hasSelection && bottomToolbar.getVisibility() == View.VISIBLE) {
                    bottomToolbar.setVisibility(View.GONE);
                }
                if (bottomToolbar.getVisibility() == View.VISIBLE) {
                    titleText.setText(String.valueOf(adapter.selected.
                            size()) + " selected");
                }
            }
        }
    }

}
