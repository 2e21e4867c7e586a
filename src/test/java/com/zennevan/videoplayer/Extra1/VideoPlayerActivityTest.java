/*
 * Drives VideoPlayerActivity under Robolectric against a shadow media player that is told the
 * screen's fixed file lasts 60 seconds. Each test starts from an opened screen whose surface has
 * come up. It then taps views, idles the main looper and reads the static player, the seek bars
 * and the control containers that the activity exposes.
 */
package com.zennevan.videoplayer.Extra1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.zennevan.videoplayer.Host;
import com.zennevan.videoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    private ActivityController<VideoPlayerActivity> controller;
    private VideoPlayerActivity activity;

    /**
     * The player's fixed file is a one-minute clip on this device; the screen opens and its surface
     * comes up.
     */
    @Before
    public void open() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/storage/emulated/0/Movies/abcdefd/MyVideo1454472652.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        controller = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        activity = controller.get();
        Host.surfaceCreated(VideoPlayerActivity.surfaceView);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so that anything the click posted runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position() {
        return VideoPlayerActivity.mediaPlayer.getCurrentPosition();
    }

    @Test
    public void playsItsFileAndTheBarsFollow() throws Exception {
        assertTrue(VideoPlayerActivity.mediaPlayer.isPlaying());
        assertEquals(60000, activity.progressSeek.getMax());

        // Moves the looper clock three seconds on; the shadow player measures its position on the
        // same clock, so playback reaches about 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The player's own thread reads the position once a second.
        for (int wait = 0; wait < 50 && activity.progressSeek2.getProgress() < 3000; wait++) {
            Thread.sleep(100);
        }
        assertEquals(3000, activity.progressSeek.getProgress(), 100);
        assertEquals(3000, activity.progressSeek2.getProgress(), 100);
    }

    @Test
    public void aNewSurfaceKeepsPlayingAndClosingReleasesThePlayer() {
        MediaPlayer player = VideoPlayerActivity.mediaPlayer;
        // As on a device, a call the player's state does not allow throws.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

        // A second surfaceCreated on the same view, as when the surface is rebuilt; the player
        // must neither stop nor close the screen.
        Host.surfaceCreated(VideoPlayerActivity.surfaceView);
        assertFalse(activity.isFinishing());
        assertTrue(player.isPlaying());

        // Running pause, stop and destroy in that order must leave the player released, which the
        // shadow reports as END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void forwardAndBackwardStepTenSecondsWithinTheClip() {
        // Paused, so that the clock running on does not move the position between the steps.
        VideoPlayerActivity.mediaPlayer.pause();
        tap(R.id.btn_forward);
        assertEquals(10000, position(), 100);
        tap(R.id.btn_backword);
        assertEquals(0, position(), 100);
        // A second backward step from 0 stays at exactly 0: the step is clamped at the start.
        tap(R.id.btn_backword);
        assertEquals(0, position());

        VideoPlayerActivity.mediaPlayer.seekTo(55000);
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.btn_forward);
        // From 55000 a ten-second step would reach 65000, past the 60000 ms clip, so it stops
        // exactly at the end.
        assertEquals(60000, position());
    }

    @Test
    public void aTapShowsTheControlsForTwoSeconds() {
        // The tap toggles, so from the state right after opening, the first tap hides the
        // controls.
        tap(R.id.parentview);
        assertEquals(View.INVISIBLE, VideoPlayerActivity.bottomControls.getVisibility());

        tap(R.id.parentview);
        assertEquals(View.VISIBLE, VideoPlayerActivity.bottomControls.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayerActivity.titleContainer.getVisibility());
        // Two seconds on the looper clock run the posted hide, which covers the title bar too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, VideoPlayerActivity.bottomControls.getVisibility());
        assertEquals(View.INVISIBLE, VideoPlayerActivity.titleContainer.getVisibility());
    }

    @Test
    public void fullscreenAndSeekBar() {
        tap(R.id.fullscreen);
        // Each tap flips between landscape and portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        tap(R.id.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        SeekBar bar = activity.progressSeek;
        // Calls the bar's listener directly with fromUser true, as a drag would; setProgress would
        // report false.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, position(), 100);
    }
}
