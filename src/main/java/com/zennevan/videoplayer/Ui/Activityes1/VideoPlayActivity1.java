/*
 * Runs a full-screen video player: it builds a playlist of VideoData from the launching Intent's
 * extras and plays it through one MediaPlayer drawn on a resizable SurfaceView, with touch
 * gestures, a lock, scaling, screenshots and a five-band Equalizer on top. onCreate wires the
 * views, listeners and a one-second tick that posts to MonitorHandler to refresh the times and
 * seek bars. surfaceCreated loads the current entry, offering to resume from a position saved in
 * preferences when that is switched on. Completion, next and previous move currentIndex through
 * videoList, and onPause and onBackPressed store last-played details. Most views and the player
 * are static fields, so the static helpers act on whichever instance last ran onCreate.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevan.videoplayer.Extra1.AppState;
import com.zennevan.videoplayer.Extra1.PrefsUtils;
import com.zennevan.videoplayer.Extra1.ResizeSurfaceView1;
import com.zennevan.videoplayer.Extra1.SettingsHelper;
import com.zennevan.videoplayer.R;
import com.zennevan.videoplayer.widgets1.VerticalSeekBar1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import playback.PlaybackState;
import videodata.VideoData;
import helpers.TimeFormatter;
import typeinfo.TypeCapture;

public class VideoPlayActivity1 extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener, Runnable {


    /**
     * Brightness change per move event, on the 0 to 255 scale that setBrightness writes to the
     * system setting.
     */
    final int brightnessStep = 10;
    /**
     * The views and the player kept static below are reached by the static helpers (seekForward,
     * seekBackward, toggleControls, setControlsVisible, updatePlayButton); onCreate assigns them
     * again on each creation.
     */
    public static ImageView volumeIcon;
    public static ImageView brightnessIcon;
    String tag = "video_view_activity";
    /**
     * Set to this in onCreate; saveScreenshot shows its toast on it, and the brightness helpers
     * take its window.
     */
    public static Activity activity;
    public static TextView forwardText;
    public static RelativeLayout forwardLayout;
    /**
     * True while the screen lock is on. Single taps then leave the controls alone,
     * hideControlsTask does nothing and onResume sets up no orientation listener. onCreate resets
     * it to false.
     */
    public static boolean locked;
    public static ImageView playButton;
    public static ImageView lockButton;
    public static ImageView unlockButton;
    public static LinearLayout equalizerLayout;
    public static LinearLayout bottomControl;
    public static RelativeLayout titleContainer;
    public static FrameLayout.LayoutParams videoLayoutParams;
    /**
     * Posted on uiHandler with a delay after most interactions; each poster removes the pending
     * copy first, so only the latest delay counts.
     */
    public static Runnable hideControlsTask;
    private static TranslateAnimation slideAnimation;
    public static MediaPlayer mediaPlayer;
    public static Handler uiHandler = new Handler();
    public static RelativeLayout transparentView;
    public static SeekBar brightnessSeek;
    /**
     * Slider i drives Equalizer band i through onProgressChanged; the five are also gathered into
     * equalizerBands for the preset spinner.
     */
    static VerticalSeekBar1 equalizerBand1;
    static VerticalSeekBar1 equalizerBand2;
    static VerticalSeekBar1 equalizerBand3;
    static VerticalSeekBar1 equalizerBand4;
    static VerticalSeekBar1 equalizerBand5;
    public static SeekBar volumeSeek;
    private static LinearLayout fullscreenPanel;
    private static RelativeLayout noVideoLayout;
    /**
     * Both progress bars get the duration in milliseconds as max and the position in milliseconds
     * as progress; only this one has a seek listener, while the second also follows swipe seeks.
     */
    public static SeekBar mainProgressSeek;
    public static SeekBar secondProgressSeek;
    public static ResizeSurfaceView1 surfaceView;
    /**
     * Delay before controls hide after a press, in milliseconds; toggleControls posts with its own
     * literal 3000.
     */
    public int hideDelayMillis = 3000;
    FrameLayout backFrame;
    /**
     * Type of List<VideoData>, read from the type field of the PlaylistTypeToken subclass.
     */
    Type playlistType = new PlaylistTypeToken().type;
    LinearLayout scaleLayout;
    String screenshotPath;
    ScaleGestureDetector scaleDetector;
    /**
     * Screen size in pixels, read once in onCreate. Half of screenWidth splits brightness swipes
     * from volume swipes, and screenHeight scales how far a volume swipe goes.
     */
    float screenHeight;
    float screenWidth;
    private SeekBar[] equalizerBands = new SeekBar[5];
    /**
     * Cycles 0, 1, 2, 3 and back to 0 in changeScaleMode; the value picks the size that the next
     * press applies.
     */
    int zoomMode = 0; // control scale mode
    double zoomLevel;
    TextView zoomText;
    /**
     * The playlist that currentIndex points into. After completion or next, currentIndex can sit
     * one past its end.
     */
    public ArrayList<VideoData> videoList = new ArrayList<>();
    /**
     * Starts at the "position" extra; next, previous, completion and the error dialogs move it.
     */
    int currentIndex;
    boolean autoAdvance = true;
    /**
     * Stays "0" unless the "folder" or "lastplay" source passes a "group" extra; onPause stores it
     * as the last group.
     */
    String groupId = "0";
    PlaybackState playbackState = new PlaybackState();
    /**
     * The four flags keep one swipe on one action. Between touches all are true; the first move
     * that picks brightness, volume or seek sets the other two false until ACTION_UP. gestureIdle
     * stays true until a move has acted, which lets the brightness branch spot its first move.
     */
    boolean brightnessMode = true;
    boolean volumeMode = true;
    boolean seekMode = true;
    boolean tapMode = true;
    boolean gestureIdle = true;
    GestureDetector gestureDetector;
    SurfaceHolder surfaceHolder;
    boolean autoRotateEnabled;
    float touchStartX;
    float touchStartY;
    int touchStartIntX;
    int touchStartIntY;
    int touchSlop;
    LinearLayout nextLayout, previousLayout, fullscreenLayout, playLayout;
    /**
     * The label at spinner position i is shown for the preset at index i passed to
     * Equalizer.usePreset.
     */
    String[] presetNames = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    TextView currentTimeMini, totalTimeMini, titleText;
    TextView currentTime, totalTime;
    private AudioManager audioManager;
    ProgressBar loadingBar;
    private String positionExtra;
    /**
     * When true, next, previous and completion close the screen instead of moving in the list;
     * onCreate sets it false.
     */
    boolean isLastVideo = false;
    /**
     * Single-thread scheduler for the progress tick; started in onCreate and shut down in
     * onDestroy.
     */
    ScheduledExecutorService progressScheduler;
    ArrayList<String> pathList = new ArrayList<>();
    /**
     * Collects the entries for the "file_selected", "group_file_selected" and "file" sources and
     * then becomes videoList itself.
     */
    ArrayList<VideoData> selectedVideos = new ArrayList<>();
    /**
     * Set by onVideoSizeChanged for videos at least as wide as tall and flipped by
     * FullscreenClickListener. The orientation listener asks for landscape only while it is true
     * and for portrait only while it is false.
     */
    boolean fullscreen = false;
    Dialog dialog;
    Equalizer equalizer;
    SettingsHelper settings;
    Spinner presetSpinner;
    String fileList;
    private String[] listParts;
    ImageView nextButton, previousButton, backButton;
    ImageView fullscreenButton;
    private ImageView rewindButton;
    private ImageView forwardButton;
    private ImageView equalizerButton;
    boolean errorOccurred = false;
    private ImageView screenShotButton;
    ImageView ratioButton;
    /**
     * Last orientation bucket seen by the listener set up in onResume. It starts at
     * ORIENTATION_UNKNOWN, so the first reading always counts as a change.
     */
    private int orientationState = OrientationEventListener.ORIENTATION_UNKNOWN;
    /**
     * Built while the activity is constructed, so it runs on the main thread and lets the
     * scheduler thread's ticks update views there.
     */
    Handler monitorHandler = new MonitorHandler();
    Bitmap screenshot;
    MediaMetadataRetriever metadataRetriever;
    private int loopIndex;
    /**
     * The "type" extra. It picks how onCreate builds videoList, and "URL" also changes loading in
     * surfaceCreated and the loading bar in onPrepared.
     */
    String sourceType = null;
    int videoHeight = 0, videoWidth = 0;
    FrameLayout parentView;
    private OrientationEventListener orientationListener;
    short numberOfBands;
    /**
     * The Equalizer's band level range; sliders show a band's level minus minBandLevel, so a
     * slider's 0 is the lowest level.
     */
    short minBandLevel, maxBandLevel;
    int[] savedBandLevels;
    FrameLayout mainLayout;

    /**
     * Moves playback ahead by 50 ms per pixel of dpX, the horizontal distance since the previous
     * move event. For dpX 12.5 the offset is (int) 1250 / 2 = 625 ms, so a faster swipe skips
     * further. The target is shown in forwardText and on the second bar before the seek is sent.
     */
    public static void seekForward(float dpX) {
        if (mediaPlayer != null) {
            int position = mediaPlayer.getCurrentPosition();
            int offset = (int) (100 * dpX) / 2;
            int target = position + offset;
            forwardText.setText(formatTime(target));
            Log.d("TAG", "forward: " + position + " +  " + offset + " ==== " + target + " ------------- " + dpX + " ---- " + mediaPlayer.getDuration());
            secondProgressSeek.setProgress(target);
            mediaPlayer.seekTo(target);
        }
    }

    /**
     * Writes the level both to the system SCREEN_BRIGHTNESS setting and to this window as level /
     * 255, so 128 becomes about 0.502. The caller checks Settings.System.canWrite from API 23
     * first. The bar is then set from the setting as read back.
     */
    private void setBrightness(Window window, int brightness) {
        int brightnessValue = brightness; // this will be 0 - 255
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessValue);
        WindowManager.LayoutParams lp = window.getAttributes();
        float brightnessValueFloat = (float) brightnessValue / 255;
        lp.screenBrightness = brightnessValueFloat;
        window.setAttributes(lp);
        brightnessSeek.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

    }

    /**
     * Saves the bitmap as a JPEG at quality 100 in a fixed folder under external storage, named
     * from the current time in the yyyyMMdd_HHmmss pattern plus ".jpeg". mkdirs creates the folder
     * when needed and just returns false when it exists.
     */
    void saveScreenshot(Bitmap bitmap) {
        File externalStorage = Environment.getExternalStorageDirectory();
        File dir = new File(externalStorage.getAbsolutePath() + "/HD Video Player");
        dir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(dir, fileName);
        file.renameTo(file);
        String fileUri = "file://" + externalStorage.getAbsolutePath() + "/HD Video Player/" + fileName;
        screenshotPath = externalStorage.getAbsolutePath() + "/HD Video Player/" + fileName;
        Log.d("cache uri=", fileUri);
        // The stream is closed whether or not the write succeeds; the path is shown once it has.
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            // Asks the media scanner to index the new file, then shows its path.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(activity, "path :- " + screenshotPath, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a position in milliseconds into text through TimeFormatter.
     */
    private static String formatTime(int position) {
        return TimeFormatter.formatTime(position);
    }

    /**
     * Updates the play/pause button icon based on the media player's playback state.
     * <p>
     * If the media player exists and is playing, this method sets the button's icon
     * to a pause image (`R.drawable.pause`). If the media player is paused,
     * it sets the button's icon to a play image (`R.drawable.play1`).
     * Without a media player nothing changes.
     */
    public static void updatePlayButton() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                playButton.setImageResource(R.drawable.pause);
            } else {
                playButton.setImageResource(R.drawable.play1);
            }
        }
    }

    /**
     * Same step as seekForward, 50 ms per pixel of dpX, taken away from the current position
     * instead of added.
     */
    public static void seekBackward(float dpX) {
        if (mediaPlayer != null) {
            int position = mediaPlayer.getCurrentPosition();
            int offset = (int) (100 * dpX) / 2;
            int target = position - offset;
            forwardText.setText(formatTime(target));
            Log.d("TAG", "forward: " + position + " +  " + offset + " ==== " + target + " ------------- " + dpX);
            secondProgressSeek.setProgress(target);
            mediaPlayer.seekTo(target);
        }
    }

    /**
     * Each press applies the size for the current zoomMode and then moves to the next mode: 0
     * native video size, 1 fit inside the screen keeping the aspect ratio, 2 five times native, 3
     * a 3:4 box. If a step throws, for example with no player or no layout params yet, zoomMode
     * keeps its value and the same step runs on the next press.
     */
    void changeScaleMode() {
        switch (zoomMode) {
            case 0:
                try {
                    int actualWidth = mediaPlayer.getVideoWidth();
                    int actualHeight = mediaPlayer.getVideoHeight();
                    videoLayoutParams.width = actualWidth;
                    videoLayoutParams.height = actualHeight;
                    surfaceView.setSurfaceSize(actualWidth, actualHeight);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.scale);
                    zoomMode++;
                } catch (Exception e) {

                }
                break;
            case 1:
                try {
                    int actualWidth = mediaPlayer.getVideoWidth();
                    int actualHeight = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + actualWidth + " ?? " + actualHeight);
                    // Fits the video inside the screen. A 1920x1080 video (ratio about 1.778) on a
                    // 1080x2340 screen (about 0.462) is wider than the screen, so it gets width
                    // 1080 and height 1080 / 1.778 = 607.
                    float videoProportion = (float) actualWidth / actualHeight;
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;
                    int screenHeight = dm.heightPixels;
                    float screenProportion = (float) screenWidth / (float) screenHeight;
                    if (videoProportion > screenProportion) {
                        videoLayoutParams.width = screenWidth;
                        videoLayoutParams.height = (int) ((float) screenWidth / videoProportion);
                    } else {
                        videoLayoutParams.width = (int) (videoProportion * (float) screenHeight);
                        videoLayoutParams.height = screenHeight;
                    }
                    surfaceView.setSurfaceSize(videoLayoutParams.width, videoLayoutParams.height);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.original);
                    zoomMode++;
                } catch (Exception e) {

                }
                break;
            case 2:
                try {
                    // Five times the native size, so 640x360 becomes 3200x1800 and the surface
                    // spills past the screen.
                    int zoomedWidth = mediaPlayer.getVideoWidth() * 5;
                    int zoomedHeight = mediaPlayer.getVideoHeight() * 5;
                    videoLayoutParams.width = zoomedWidth;
                    videoLayoutParams.height = zoomedHeight;
                    surfaceView.setSurfaceSize(zoomedWidth, zoomedHeight);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.zoom);
                    zoomMode++;
                } catch (Exception e) {

                }
                break;
            case 3:
                try {
                    // box sized from the shorter side of the screen
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int boxWidth;
                    int boxHeight;
                    // Division comes before multiplication here. A portrait 1080x2340 screen gives
                    // a 1080 wide, 1080 / 4 * 3 = 810 high box; a landscape 2340x1080 screen gives
                    // 810 wide and 1080 high.
                    if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
                        boxWidth = displayMetrics.widthPixels;
                        boxHeight = displayMetrics.widthPixels / 4 * 3;
                    } else {
                        boxHeight = displayMetrics.heightPixels;
                        boxWidth = displayMetrics.heightPixels / 4 * 3;
                    }
                    videoLayoutParams.width = boxWidth;
                    videoLayoutParams.height = boxHeight;
                    surfaceView.setSurfaceSize(boxWidth, boxHeight);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.mipmap.ic_ratio);
                    zoomMode = 0;
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * The parameter shadows the static field, and callers pass that field. Locking shows the
     * unlock button and the transparent overlay, hides the bottom bar and slides the title,
     * fullscreen panel and no-video layout up out of view. Unlocking reverses all of that, but
     * neither branch schedules a new auto-hide.
     */
    private static void setControlsVisible(boolean locked) {
        if (locked) {
            unlockButton.setVisibility(View.VISIBLE);
            transparentView.setVisibility(View.VISIBLE);
            updatePlayButton();
            bottomControl.setVisibility(View.INVISIBLE);
            // The slide moves the title up by its own height; setFillAfter keeps each view at the
            // end position once the animation stops.
            TranslateAnimation slideAnimation = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            slideAnimation.setDuration(500);
            slideAnimation.setFillAfter(true);
            titleContainer.startAnimation(slideAnimation);
            titleContainer.setVisibility(View.INVISIBLE);
            // Cancels any pending auto-hide so it can't toggle the controls while locked.
            uiHandler.removeCallbacks(hideControlsTask);
            fullscreenPanel.startAnimation(slideAnimation);
            fullscreenPanel.setVisibility(View.GONE);
            noVideoLayout.startAnimation(slideAnimation);
            noVideoLayout.setVisibility(View.GONE);
        } else {
            transparentView.setVisibility(View.GONE);
            unlockButton.setVisibility(View.GONE);
            updatePlayButton();
            playButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            slideAnimation = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            slideAnimation.setDuration(500);
            slideAnimation.setFillAfter(true);
            titleContainer.startAnimation(slideAnimation);
            titleContainer.setVisibility(View.VISIBLE);
            uiHandler.removeCallbacks(hideControlsTask);
            fullscreenPanel.startAnimation(slideAnimation);
            fullscreenPanel.setVisibility(View.VISIBLE);
            noVideoLayout.startAnimation(slideAnimation);
            noVideoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as toggleControls.
     */
    public static void toggleControlsVisibility() {
        toggleControls();
    }

    /**
     * Hides everything when both the bottom bar and the title are visible; otherwise shows them
     * and schedules the auto-hide after 3000 ms. The show branch leaves noVideoLayout gone. The
     * hide branch leaves a pending hideControlsTask in place; it later finds the controls hidden
     * and does nothing.
     */
    public static void toggleControls() {
        if (bottomControl.getVisibility() == View.VISIBLE && titleContainer.getVisibility() == View.VISIBLE) {
            updatePlayButton();
            bottomControl.setVisibility(View.GONE);
            TranslateAnimation slideAnimation = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            slideAnimation.setDuration(500);
            slideAnimation.setFillAfter(true);
            titleContainer.startAnimation(slideAnimation);
            titleContainer.setVisibility(View.INVISIBLE);
            fullscreenPanel.startAnimation(slideAnimation);
            fullscreenPanel.setVisibility(View.GONE);
            noVideoLayout.startAnimation(slideAnimation);
            noVideoLayout.setVisibility(View.GONE);
        } else {
            updatePlayButton();
            playButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            slideAnimation = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            slideAnimation.setDuration(500);
            slideAnimation.setFillAfter(true);
            titleContainer.startAnimation(slideAnimation);
            titleContainer.setVisibility(View.VISIBLE);
            uiHandler.removeCallbacks(hideControlsTask);
            fullscreenPanel.startAnimation(slideAnimation);
            fullscreenPanel.setVisibility(View.VISIBLE);
            noVideoLayout.startAnimation(slideAnimation);
            noVideoLayout.setVisibility(View.GONE);
            uiHandler.postDelayed(hideControlsTask, 3000);
        }
    }

    /**
     * The step is the swipe's share of the screen height times three full volume ranges,
     * truncated. With screenHeight 2340 and a maximum of 15, a move of 60 px gives (60 / 2340) *
     * 15 * 3 = 1.15, so one step down; moves shorter than about 52 px give 0. The result is
     * clamped at 0, and the icon switches to muted at 0.
     */
    final void decreaseVolume(float dpY) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volumeChange = (int) ((dpY / screenHeight) * maxVolume * 3);
        int newVolume = Math.max(currentVolume - volumeChange, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        Log.d("TAG", "volumeUp: " + newVolume);
        if (newVolume == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        volumeSeek.setProgress(newVolume);
        mediaPlayer.setVolume(newVolume, newVolume);
    }

    /**
     * Same step size as decreaseVolume, added and clamped at the stream maximum, so 14 plus 3 with
     * a maximum of 15 gives 15.
     */
    final void increaseVolume(float dpY) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volumeChange = (int) ((dpY / screenHeight) * maxVolume * 3);
        int newVolume = Math.min(currentVolume + volumeChange, maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        Log.d("TAG", "volumeUp: " + newVolume);
        volumeSeek.setProgress(newVolume);
        if (newVolume == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        mediaPlayer.setVolume(newVolume, newVolume);
    }

    /**
     * Steps down by brightnessStep only while the result stays above 0, so from 15 it goes to 5,
     * and from 10 or below it stays put.
     */
    final void decreaseBrightness() {
        int brightness = getBrightness();
        if (brightness - brightnessStep > 0) {
            int b = brightness - brightnessStep;
            setBrightness(activity.getWindow(), b);

            Log.d("touch", "volumeDown: " + b);
        }
    }

    /**
     * Steps up by brightnessStep only while the result stays within 255, so from 250 the 260 is
     * refused and the level stays at 250.
     */
    final void increaseBrightness() {
        int brightness = getBrightness() + brightnessStep;
        if (brightness <= 255) {

            Log.e("activityheight1234", String.valueOf(brightness));
            setBrightness(activity.getWindow(), brightness);
            Log.d("touch", "volumeUp: " + brightness);
        }
    }

    /**
     * Reads the system brightness setting (0 when missing), shows it on brightnessSeek and returns
     * it, so each brightness step starts from the system value rather than from the window.
     */
    private int getBrightness() {
        brightnessSeek.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /**
     * OK opens the system write-settings screen for this package. There is no cancel button;
     * dismissing the dialog changes nothing, and the next brightness swipe asks again.
     */
    void showWriteSettingsDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Important!");
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * Names the current entry and offers no choice but to go on: OK and cancel both move
     * currentIndex one forward and prepare that entry on surfaceHolder. Past the end nothing new
     * is loaded, but the bars are still reset to the player's current duration. Only the OK path
     * also catches IndexOutOfBoundsException. A failure while building the dialog is only logged.
     */
    public final void showPlaybackError() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(videoList.get(currentIndex).title);
            alertDialogBuilder.setMessage("This video can't play1");
            alertDialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        currentIndex++;
                        if (currentIndex < videoList.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            Log.d(tag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {

                    }
                    surfaceView.requestFocus();
                    mainProgressSeek.setProgress(0);
                    secondProgressSeek.setProgress(0);
                    mainProgressSeek.setMax(mediaPlayer.getDuration());
                    secondProgressSeek.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity1.this).start();
                    updatePlayButton();
                }

            });

            alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {

                    try {
                        currentIndex++;
                        if (currentIndex < videoList.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            Log.d(tag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    surfaceView.requestFocus();
                    mainProgressSeek.setProgress(0);
                    secondProgressSeek.setProgress(0);
                    mainProgressSeek.setMax(mediaPlayer.getDuration());
                    secondProgressSeek.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity1.this).start();
                    updatePlayButton();
                }
            });
            alertDialogBuilder.show();
        } catch (Exception e) {
            Log.e(tag, "cannotplay: " + e.getMessage());
        }
    }

    /**
     * Saves the current playback position of the media player while it is playing.
     * <p>
     * The playback position is saved as hours, minutes, and seconds, along with the total duration.
     * The position is stored using the provided {@code position} as part of the key.
     *
     * @param position The position index used as a key suffix for saving the playback time.
     */
    protected final void savePlaybackPosition(int position) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                long totalDuration = mediaPlayer.getDuration();
                long currentPosition = mediaPlayer.getCurrentPosition();
                // Splits milliseconds into whole hours, minutes and seconds; 3,725,000 ms becomes
                // 1 h, 2 min, 5 s. The keys depend only on the list index, not on the path, so an
                // entry's saved position is read back by index in surfaceCreated.
                long totalHours = totalDuration / (1000 * 60 * 60);
                long totalMinutes = totalDuration % (1000 * 60 * 60) / (1000 * 60);
                long totalSeconds = totalDuration % (1000 * 60) / 1000;
                long currentHours = currentPosition / (1000 * 60 * 60);
                long currentMinutes = currentPosition % (1000 * 60 * 60) / (1000 * 60);
                long currentSeconds = currentPosition % (1000 * 60) / 1000;

                Log.e("positionofpre", String.valueOf(position));
                PrefsUtils.putIntPref(getApplicationContext(), "hour" + position, (int) currentHours);
                PrefsUtils.putIntPref(getApplicationContext(), "minute" + position, (int) currentMinutes);
                PrefsUtils.putIntPref(getApplicationContext(), "second" + position, (int) currentSeconds);
                PrefsUtils.putIntPref(getApplicationContext(), "total_hour" + position, (int) totalHours);
                PrefsUtils.putIntPref(getApplicationContext(), "total_minute" + position, (int) totalMinutes);
                PrefsUtils.putIntPref(getApplicationContext(), "total_second" + position, (int) totalSeconds);
                // The raw position in milliseconds, which the Resume button in surfaceCreated
                // seeks to. Any failure above is dropped so the caller goes on.
                PrefsUtils.putIntPref(getApplicationContext(), "duration" + position, mediaPlayer.getCurrentPosition());
            }
        } catch (Exception exx) {

        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to the caller and puts the screen back to portrait without the
        // full-screen flag.
        setResult(RESULT_OK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + currentIndex);
        // The position must be saved before the release below, because saving reads from the
        // player. Setting the static field to null afterwards makes the static helpers and
        // MonitorHandler skip it.
        savePlaybackPosition(currentIndex);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        settings = new SettingsHelper(getApplicationContext());
        autoRotateEnabled = settings.isAutoRotateEnabled();
        isLastVideo = false;
        locked = false;
        videoList = new ArrayList<>();
        loadingBar = findViewById(R.id.app_video_loading);
        // getExtras must not be null; "position" gives the starting index in whatever list the
        // source below builds.
        currentIndex = getIntent().getExtras().getInt("position");
        sourceType = getIntent().getExtras().getString("type");

        // Builds videoList by source type, ignoring case. "folder" takes a serialized list,
        // "file_selected" picks by index from VideoListActivity11.videoFiles,
        // "group_file_selected" picks from one AppState group, "file" copies a serialized list,
        // "lastplay" uses a whole AppState group, and "URL" makes a one-entry list. Any other type
        // leaves videoList empty.
        if (sourceType.equalsIgnoreCase("folder") && sourceType != null) {
            groupId = getIntent().getExtras().getString("group");
            videoList = (ArrayList<VideoData>) getIntent().getExtras().getSerializable("Data");
        } else if (sourceType.equalsIgnoreCase("file_selected") && sourceType != null) {
            fileList = getIntent().getExtras().getString("list");
            // "list" holds colon-separated indices into the folder list on screen, for example
            // "0:3:7" selects its entries 0, 3 and 7.
            listParts = fileList.split(":");
            for (int i = 0; i < listParts.length; i++) {
                int index = Integer.parseInt(listParts[i]);
                // The entries are the same objects held in that other screen's static list, not
                // copies.
                selectedVideos.add(VideoListActivity11.videoFiles.get(index));
            }
            videoList.clear();
            videoList = selectedVideos;
        } else if (sourceType.equalsIgnoreCase("group_file_selected") && sourceType != null) {
            fileList = getIntent().getExtras().getString("list");
            positionExtra = getIntent().getExtras().getString("pos");
            listParts = fileList.split(":");
            for (int i = 0; i < listParts.length; i++) {
                int index = Integer.parseInt(listParts[i]);
                // "pos" picks the group in AppState.items; each index from "list" picks a video
                // inside it.
                selectedVideos.add(AppState.items.get(Integer.parseInt(positionExtra)).videos.get(index));
            }
            videoList.clear();
            videoList = selectedVideos;
        } else if (sourceType.equalsIgnoreCase("file") && sourceType != null) {
            positionExtra = getIntent().getExtras().getString("pos");
            ArrayList<VideoData> dataList = (ArrayList<VideoData>) getIntent().getSerializableExtra("data");

            // loopIndex is a field used here only as the loop counter.
            for (loopIndex = 0; loopIndex < dataList.size(); loopIndex++) {
                selectedVideos.add(dataList.get(loopIndex));
            }

            videoList.clear();
            videoList = selectedVideos;
        } else if (sourceType.equalsIgnoreCase("lastplay") && sourceType != null) {
            groupId = getIntent().getExtras().getString("group");
            videoList = new ArrayList<>();
            // videoList becomes the group's own list object, so anything done to one is seen in
            // the other.
            videoList = AppState.items.get(Integer.parseInt(groupId)).videos;
        } else if (sourceType.equalsIgnoreCase("URL") && sourceType != null) {
            String url = getIntent().getStringExtra("VURL");
            VideoData videoData = new VideoData();
            // Path and title are both the URL. The loading bar stays up until onPrepared hides it
            // for this source.
            videoData.path = url;
            videoData.title = url;
            videoList = new ArrayList<>();
            videoList.add(videoData);
            loadingBar.setVisibility(View.VISIBLE);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;

        surfaceView = findViewById(R.id.SurfaceView);
        // Loading waits on these callbacks: surfaceCreated loads the current entry once the
        // surface exists.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        forwardLayout = (RelativeLayout) findViewById(R.id.forward);
        forwardText = (TextView) findViewById(R.id.forward_text);
        forwardText.setVisibility(View.GONE);
        forwardLayout.setVisibility(View.GONE);
        playButton = (ImageView) findViewById(R.id.start);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        mainProgressSeek = (SeekBar) findViewById(R.id.progress);
        secondProgressSeek = (SeekBar) findViewById(R.id.progress1);
        currentTime = (TextView) findViewById(R.id.current);
        totalTime = (TextView) findViewById(R.id.total);
        currentTimeMini = (TextView) findViewById(R.id.current1);
        totalTimeMini = (TextView) findViewById(R.id.total1);
        bottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        parentView = (FrameLayout) findViewById(R.id.parentview);


        titleContainer = (RelativeLayout) findViewById(R.id.title_container);
        lockButton = findViewById(R.id.lock_view);
        screenShotButton = findViewById(R.id.ivScreenShot);
        unlockButton = findViewById(R.id.ivunlock_view);
        transparentView = (RelativeLayout) findViewById(R.id.rel_transpernt_view);
        previousButton = findViewById(R.id.btn_pre);
        nextButton = findViewById(R.id.btnNext);


        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Log.e("TAG", "init: " + screenWidth + " >>> " + screenHeight);
        fullscreenLayout = findViewById(R.id.fullscreeen_layout);
        previousLayout = findViewById(R.id.previous_layout);
        playLayout = findViewById(R.id.play_layout);
        nextLayout = findViewById(R.id.next_layout);
        scaleLayout = findViewById(R.id.scale_layout);
        equalizerLayout = findViewById(R.id.layout_equilizer);
        zoomText = findViewById(R.id.zoom_percentage);
        zoomText.setVisibility(View.GONE);

        // isLastVideo was set false above, so the buttons start enabled with their normal icons.
        if (isLastVideo) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            previousButton.setImageResource(R.drawable.pre_disable);
            nextButton.setImageResource(R.drawable.next_disable);
        } else {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            previousButton.setImageResource(R.drawable.pre);
            nextButton.setImageResource(R.drawable.next);
        }

        mainLayout = (FrameLayout) findViewById(R.id.main_layout);

        brightnessIcon = (ImageView) findViewById(R.id.brightness);
        brightnessSeek = (SeekBar) findViewById(R.id.broght_seek);
        // The progress, brightness and volume bars have no thumb and act as indicators; seeking
        // still goes through mainProgressSeek's listener.
        mainProgressSeek.setThumb(null);
        mainProgressSeek.setPadding(5, 5, 5, 5);
        brightnessSeek.setThumb(null);
        brightnessSeek.setPadding(5, 5, 5, 5);
        secondProgressSeek.setThumb(null);
        secondProgressSeek.setPadding(5, 5, 5, 5);
        volumeIcon = (ImageView) findViewById(R.id.volume);
        fullscreenPanel = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        noVideoLayout = (RelativeLayout) findViewById(R.id.llNoVideo);
        volumeSeek = (SeekBar) findViewById(R.id.volume_seek);
        volumeSeek.setThumb(null);
        volumeSeek.setPadding(5, 5, 5, 5);
        equalizerBand1 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band1);
        equalizerBand2 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band2);
        equalizerBand3 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band3);
        equalizerBand4 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band4);
        equalizerBand5 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band5);


        // One player serves the whole screen; each entry change reuses it through reset,
        // setDataSource and prepare, and this activity takes all of its events.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        savedBandLevels = new int[5];
        // Equalizer at priority 0 on the player's audio session. If creation throws, equalizer
        // stays null.
        try {
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        } catch (Exception e) {

        }
        // A device that has no equalizer to give leaves the sliders and presets without effect.
        if (equalizer != null) {
            equalizer.setEnabled(true);

            numberOfBands = equalizer.getNumberOfBands();
            minBandLevel = equalizer.getBandLevelRange()[0];
            maxBandLevel = equalizer.getBandLevelRange()[1];

            // All five sliders share one range, taken from the equalizer's band level range. Each
            // shows its own band's level shifted by -minBandLevel. The listeners come after, so
            // that setting the sliders up writes no level into the bands.
            equalizerBand1.setMax(maxBandLevel - minBandLevel);
            // Worked case: with a range of -1500 to 1500 every slider max is 3000, and a band at
            // level 0 shows progress 1500.
            equalizerBand1.setProgress(equalizer.getBandLevel((short) 0) - minBandLevel);
            equalizerBand2.setMax(maxBandLevel - minBandLevel);
            equalizerBand2.setProgress(equalizer.getBandLevel((short) 1) - minBandLevel);
            equalizerBand3.setMax(maxBandLevel - minBandLevel);
            equalizerBand3.setProgress(equalizer.getBandLevel((short) 2) - minBandLevel);
            equalizerBand4.setMax(maxBandLevel - minBandLevel);
            equalizerBand4.setProgress(equalizer.getBandLevel((short) 3) - minBandLevel);
            equalizerBand5.setMax(maxBandLevel - minBandLevel);
            equalizerBand5.setProgress(equalizer.getBandLevel((short) 4) - minBandLevel);
            equalizerBand1.setOnSeekBarChangeListener(this);
            equalizerBand2.setOnSeekBarChangeListener(this);
            equalizerBand3.setOnSeekBarChangeListener(this);
            equalizerBand4.setOnSeekBarChangeListener(this);
            equalizerBand5.setOnSeekBarChangeListener(this);
        }
        // The array is filled even without an equalizer; the preset handler returns early in that
        // case before using it.
        equalizerBands[0] = equalizerBand1;
        equalizerBands[1] = equalizerBand2;
        equalizerBands[2] = equalizerBand3;
        equalizerBands[3] = equalizerBand4;
        equalizerBands[4] = equalizerBand5;

        presetSpinner = (Spinner) findViewById(R.id.spinnergo);
        ArrayAdapter<String> presets = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, presetNames);
        presets.setDropDownViewResource(R.layout.spinner_item_dropdown);
        presetSpinner.setAdapter(presets);
        presetSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (equalizer == null) {
                    return;
                }
                // Applies the preset whose index matches the spinner position.
                equalizer.usePreset((short) i);

                // Each slider moves to its band's level in the preset. Each setProgress goes
                // through onProgressChanged, which writes that same level back.
                if (i == 0) {
                    // The loop reuses the position variable i as its counter.
                    for (i = 0; i < equalizerBands.length; i++) {
                        equalizerBands[i].setProgress(equalizer.getBandLevel((short) i) - minBandLevel);
                    }
                } else {
                    for (i = 0; i < equalizerBands.length; i++) {
                        equalizerBands[i].setProgress(equalizer.getBandLevel((short) i) - minBandLevel);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ratioButton = findViewById(R.id.ratio);

        // The first tick comes after 200 ms, then one each 1000 ms after the previous one ends.
        // removeMessages drops a tick still waiting, so at most one sits in the queue.
        progressScheduler = Executors.newScheduledThreadPool(1);
        progressScheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                monitorHandler.removeMessages(0);
                Message m = monitorHandler.obtainMessage(0);
                monitorHandler.sendMessage(m);
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);

        // The status bar colour can only be set from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(
                    getApplicationContext(), R.color.black_de));
        }

        // Controls start hidden; setControlsVisible just below then shows them.
        bottomControl.setVisibility(View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);
        // Hides the controls that a press left showing; while locked they are hidden already.
        hideControlsTask = new Runnable() {
            @Override
            public void run() {
                if (!locked && bottomControl.getVisibility() == View.VISIBLE && titleContainer.getVisibility() == View.VISIBLE) {
                    toggleControls();
                }
            }
        };

        // With locked false this shows the bars and panels but schedules no hide, so they stay
        // until a tap or a control press.
        setControlsVisible(locked);

        lockButton.setOnClickListener(new LockClickListener());
        unlockButton.setOnClickListener(new UnlockClickListener());
        mainProgressSeek.setOnSeekBarChangeListener(new SeekListener());
        fullscreenLayout.setOnClickListener(new FullscreenClickListener());
        backButton.setOnClickListener(new BackClickListener());
        nextLayout.setOnClickListener(new NextClickListener());
        previousLayout.setOnClickListener(new PreviousClickListener());
        // Restarts the auto-hide delay, then pauses or resumes the player and updates the icon to
        // match.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiHandler.removeCallbacks(hideControlsTask);
                uiHandler.postDelayed(hideControlsTask, hideDelayMillis);
                updatePlayButton();
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        updatePlayButton();
                    } else {
                        mediaPlayer.start();
                        new Thread(VideoPlayActivity1.this).start();
                        updatePlayButton();

                    }
                }

            }
        });
        // Each press moves the surface to the next size in changeScaleMode's cycle and restarts
        // the auto-hide delay.
        scaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiHandler.removeCallbacks(hideControlsTask);
                uiHandler.postDelayed(hideControlsTask, hideDelayMillis);
                changeScaleMode();
            }
        });
        // Returning false leaves the event to the view's own handling.
        bottomControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;

            }
        });
        rewindButton = findViewById(R.id.btn_back1);
        forwardButton = findViewById(R.id.btn_for1);
        equalizerButton = findViewById(R.id.disVideo);
        backFrame = findViewById(R.id.frmBack);
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiHandler.removeCallbacks(hideControlsTask);
                uiHandler.postDelayed(hideControlsTask, hideDelayMillis);


                try {
                    // Jumps back 10 seconds. Any exception, such as with no player after a back
                    // press, is dropped.
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 10000);
                } catch (Exception e) {

                }

            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiHandler.removeCallbacks(hideControlsTask);
                uiHandler.postDelayed(hideControlsTask, hideDelayMillis);


                try {
                    // Jumps forward 10 seconds; exceptions are dropped as in rewind.
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 10000);
                } catch (Exception e) {

                }
            }
        });
        equalizerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiHandler.removeCallbacks(hideControlsTask);
                uiHandler.postDelayed(hideControlsTask, hideDelayMillis);
                // Shows or hides the equalizer panel; a single tap on the video also hides it.
                if (equalizerLayout.getVisibility() == View.VISIBLE) {
                    equalizerLayout.setVisibility(View.GONE);
                } else {
                    equalizerLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        screenShotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiHandler.removeCallbacks(hideControlsTask);
                uiHandler.postDelayed(hideControlsTask, hideDelayMillis);

                try {
                    // A new retriever reads the current entry's file and takes a frame near the
                    // playback position. getFrameAtTime wants microseconds, so 65,000 ms becomes
                    // 65,000,000. The retriever is released before the bitmap is saved. Any
                    // failure drops the screenshot without a message.
                    metadataRetriever = new MediaMetadataRetriever();
                    metadataRetriever.setDataSource(videoList.get(currentIndex).path);
                    screenshot = metadataRetriever.getFrameAtTime(mediaPlayer.getCurrentPosition() * 1000L);
                    metadataRetriever.release();
                    saveScreenshot(screenshot);
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * Pinch zoom: scaledWidth and scaledHeight start from the surface size in onScaleBegin and are
     * multiplied by each step's scale factor. 1080x607 with a factor of 1.1 becomes 1188x667.
     * Sizes are applied only while the width is at least 300 and under 10000.
     */
    final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        private int scaledWidth;
        private int scaledHeight;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                // Clearing the three mode flags stops the one-finger move branches in onTouchEvent
                // from acting during a pinch; ACTION_UP sets them again.
                brightnessMode = false;
                volumeMode = false;
                seekMode = false;
                gestureIdle = true;
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                zoomText.setVisibility(View.VISIBLE);
                scaledWidth = (int) (scaledWidth * detector.getScaleFactor());
                scaledHeight = (int) (scaledHeight * detector.getScaleFactor());
                // Under 300 px wide the size goes back to the surface's current size and nothing
                // is applied; at 10000 or more the values are kept but not applied.
                if (scaledWidth < 300) {
                    scaledWidth = surfaceView.getWidth();
                    scaledHeight = surfaceView.getHeight();
                } else if (scaledWidth >= 10000) {

                } else {
                    surfaceView.setSurfaceSize(scaledWidth, scaledHeight);
                    videoLayoutParams.height = scaledHeight;
                    videoLayoutParams.width = scaledWidth;
                    surfaceView.invalidate();
                    zoomLevel *= detector.getScaleFactor();
                    zoomLevel = Math.max(scaledWidth, Math.min(zoomLevel, 8));
                    int zoomLevel2 = (int) Math.round(zoomLevel / 10);
                    zoomText.setText(zoomLevel2 + "%");
                }
            } catch (Exception ex) {


            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightnessMode = false;
            volumeMode = false;
            seekMode = false;
            gestureIdle = true;
            brightnessIcon.setVisibility(View.GONE);
            brightnessSeek.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            volumeSeek.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            zoomText.setVisibility(View.VISIBLE);
            // Starting from the surface's real size makes each pinch scale what is on screen now,
            // whatever changeScaleMode or an earlier pinch left.
            scaledWidth = surfaceView.getWidth();
            scaledHeight = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + scaledWidth + ", h=" + scaledHeight);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + scaledWidth + ", h=" + scaledHeight);
        }
    }

    /**
     * The progress ticks stop with the screen.
     */
    @Override
    protected void onDestroy() {
        progressScheduler.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The listener may be null when onResume made none, for example while locked.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        // The player is only paused here; it is released on back press.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

        if (videoList != null) {
            try {
                Log.e("pause", currentIndex + "   == " + videoList.size());
                // Last-played details are those of currentIndex, or of the entry before it once
                // currentIndex has run past the end. Failures are swallowed so that pausing still
                // completes.
                if (videoList.size() > currentIndex) {
                    PrefsUtils.putStringPref(getApplicationContext(), "last_played_video", videoList.get(currentIndex).title);
                    PrefsUtils.putStringPref(getApplicationContext(), "last_bucket", videoList.get(currentIndex).bucketName);
                    PrefsUtils.putStringPref(getApplicationContext(), videoList.get(currentIndex).bucketName, videoList.get(currentIndex).title);
                    // The index stored is currentIndex itself, even in the branch below, so it can
                    // be one past the last entry.
                    PrefsUtils.putStringPref(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentIndex));
                    PrefsUtils.putStringPref(getApplicationContext(), "LAST_GROUP_POSITON1", String.valueOf(groupId));
                    PrefsUtils.putStringPref(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex).path);
                } else if (currentIndex >= 0) {
                    PrefsUtils.putStringPref(getApplicationContext(), "last_played_video", videoList.get(currentIndex - 1).title);
                    PrefsUtils.putStringPref(getApplicationContext(), "last_bucket", videoList.get(currentIndex - 1).bucketName);
                    PrefsUtils.putStringPref(getApplicationContext(), videoList.get(currentIndex - 1).bucketName, videoList.get(currentIndex - 1).title);
                    PrefsUtils.putStringPref(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentIndex));
                    PrefsUtils.putStringPref(getApplicationContext(), "LAST_GROUP_POSITON1", groupId);
                    PrefsUtils.putStringPref(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex - 1).path);
                }
                Log.e(tag, "onPause:--------------- " + videoList.get(currentIndex).path);
            } catch (Exception e) {


            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The surface is looked up again and this activity registered once more as its callback on
        // each resume.
        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        // Rotation follows the sensor only when unlocked and the "AUTO_ROTATED1" preference is
        // "0"; one listener is created and reused.
        if (!locked && PrefsUtils.getStringPref(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            if (orientationListener == null) {
                orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        int old = orientationState;

                        // 1 = portrait, 2 = reverse portrait, 3 = landscape left, 4 = landscape right
                        if ((orientation >= 315) || (orientation < 45)) {
                            if (orientationState != 1) {
                                orientationState = 1;
                            }
                        } else if ((orientation < 315) && (orientation >= 225)) {
                            if (orientationState != 3) {
                                orientationState = 3;
                            }
                        } else if ((orientation < 225) && (orientation >= 135)) {
                            if (orientationState != 2) {
                                orientationState = 2;
                            }
                        } else {
                            if (orientationState != 4) {
                                orientationState = 4;
                            }
                        }

                        // Acts only on a change of bucket. In fullscreen, buckets 3 and 4 ask for
                        // sensor landscape; otherwise buckets 1 and 2 ask for sensor portrait. The
                        // other buckets request nothing in each mode.
                        if (old != orientationState) {
                            int nextOrientationToSet = orientationState;
                            if (fullscreen) {
                                switch (nextOrientationToSet) {
                                    case 3:
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                        break;
                                    case 4:
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                        break;
                                }
                            } else {
                                switch (nextOrientationToSet) {
                                    case 1:
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                        break;
                                    case 2:
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                        Log.v("CameraActivity", "Orientation = 270");
                                        break;
                                }
                            }

                        }
                    }
                };
            }
            // Devices whose sensors can't report orientation get no listener events.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        }

        super.onResume();
    }

    /**
     * Maps a slider to its band and writes progress + minBandLevel; with min -1500, progress 1800
     * gives level 300. It runs for programmatic changes too, since fromUser is not checked. Only
     * the band sliders get this listener, and only when an equalizer exists.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                equalizer.setBandLevel((short) 0, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4, (short) (progress + minBandLevel));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Feeds the tap and pinch detectors first, then handles swipes itself. Every event is
     * consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        scaleDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both the float and the int start point are kept; each move measures from the
                // last recorded point.
                touchStartX = x;
                touchStartY = y;
                touchStartIntX = (int) x;
                touchStartIntY = (int) y;
                break;
            // On lift, every gesture mode is allowed again and all overlays are hidden.
            case MotionEvent.ACTION_UP:
                brightnessMode = true;
                volumeMode = true;
                seekMode = true;
                gestureIdle = true;
                zoomText.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                touchStartX = 0;
                touchStartY = 0;
                touchStartIntX = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = x - touchStartX;
                float dy = y - touchStartY;
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);
                boolean verticalSwipe;
                // Chooses between vertical and horizontal from the move since the last event, with
                // touchSlop as the threshold. A move of dx 3, dy 8 is vertical and one of dx 9, dy
                // 2 is horizontal.
                if (absDx > touchSlop && absDy > touchSlop) {
                    verticalSwipe = absDx < absDy;
                } else {
                    verticalSwipe = absDx < touchSlop && absDy > touchSlop;
                }
                if (verticalSwipe) {
                    // Vertical swipes on the left half change brightness while that mode is
                    // allowed; any other vertical swipe goes to volume if its mode is still
                    // allowed.
                    if (x < screenWidth / 2 && brightnessMode) {
                        boolean firstMove = gestureIdle;
                        // A swipe hides the bottom bar and title so the overlays can be seen.
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            updatePlayButton();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomText.setVisibility(View.GONE);
                        brightnessIcon.setVisibility(View.VISIBLE);
                        brightnessSeek.setVisibility(View.VISIBLE);
                        volumeIcon.setVisibility(View.GONE);
                        volumeSeek.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        brightnessMode = true;
                        volumeMode = false;
                        seekMode = false;
                        gestureIdle = false;
                        // A positive dy means the finger moved down, which lowers the value.
                        // Brightness moves one fixed step per event, whatever the distance.
                        // From API 23, without the write-settings permission the swipe changes
                        // nothing, and its first move asks for the permission.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getApplicationContext())) {
                            if (firstMove) {
                                showWriteSettingsDialog();
                            }
                        } else if (dy > 0) {
                            decreaseBrightness();
                        } else if (dy < 0) {
                            increaseBrightness();
                        }
                    } else if (volumeMode) {
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            updatePlayButton();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomText.setVisibility(View.GONE);
                        volumeIcon.setVisibility(View.VISIBLE);
                        volumeSeek.setVisibility(View.VISIBLE);
                        brightnessIcon.setVisibility(View.GONE);
                        brightnessSeek.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        brightnessMode = false;
                        volumeMode = true;
                        seekMode = false;
                        gestureIdle = false;
                        // Volume takes the vertical distance of this move alone, so faster swipes
                        // give larger steps.
                        if (dy > 0) {
                            decreaseVolume(absDy);
                        } else if (dy < 0) {
                            increaseVolume(absDy);
                        }
                    }
                } else if (seekMode) {
                    if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                        updatePlayButton();
                        bottomControl.setVisibility(View.INVISIBLE);
                        titleContainer.setVisibility(View.INVISIBLE);
                    }
                    zoomText.setVisibility(View.GONE);
                    brightnessIcon.setVisibility(View.GONE);
                    brightnessSeek.setVisibility(View.GONE);
                    volumeIcon.setVisibility(View.GONE);
                    volumeSeek.setVisibility(View.GONE);
                    forwardLayout.setVisibility(View.GONE);
                    forwardText.setVisibility(View.VISIBLE);
                    brightnessMode = false;
                    volumeMode = false;
                    seekMode = true;
                    gestureIdle = false;
                    // Seeking takes the horizontal distance of this move alone; right moves
                    // forward, left moves back.
                    if (dx > 0) {
                        seekForward(absDx);
                    } else if (dx < 0) {
                        seekBackward(absDx);
                    }
                }
                // Moving the start point to the current one makes the next move measure only its
                // own distance.
                touchStartX = x;
                touchStartY = y;
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returns false, so info events are not handled here.
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only two error codes are logged. Returning false makes MediaPlayer call the completion
        // listener, so an error moves to the next entry through onCompletion.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + extra);
                break;
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // If the video height is higher than width, set to portrait mode.
        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Videos at least as wide as tall go to landscape and mark fullscreen: 1920x1080 and
            // 1000x1000 give landscape, 720x1280 gives portrait. The portrait case leaves
            // fullscreen unchanged.
            fullscreen = true;
            fullscreenButton.setImageResource(R.mipmap.ic_fullscreen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // With isLastVideo set, the end of the video closes the screen.
        if (isLastVideo) {
            isLastVideo = false;
            finish();
        } else {
            Log.d("TAG", "onCompletion: " + currentIndex);
            currentIndex++;
            // Moves to the next entry only while one exists and AppState.ready is false; otherwise
            // it saves and closes the screen. In that case currentIndex stays one past the end,
            // which onPause's fallback branch handles.
            if (videoList.size() > currentIndex && !AppState.ready) {
                try {
                    savePlaybackPosition(currentIndex - 1);
                    // The player is reused: reset, load, a blocking prepare, then start, after
                    // which the title and both bars are brought up to date.
                    player.reset();
                    player.setDataSource(videoList.get(currentIndex).path);

                    player.prepare();
                    player.start();
                    titleText.setText(videoList.get(currentIndex).title);
                    surfaceView.requestFocus();
                    mainProgressSeek.setProgress(0);
                    mainProgressSeek.setMax(player.getDuration());
                    secondProgressSeek.setProgress(0);
                    secondProgressSeek.setMax(player.getDuration());
                    titleText.setText(videoList.get(currentIndex).title);
                    new Thread(VideoPlayActivity1.this).start();
                    Log.e("abcabcabc", currentIndex + "   >>   " + videoList.size());
                } catch (Exception ex) {
                    Log.e("TAG", "onCompletion:>>> " + ex.getMessage());
                    // A failed load shows showPlaybackError, which moves on to the next entry.
                    showPlaybackError();
                }
            } else {
                try {
                    savePlaybackPosition(currentIndex - 1);
                } catch (Exception ignored) {

                }
                finish();
            }
        }
    }


    @Override
    public void onPrepared(MediaPlayer player) {
        videoWidth = player.getVideoWidth();
        videoHeight = player.getVideoHeight();
        // Both bars take the duration in milliseconds so MonitorHandler can set positions on them
        // directly.
        mainProgressSeek.setMax(player.getDuration());
        secondProgressSeek.setMax(player.getDuration());
        mediaPlayer = player;
        // Each prepare releases the Equalizer and puts a new, enabled one on the player's
        // session. From then on the band sliders drive this instance. Without an equalizer from
        // the start there is none to replace.
        if (equalizer != null) {
            equalizer.release();
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);
        }
        // URL sources showed the loading bar in onCreate; it is hidden once preparing ends.
        if (sourceType.equalsIgnoreCase("URL")) {
            loadingBar.setVisibility(View.GONE);
        }
        surfaceView.requestFocus();
        player.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG:", "surfaceCreated: ");
        // Without a player, as after a back press released it, the screen closes.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            surfaceHolder = holder;

            // URL entries load straight away with no resume check; a failure shows
            // showPlaybackError.
            if (sourceType.equalsIgnoreCase("URL")) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    Log.d(tag, "playfunction: " + videoList.get(currentIndex).path);
                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                    mediaPlayer.prepare();
                } catch (Exception ex) {
                    Log.v("CUSTOM_VIDEO_PLAYER", ex.getMessage());
                    showPlaybackError();
                }
            } else {
                Log.e("TAG", "playfunction: ");
                try {
                    titleText.setText(videoList.get(currentIndex).title);
                    // videoLayoutParams is taken here first. changeScaleMode, ScaleListener and
                    // FullscreenClickListener write into it, so they need a surface to have been
                    // created.
                    videoLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
                    // The resume prompt is used only when the "SHOW_RESUME1" preference is "0";
                    // otherwise the entry loads at its start.
                    if (PrefsUtils.getStringPref(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                        Log.e(tag, "playfunction:== " + PrefsUtils.getIntPrefOrZero(getApplicationContext(), "second" + currentIndex) + "     " + PrefsUtils.getIntPrefOrZero(getApplicationContext(), "minute" + currentIndex));
                        // Restarts without asking when the saved hours, minutes and seconds equal
                        // the saved total. A missing key reads as 0, so an entry never saved
                        // counts as finished and plays from the start. Saved 0:12:30 of 1:05:00
                        // brings up the dialog.
                        if (PrefsUtils.getIntPrefOrZero(getApplicationContext(), "hour" + currentIndex) == PrefsUtils.getIntPrefOrZero(getApplicationContext(), "total_hour" + currentIndex) && PrefsUtils.getIntPrefOrZero(getApplicationContext(), "second" + currentIndex) == PrefsUtils.getIntPrefOrZero(getApplicationContext(), "total_second" + currentIndex) && PrefsUtils.getIntPrefOrZero(getApplicationContext(), "minute" + currentIndex) == PrefsUtils.getIntPrefOrZero(getApplicationContext(), "total_minute" + currentIndex)) {

                            try {
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                                Log.d(tag, "playfunction: " + videoList.get(currentIndex).path);

                                mediaPlayer.setDataSource(videoList.get(currentIndex).path);

                                mediaPlayer.prepare();
                            } catch (Exception ex) {
                                Log.e("TAG", "playfunction:Exception " + ex.getMessage());
                                Log.v("CUSTOM_VIDEO_PLAYER", ex.getMessage());
                                showPlaybackError();

                            }
                            new Thread(VideoPlayActivity1.this).start();
                        } else {

                            try {

                                Log.d(tag, "intentData: " + currentIndex + "  >>>size " + videoList.size() + "     " + videoList.get(currentIndex).path);
                                AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayActivity1.this);
                                // Back and outside taps don't dismiss the dialog, so one of its
                                // two buttons decides.
                                builder.setCancelable(false);
                                builder.setTitle(videoList.get(currentIndex).title);
                                builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            mediaPlayer.reset();
                                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                                            mediaPlayer.setDisplay(surfaceHolder);
                                            mediaPlayer.prepare();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        surfaceView.requestFocus();
                                        mainProgressSeek.setProgress(0);
                                        secondProgressSeek.setProgress(0);
                                        mainProgressSeek.setMax(mediaPlayer.getDuration());
                                        secondProgressSeek.setMax(mediaPlayer.getDuration());
                                        new Thread(VideoPlayActivity1.this).start();
                                    }
                                });
                                builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        try {
                                            // Reads the position saved in milliseconds by
                                            // savePlaybackPosition under this index and seeks to
                                            // it once the entry is prepared.
                                            int resumePosition = PrefsUtils.getIntPrefOrZero(getApplicationContext(), "duration" + currentIndex);

                                            mediaPlayer.reset();
                                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                                            mediaPlayer.setDisplay(surfaceHolder);
                                            mediaPlayer.prepare();
                                            mediaPlayer.seekTo(resumePosition);

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        surfaceView.requestFocus();
                                        mainProgressSeek.setProgress(0);
                                        secondProgressSeek.setProgress(0);
                                        mainProgressSeek.setMax(mediaPlayer.getDuration());
                                        secondProgressSeek.setMax(mediaPlayer.getDuration());
                                        new Thread(VideoPlayActivity1.this).start();

                                    }
                                });

                                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    public void onCancel(DialogInterface dialog) {
                                        surfaceView.requestFocus();
                                        mainProgressSeek.setProgress(0);
                                        secondProgressSeek.setProgress(0);
                                        mainProgressSeek.setMax(mediaPlayer.getDuration());
                                        secondProgressSeek.setMax(mediaPlayer.getDuration());
                                        new Thread(VideoPlayActivity1.this).start();

                                    }
                                });
                                builder.show();
                            } catch (Exception ignored) {

                            }

                        }
                    } else {
                        // Plain load with no prompt when the resume preference is off.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        Log.e("TAG", "playfunction:>>>> " + videoList.get(currentIndex).path);

                        mediaPlayer.prepare();
                    }

                    updatePlayButton();
                } catch (Exception ignored) {

                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void run() {
    }

    /**
     * Empty subclass that fixes the type argument List<VideoData>; playlistType reads its type
     * field.
     */
    final class PlaylistTypeToken extends TypeCapture<List<VideoData>> {
    }

    /**
     * Steps back one entry and plays it. Below index 0, with an empty list or while AppState.ready
     * is true, it leaves through onBackPressed, which saves and releases. If loading throws, a
     * dialog names the entry, and both of its answers step back once more.
     */
    final class PreviousClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            try {
                uiHandler.removeCallbacks(hideControlsTask);
                uiHandler.postDelayed(hideControlsTask, hideDelayMillis);
                if (isLastVideo) {
                    isLastVideo = false;
                    finish();
                } else {
                    updatePlayButton();
                    currentIndex--;
                    // An empty list or an index below 0 leaves the screen instead of loading.
                    if (currentIndex >= 0 && videoList.size() > 0 && !AppState.ready) {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        mainProgressSeek.setProgress(0);
                        mainProgressSeek.setMax(mediaPlayer.getDuration());
                        secondProgressSeek.setProgress(0);
                        secondProgressSeek.setMax(mediaPlayer.getDuration());
                        titleText.setText(videoList.get(currentIndex).title);
                        new Thread(VideoPlayActivity1.this).start();
                    } else {
                        onBackPressed();
                    }
                }
            } catch (Exception ignored) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VideoPlayActivity1.this);
                alertDialogBuilder.setTitle(videoList.get(currentIndex).title);
                alertDialogBuilder.setMessage("This video can't play1");
                alertDialogBuilder.setPositiveButton("ok", new PreviousRetryListener());

                alertDialogBuilder.setOnCancelListener(new PreviousCancelListener());
                alertDialogBuilder.show();
            }
        }

        /**
         * Mirror of showPlaybackError's answers, but moving one entry back instead of forward.
         */
        final class PreviousRetryListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    currentIndex--;
                    if (currentIndex >= 0) {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        Log.d(tag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepare();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                surfaceView.requestFocus();
                mainProgressSeek.setProgress(0);
                secondProgressSeek.setProgress(0);
                mainProgressSeek.setMax(mediaPlayer.getDuration());
                secondProgressSeek.setMax(mediaPlayer.getDuration());
                new Thread(VideoPlayActivity1.this).start();
                updatePlayButton();
            }
        }

        final class PreviousCancelListener implements DialogInterface.OnCancelListener {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("dialogcancle", "dialogcancle");
                try {
                    currentIndex--;
                    if (currentIndex >= 0) {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        Log.d(tag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepare();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                surfaceView.requestFocus();
                mainProgressSeek.setProgress(0);
                secondProgressSeek.setProgress(0);
                mainProgressSeek.setMax(mediaPlayer.getDuration());
                secondProgressSeek.setMax(mediaPlayer.getDuration());
                new Thread(VideoPlayActivity1.this).start();
                updatePlayButton();
            }
        }

    }

    /**
     * Steps forward one entry and plays it. Past the end, or while AppState.ready is true, it
     * leaves through onBackPressed. A failed load shows showPlaybackError, which skips one entry
     * further.
     */
    final class NextClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            try {
                uiHandler.removeCallbacks(hideControlsTask);
                uiHandler.postDelayed(hideControlsTask, hideDelayMillis);
                if (isLastVideo) {
                    isLastVideo = false;
                    finish();
                } else {
                    updatePlayButton();
                    currentIndex++;
                    if (videoList.size() > currentIndex && !AppState.ready) {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        mainProgressSeek.setProgress(0);
                        mainProgressSeek.setMax(mediaPlayer.getDuration());
                        secondProgressSeek.setProgress(0);
                        secondProgressSeek.setMax(mediaPlayer.getDuration());
                        titleText.setText(videoList.get(currentIndex).title);
                        new Thread(VideoPlayActivity1.this).start();
                    } else {
                        onBackPressed();
                    }
                }
            } catch (Exception ignored) {
                VideoPlayActivity1.this.showPlaybackError();
            }
        }
    }

    /**
     * Taps only. Double taps are consumed and do nothing; onSingleTapConfirmed fires only after
     * the double-tap timeout passes without a second tap.
     */
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }


        @Override
        public boolean onDoubleTap(MotionEvent e) {

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap toggles the controls unless locked and always closes the equalizer
            // panel.
            if (locked == false) {
                toggleControls();
            }
            if (equalizerLayout.getVisibility() == View.VISIBLE) {
                equalizerLayout.setVisibility(View.GONE);
            }

            Log.d(tag, "onSingleTapConfirmed: ");


            return super.onSingleTapConfirmed(e);
        }
    }

    /**
     * On each tick while playing, writes position and duration to both pairs of time labels and
     * the position to both bars, then refreshes the play icon. Nothing updates while paused.
     */
    final class MonitorHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    int total = mediaPlayer.getDuration();
                    int current = mediaPlayer.getCurrentPosition();
                    Log.d(tag, "mediaPlayerMonitor: " + mediaPlayer.getDuration());
                    currentTime.setText(TimeFormatter.formatTime(mediaPlayer.getCurrentPosition()));
                    totalTime.setText(TimeFormatter.formatTime(mediaPlayer.getDuration()));
                    currentTimeMini.setText(TimeFormatter.formatTime(mediaPlayer.getCurrentPosition()));
                    totalTimeMini.setText(TimeFormatter.formatTime(mediaPlayer.getDuration()));
                    // Setting mainProgressSeek calls SeekListener with fromTouch false, which
                    // saves the position, so while playing the saved position is refreshed about
                    // once a second.
                    mainProgressSeek.setProgress(current);
                    secondProgressSeek.setProgress(current);
                    updatePlayButton();
                }
            } catch (IllegalFormatConversionException exp) {

            }
        }
    }

    /**
     * Flips locked and redraws through setControlsVisible; the orientation listener is not changed
     * here, only on the next onResume.
     */
    final class LockClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            locked = !locked;
            setControlsVisible(locked);
        }
    }

    /**
     * Same flip as LockClickListener, wired to the button shown while locked.
     */
    final class UnlockClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            locked = !locked;
            setControlsVisible(locked);
        }
    }

    final class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromTouch) {
            try {
                if (mediaPlayer != null) {
                    // Only drags by the user seek; progress is a position in milliseconds. The
                    // time label shows the position read before the seek.
                    if (fromTouch) {
                        uiHandler.removeCallbacks(hideControlsTask);
                        uiHandler.postDelayed(hideControlsTask, hideDelayMillis);
                        Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                        int duration = mediaPlayer.getDuration();
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        Log.e("musictimeghsufeghh", String.valueOf(duration + "  " + currentPosition));
                        mediaPlayer.seekTo(progress);
                        currentTime.setText(TimeFormatter.formatTime(currentPosition));
                    }

                    // Runs for every change, including the tick's programmatic ones, so playback
                    // position is saved while playing.
                    savePlaybackPosition(currentIndex);
                }
            } catch (Exception ex) {
                Log.e("seek bar", String.valueOf(ex));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Touching or releasing the bar restarts the auto-hide delay so the controls stay up
            // while dragging.
            uiHandler.removeCallbacks(hideControlsTask);
            uiHandler.postDelayed(hideControlsTask, hideDelayMillis);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            uiHandler.removeCallbacks(hideControlsTask);
            uiHandler.postDelayed(hideControlsTask, hideDelayMillis);
        }
    }

    final class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Same path as the system back key: saves, releases the player and leaves.
            onBackPressed();
        }
    }

    final class FullscreenClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            uiHandler.removeCallbacks(hideControlsTask);
            uiHandler.postDelayed(hideControlsTask, hideDelayMillis);
            // Leaving fullscreen clears the flag, asks for sensor portrait and puts the surface
            // back to the video's native size; exceptions there are dropped.
            if (fullscreen) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                fullscreen = false;
                fullscreenButton.setImageResource(R.mipmap.ic_fullscreen);
                try {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    videoLayoutParams.width = videoWidth;
                    videoLayoutParams.height = videoHeight;
                    surfaceView.setSurfaceSize(videoWidth, videoHeight);
                    surfaceView.invalidate();
                } catch (Exception ee) {

                }
            } else {
                int videoWidth1 = mediaPlayer.getVideoWidth();
                int videoHeight1 = mediaPlayer.getVideoHeight();
                Log.e("TAG", "setVideDisplay: " + videoWidth1 + " ?? " + videoHeight1);
                // Entering fullscreen fits the video inside the current display size, the same fit
                // as changeScaleMode's mode 1, then sets the full-screen flag and asks for sensor
                // landscape.
                float videoProportion = (float) videoWidth1 / videoHeight1;
                DisplayMetrics dm = new DisplayMetrics();
                Display display = getWindowManager().getDefaultDisplay();
                display.getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                float screenProportion = (float) screenWidth / (float) screenHeight;

                if (videoProportion > screenProportion) {
                    videoLayoutParams.width = screenWidth;
                    videoLayoutParams.height = (int) ((float) screenWidth / videoProportion);
                } else {
                    videoLayoutParams.width = (int) (videoProportion * (float) screenHeight);
                    videoLayoutParams.height = screenHeight;
                }
                surfaceView.setSurfaceSize(videoLayoutParams.width, videoLayoutParams.height);
                surfaceView.invalidate();
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                fullscreen = true;
                fullscreenButton.setImageResource(R.mipmap.ic_fullscreen);

            }
        }
    }
}
