/*
 * Robolectric tests for the video player screen, driven from a tapped row in the Movies folder.
 * openRow registers three videos and returns the player intent from the list screen; start builds
 * the player and then raises its surface through Host, after which playback is live. Many checks
 * read static fields of VideoPlayActivity1 (mediaPlayer, the seek bars, the control layouts), so
 * each test reads state from the instance it started most recently. Time-based behaviour such as
 * progress ticks, completion and delayed taps is driven by advancing the main looper with idleFor,
 * and touches are sent as raw MotionEvents to the window.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import videodata.VideoData;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivity1Test {

    /**
     * Lists one.mp4 (1:05), two.mp4 (2:00) and three.mp4 (0:30) in Movies, opens the folder and
     * taps the video's row; gives the player's intent.
     */
    static Intent openRow(String name) throws Exception {
        // Durations are in milliseconds: 65000, 120000 and 30000. Each file is given a size of 10
        // bytes.
        Host.video("Movies/", "one.mp4", 65000, 10);
        Host.video("Movies/", "two.mp4", 120000, 10);
        Host.video("Movies/", "three.mp4", 30000, 10);
        VideoListActivity11 list = VideoListActivity11Test.openMoviesFolder();
        // Rows show names without the extension, so ".mp4" is removed before the lookup.
        VideoListActivity11Test.row(list, name.replace(".mp4", "")).findViewById(R.id.mainlayout).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Starts the player with the intent; its surface then comes up.
     */
    static ActivityController<VideoPlayActivity1> start(Intent intent) {
        ActivityController<VideoPlayActivity1> controller = Robolectric.buildActivity(VideoPlayActivity1.class, intent).setup();
        // This callback comes after setup. The URL case in eachSourceTypeBuildsItsPlaylist shows
        // the loading bar is visible before it and gone after, with the player running.
        Host.surfaceCreated(VideoPlayActivity1.surfaceView);
        return controller;
    }

    static ActivityController<VideoPlayActivity1> play(String name) throws Exception {
        return start(openRow(name));
    }

    /**
     * Idling after the click runs anything the handler posted, so the asserts see its effect.
     */
    static void tap(VideoPlayActivity1 activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock, running every task due in that span.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsTheTappedVideo() throws Exception {
        VideoPlayActivity1 activity = play("two.mp4").get();

        assertEquals("two.mp4", activity.titleText.getText().toString());
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        // two.mp4 was registered at 120000 ms.
        assertEquals(120000, VideoPlayActivity1.mediaPlayer.getDuration());
    }

    @Test
    public void labelsAndBarsFollowPlaybackEachSecond() throws Exception {
        VideoPlayActivity1 activity = play("two.mp4").get();
        // The clock moves 3 s. The loop then waits at most 50 × 100 ms = 5 s of real time, idling
        // each round, for the background tick to land.
        idleFor(3000);
        // The player's own scheduler thread posts a tick to the main thread each second.
        for (int wait = 0; wait < 50 && !activity.currentTime.getText().toString().equals("00:03"); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("00:03", activity.currentTime.getText().toString());
        assertEquals("02:00", activity.totalTime.getText().toString());
        int progress = VideoPlayActivity1.mainProgressSeek.getProgress();
        // The seek bar is in milliseconds, so 3 s of play lands between 3000 and 4000.
        assertTrue(progress >= 3000 && progress < 4000);
    }

    @Test
    public void playPauseSkipsAndSeeks() throws Exception {
        VideoPlayActivity1 activity = play("two.mp4").get();
        MediaPlayer player = VideoPlayActivity1.mediaPlayer;

        tap(activity, R.id.start);
        assertFalse(player.isPlaying());
        tap(activity, R.id.start);
        assertTrue(player.isPlaying());

        // From about 0, forward skips 10000 ms. Back then returns to 0 (10000 − 10000), with 100
        // ms of tolerance.
        tap(activity, R.id.btn_for1);
        assertEquals(10000, player.getCurrentPosition(), 100);
        tap(activity, R.id.btn_back1);
        assertEquals(0, player.getCurrentPosition(), 100);

        SeekBar bar = VideoPlayActivity1.mainProgressSeek;
        // The listener is called directly with fromUser true, as a drag would call it, and the
        // player seeks to 42000 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 42000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42000, player.getCurrentPosition(), 100);
    }

    @Test
    public void nextAndPreviousStepThroughTheFolderAndLeaveAtEitherEnd() throws Exception {
        // The folder lists the newest first: three, two, one.
        Intent fromThree = openRow("three.mp4");
        VideoPlayActivity1 activity = start(fromThree).get();

        // From index 0 (three), next goes to index 1 (two) and keeps playing.
        tap(activity, R.id.next_layout);
        assertEquals("two.mp4", activity.titleText.getText().toString());
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        tap(activity, R.id.previous_layout);
        assertEquals("three.mp4", activity.titleText.getText().toString());
        // Previous at index 0 has nowhere to go, so the screen finishes and the static player is
        // set to null.
        tap(activity, R.id.previous_layout);
        assertTrue(activity.isFinishing());
        assertNull(VideoPlayActivity1.mediaPlayer);

        // Position 2 is one.mp4, the last entry, so next from there finishes the screen.
        activity = start(new Intent(fromThree).putExtra("position", 2)).get();
        assertEquals("one.mp4", activity.titleText.getText().toString());
        tap(activity, R.id.next_layout);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void completionPlaysTheNextVideoThenCloses() throws Exception {
        VideoPlayActivity1 activity = play("two.mp4").get();

        // 121000 ms passes the end of two.mp4 (120000). Completion moves to the next entry,
        // one.mp4.
        idleFor(121000);
        assertEquals("one.mp4", activity.titleText.getText().toString());
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertFalse(activity.isFinishing());

        // 66000 ms passes one.mp4's 65000 ms. No entry follows, so the screen closes.
        idleFor(66000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backSavesThePositionAndTheNextStartOffersToResume() throws Exception {
        Intent intent = openRow("two.mp4");
        VideoPlayActivity1 first = start(intent).get();
        idleFor(5000);

        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertNull(VideoPlayActivity1.mediaPlayer);
        // The position at back, about 5000 ms, is saved under "duration1".
        int saved = PrefsUtils.getIntPrefOrZero(first, "duration1");
        assertEquals(5000, saved, 100);

        // Starting the same intent again shows a prompt titled with the video. Resume is the
        // negative button and Start over the positive.
        VideoPlayActivity1 second = start(intent).get();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("two.mp4", shadowOf(prompt).getTitle().toString());
        assertEquals("Resume", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Start over", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Resume seeks to the saved position.
        assertEquals(saved, VideoPlayActivity1.mediaPlayer.getCurrentPosition(), 100);
        assertEquals("two.mp4", second.titleText.getText().toString());
    }

    @Test
    public void pauseSavesTheLastPlayedVideoAndDestroyStopsTheTicks() throws Exception {
        ActivityController<VideoPlayActivity1> controller = play("two.mp4");

        controller.pause();

        VideoPlayActivity1 activity = controller.get();
        assertFalse(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertEquals("two.mp4", PrefsUtils.getStringPref(activity, "last_played_video"));
        assertEquals("Movies", PrefsUtils.getStringPref(activity, "last_bucket"));
        // Index 1 in [three, two, one] is two.mp4, stored as the string "1" next to its path.
        assertEquals("1", PrefsUtils.getStringPref(activity, "LAST_POSITON1"));
        assertEquals(activity.videoList.get(1).path, PrefsUtils.getStringPref(activity, "LAST_VIDEO_PATH1"));

        controller.stop().destroy();
        // Destroy must shut down the tick scheduler so no more progress updates are posted.
        assertTrue(activity.progressScheduler.isShutdown());
    }

    @Test
    public void lockHidesTheControlsAndUnlockBringsThemBack() throws Exception {
        VideoPlayActivity1 activity = play("one.mp4").get();

        // Locking hides the bottom controls (INVISIBLE) and shows only the unlock button.
        // Unlocking reverses both.
        tap(activity, R.id.lock_view);
        assertTrue(VideoPlayActivity1.locked);
        assertEquals(View.INVISIBLE, VideoPlayActivity1.bottomControl.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity1.unlockButton.getVisibility());

        tap(activity, R.id.ivunlock_view);
        assertFalse(VideoPlayActivity1.locked);
        assertEquals(View.VISIBLE, VideoPlayActivity1.bottomControl.getVisibility());
        assertEquals(View.GONE, VideoPlayActivity1.unlockButton.getVisibility());
    }

    @Test
    public void scaleModeCyclesThroughFourModes() throws Exception {
        VideoPlayActivity1 activity = play("one.mp4").get();
        // The icons are listed in the order the taps reach them.
        int[] icons = {R.drawable.scale, R.drawable.original, R.drawable.zoom, R.mipmap.ic_ratio};
        for (int mode = 1; mode <= 4; mode++) {
            tap(activity, R.id.scale_layout);
            // Taps 1 to 4 give modes 1, 2, 3 and 0 (4 % 4), so the fourth tap wraps to 0 with the
            // ic_ratio icon.
            assertEquals(mode % 4, activity.zoomMode);
            assertEquals(icons[mode - 1], shadowOf(activity.ratioButton.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void fullscreenTogglesTheOrientation() throws Exception {
        VideoPlayActivity1 activity = play("one.mp4").get();

        // On: sensor landscape. Off again: sensor portrait.
        tap(activity, R.id.fullscreeen_layout);
        assertTrue(activity.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        tap(activity, R.id.fullscreeen_layout);
        assertFalse(activity.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void equalizerPanelPresetsAndBands() throws Exception {
        // Only create() runs here, so the sliders can be checked before the rest of the lifecycle.
        ActivityController<VideoPlayActivity1> controller = Robolectric.buildActivity(VideoPlayActivity1.class, openRow("one.mp4")).create();
        VideoPlayActivity1 activity = controller.get();
        // As set up, before the first layout picks the Normal preset.
        assertSlidersShowFlatBands(activity);
        Equalizer first = activity.equalizer;
        controller.start().postCreate(null).resume().visible();
        Host.surfaceCreated(VideoPlayActivity1.surfaceView);
        // Each prepare puts a new, enabled equalizer in place of the last.
        assertThrows(IllegalStateException.class, first::getEnabled);
        assertTrue(activity.equalizer.getEnabled());

        tap(activity, R.id.disVideo);
        assertEquals(View.VISIBLE, VideoPlayActivity1.equalizerLayout.getVisibility());
        // The spinner lists 10 presets. On this device, presets 3 and 0 both leave every band
        // flat.
        assertEquals(10, activity.presetSpinner.getCount());
        for (int preset : new int[]{3, 0}) {
            activity.presetSpinner.setSelection(preset);
            shadowOf(Looper.getMainLooper()).idle();
            assertSlidersShowFlatBands(activity);
        }

        VideoPlayActivity1.equalizerBand3.setProgress(500);
        // Slider 3 drives band index 2, and a band's level is progress + minBandLevel.
        assertEquals(500 + activity.minBandLevel, activity.equalizer.getBandLevel((short) 2));

        tap(activity, R.id.disVideo);
        assertEquals(View.GONE, VideoPlayActivity1.equalizerLayout.getVisibility());
    }

    /**
     * Each slider shows its band's level; the device's bands are flat (0), the middle of the range.
     */
    private static void assertSlidersShowFlatBands(VideoPlayActivity1 activity) {
        SeekBar[] sliders = {VideoPlayActivity1.equalizerBand1, VideoPlayActivity1.equalizerBand2,
                VideoPlayActivity1.equalizerBand3, VideoPlayActivity1.equalizerBand4, VideoPlayActivity1.equalizerBand5};
        for (short band = 0; band < 5; band++) {
            assertEquals(0, activity.equalizer.getBandLevel(band));
            assertEquals(1500, sliders[band].getProgress());
        }
    }

    @Test
    public void playsWithoutAnEqualizerWhenTheDeviceHasNone() throws Exception {
        // The flag is static, so the finally block resets it for the tests that follow.
        Host.DeviceEqualizer.refuse = true;
        try {
            VideoPlayActivity1 activity = play("one.mp4").get();

            assertNull(activity.equalizer);
            assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
            // Moving a band and choosing a preset with no equalizer must complete without an
            // exception.
            VideoPlayActivity1.equalizerBand3.setProgress(500);
            activity.presetSpinner.setSelection(3);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Host.DeviceEqualizer.refuse = false;
        }
    }

    @Test
    public void screenshotIsSavedAsJpeg() throws Exception {
        VideoPlayActivity1 activity = play("one.mp4").get();
        String path = activity.videoList.get(activity.currentIndex).path;
        // The video's frame at the moment of the tap (the retriever takes microseconds).
        ShadowMediaMetadataRetriever.addFrame(path, VideoPlayActivity1.mediaPlayer.getCurrentPosition() * 1000L,
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));

        tap(activity, R.id.ivScreenShot);

        File shot = new File(activity.screenshotPath);
        // The shot is a non-empty .jpeg directly inside "HD Video Player" on external storage.
        assertTrue(shot.getName().endsWith(".jpeg"));
        assertTrue(shot.length() > 0);
        assertEquals(shot.getParentFile(), new File(Environment.getExternalStorageDirectory(), "HD Video Player"));
    }

    @Test
    public void screenshotDialogTakesTheFrameFortyMinutesIn() throws Exception {
        // 3725000 ms is 1:02:05.
        Host.video("Movies/", "long.mp4", 3725000, 10);
        VideoListActivity11 list = VideoListActivity11Test.openMoviesFolder();
        VideoListActivity11Test.row(list, "long").findViewById(R.id.mainlayout).performClick();
        VideoPlayActivity1 activity = start(shadowOf(list).getNextStartedActivity()).get();
        VideoPlayActivity1.mediaPlayer.pause();
        // After pausing, the player seeks to 2400000 ms, 40 minutes in, and a frame is registered
        // at that time in microseconds.
        VideoPlayActivity1.mediaPlayer.seekTo(2400000);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaMetadataRetriever.addFrame(activity.videoList.get(activity.currentIndex).path, 2400000 * 1000L,
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));

        // The listener is called directly with a null view. Width 16 shows that the frame
        // registered for 40 minutes was used.
        new ScreenshotClickListener(activity).onClick(null);

        assertEquals(16, activity.screenshot.getWidth());
    }

    /**
     * A one-finger drag from (x0, y0) to (x1, y1), handed to the window as the screen would.
     */
    static void drag(VideoPlayActivity1 activity, float x0, float y0, float x1, float y1) {
        // Down at time 0, then a single move at 50 ms to the end point.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
    }

    @Test
    public void swipesSetBrightnessVolumeAndPosition() throws Exception {
        VideoPlayActivity1 activity = play("two.mp4").get();
        ContentResolver resolver = activity.getContentResolver();
        // Starting values: brightness 100 and music volume 2.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);

        // A downward drag near the left edge (x 40) lowers brightness from 100 to 90 and shows its
        // slider. Lifting the finger hides the slider.
        drag(activity, 40, 100, 42, 200);
        assertEquals(90, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(View.VISIBLE, VideoPlayActivity1.brightnessSeek.getVisibility());
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 42, 200, 0));
        assertEquals(View.GONE, VideoPlayActivity1.brightnessSeek.getVisibility());

        // An upward drag near the right (x 250) raises the music volume. The value stays after
        // lifting, and the vertical swipe leaves the play position at 0.
        drag(activity, 250, 200, 252, 100);
        int raised = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(raised > 2);
        assertEquals(View.VISIBLE, VideoPlayActivity1.volumeSeek.getVisibility());
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 252, 100, 0));
        assertEquals(raised, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, VideoPlayActivity1.mediaPlayer.getCurrentPosition(), 100);

        // A mostly horizontal drag of 60 px seeks to about 3000 ms and shows "00:03".
        drag(activity, 100, 150, 160, 152);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3000, VideoPlayActivity1.mediaPlayer.getCurrentPosition(), 100);
        assertEquals("00:03", VideoPlayActivity1.forwardText.getText().toString());
    }

    @Test
    public void aBrightnessSwipeWithoutTheSettingsPermissionAsksForItOnce() throws Exception {
        VideoPlayActivity1 activity = play("two.mp4").get();
        ContentResolver resolver = activity.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        // Write-settings is denied through AppOpsManager for this app's uid.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);

        drag(activity, 40, 100, 42, 200);
        // A second move still leaves brightness at 100 and shows one dialog in total, so the
        // request is made once per gesture, not once per move.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_MOVE, 42, 260, 0));

        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Important!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void pinchZoomsTheSurfaceWithAPercentLabel() throws Exception {
        VideoPlayActivity1 activity = play("two.mp4").get();
        int width = VideoPlayActivity1.surfaceView.getWidth();

        pinch(activity, 200, 300);

        assertEquals(View.VISIBLE, activity.zoomText.getVisibility());
        assertTrue(activity.zoomText.getText().toString().endsWith("%"));
        // The surface's layout width grows past its starting width.
        assertTrue(VideoPlayActivity1.videoLayoutParams.width > width);
    }

    /**
     * Two fingers at the centre's height, spreading from the span 'from' to the span 'to'.
     */
    private static void pinch(VideoPlayActivity1 activity, float from, float to) {
        // The pinch is centred at (160, 200). The first pointer keeps the default id 0 and the
        // second gets id 1.
        float cx = 160, cy = 200;
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx - from / 2, cy, 0));
        // Pointer index 1 is packed into the action with ACTION_POINTER_INDEX_SHIFT.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, coords(cx, cy, from), 0, 0, 1, 1, 0, 0, 0, 0));
        for (int step = 1; step <= 4; step++) {
            // Spans 200 to 300 step through 225, 250, 275 and 300.
            float span = from + (to - from) * step / 4;
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 10 + 20 * step, MotionEvent.ACTION_MOVE,
                    2, props, coords(cx, cy, span), 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    private static MotionEvent.PointerCoords[] coords(float cx, float cy, float span) {
        // Two points on one horizontal line, span/2 either side of cx.
        MotionEvent.PointerCoords left = new MotionEvent.PointerCoords();
        left.x = cx - span / 2;
        left.y = cy;
        MotionEvent.PointerCoords right = new MotionEvent.PointerCoords();
        right.x = cx + span / 2;
        right.y = cy;
        return new MotionEvent.PointerCoords[]{left, right};
    }

    @Test
    public void aSingleTapTogglesTheControls() throws Exception {
        VideoPlayActivity1 activity = play("two.mp4").get();
        assertEquals(View.VISIBLE, VideoPlayActivity1.bottomControl.getVisibility());

        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 150, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 160, 150, 0));
        // 400 ms of looper time lets any delayed tap handling run before the check.
        idleFor(400);
        assertEquals(View.GONE, VideoPlayActivity1.bottomControl.getVisibility());

        // The second tap starts 1000 ms later, keeping it apart from the first, so it toggles the
        // controls back on.
        activity.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 160, 150, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(1000, 1050, MotionEvent.ACTION_UP, 160, 150, 0));
        idleFor(400);
        assertEquals(View.VISIBLE, VideoPlayActivity1.bottomControl.getVisibility());
    }

    @Test
    public void followsTheSensorUnlessAutoRotateIsOff() throws Exception {
        Intent intent = openRow("two.mp4");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // Gravity of 9.8 along y reads as an upright phone, which gives sensor portrait.
        SensorEvent upright = SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 9.8f, 0}).build();

        VideoPlayActivity1 activity = start(intent).get();
        shadowOf(sensors).sendSensorEventToListeners(upright);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());

        // With AUTO_ROTATED1 set to "1", the same upright event leaves the orientation
        // unspecified.
        PrefsUtils.putStringPref(activity, "AUTO_ROTATED1", "1");
        activity = start(intent).get();
        shadowOf(sensors).sendSensorEventToListeners(upright);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void eachSourceTypeBuildsItsPlaylist() throws Exception {
        Intent folder = openRow("three.mp4");
        ArrayList<VideoData> files = VideoListActivity11.videoFiles;

        // "file_selected": positions in the folder list on screen.
        Intent selected = new Intent(folder).putExtra("type", "file_selected").putExtra("list", "2:1");
        VideoPlayActivity1 activity = start(selected).get();
        assertEquals(2, activity.videoList.size());
        assertEquals("one.mp4", activity.titleText.getText().toString());

        // List "1" with pos "0" starts at folder index 1, two.mp4.
        Intent group = new Intent(folder).putExtra("type", "group_file_selected").putExtra("list", "1").putExtra("pos", "0");
        assertEquals("two.mp4", start(group).get().titleText.getText().toString());

        // subList(2, 3) holds only one.mp4.
        Intent file = new Intent(folder).putExtra("type", "file").putExtra("data", new ArrayList<>(files.subList(2, 3)));
        assertEquals("one.mp4", start(file).get().titleText.getText().toString());

        // lastplay reuses the folder model's own list object and starts at position 1.
        Intent lastPlay = new Intent(folder).putExtra("type", "lastplay").putExtra("group", "0").putExtra("position", 1);
        activity = start(lastPlay).get();
        assertSame(AppState.items.get(0).videos, activity.videoList);
        assertEquals("two.mp4", activity.titleText.getText().toString());

        // The URL case streams the path of files.get(0). The loading bar shows until the surface
        // comes up, and then playback starts.
        Intent url = new Intent(folder).putExtra("type", "URL").putExtra("VURL", files.get(0).path).putExtra("position", 0);
        ActivityController<VideoPlayActivity1> controller = Robolectric.buildActivity(VideoPlayActivity1.class, url).setup();
        assertEquals(View.VISIBLE, controller.get().loadingBar.getVisibility());
        Host.surfaceCreated(VideoPlayActivity1.surfaceView);
        assertEquals(View.GONE, controller.get().loadingBar.getVisibility());
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
    }
}
