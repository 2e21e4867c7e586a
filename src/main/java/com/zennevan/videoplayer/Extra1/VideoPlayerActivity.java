/*
 * Plays one fixed local video file with MediaPlayer, drawing into the pinch-resizable surface
 * view. onCreate wires up the views and listeners and sets the data source. surfaceCreated
 * attaches the surface and prepares the player, and onPrepared starts playback and a background
 * thread that moves both progress bars once a second. Taps on the root view toggle the control
 * overlays and schedule them to hide after two seconds, while buttons seek ten seconds either way
 * or switch orientation. The player and many views sit in static fields shared with the surface
 * view and the hide task, and onDestroy releases the player and nulls its field.
 */
package com.zennevan.videoplayer.Extra1;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zennevan.videoplayer.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import helpers.TimeFormatter;

public final class VideoPlayerActivity extends Activity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnClickListener, Runnable
{
    /**
     * Holds -1 before setup, 0 while preparing, and 2 once prepared and started; updatePlayIcon
     * and surfaceCreated branch on 2.
     */
    public static int playbackState = -1;
    public static ImageView brightnessIcon;
    public static Activity activity;
    public static RelativeLayout forwardLayout;
    public static ImageView playButton;
    public static LinearLayout bottomControls = null;
    public static LinearLayout titleContainer = null;
    /**
     * The same object the surface view returns from getLayoutParams; the scale listener writes its
     * width and height.
     */
    public static RelativeLayout.LayoutParams videoLayoutParams;
    public static Runnable hideControlsTask;
    /**
     * Created when the class is initialized, so it posts to the looper of the thread that first
     * loads this class.
     */
    public static Handler handler = new Handler();
    public static MediaPlayer mediaPlayer = null;
    public static SeekBar brightnessSeek;
    public static SeekBar volumeSeek;
    public static ResizeSurfaceView1 surfaceView = null;
    public static ImageView volumeIcon;
    RelativeLayout parentView;
    ImageView ratioIcon;
    SeekBar progressSeek;
    SeekBar progressSeek2;
    SurfaceHolder surfaceHolder;
    TextView currentTime1;
    TextView currentTime;
    TextView totalTime1;
    TextView totalTime;
    TextView titleView;
    int videoHeight;
    int videoWidth;
    private int currentPosition;
    /**
     * Seek steps in milliseconds, the unit MediaPlayer positions use.
     */
    private int backwardStep = 10000;
    private int forwardStep = 10000;
    ImageButton backwardButton;
    Display display;
    ImageButton forwardButton;
    boolean fullscreen;
    ImageView backButton;
    ImageView fullscreenButton;
    ImageView thumbView;
    Handler uiHandler;
    ScheduledExecutorService executor;
    ImageButton nextButton;
    ImageButton prevButton;

    /**
     * Pixel size of the laid-out surface view, not the video's own dimensions held in videoWidth
     * and videoHeight; surfaceView must already have been set by onCreate.
     */
    public static int getVideoWidth()
    {
        return surfaceView.getWidth();
    }

    public static int getVideoHeight()
    {
        return surfaceView.getHeight();
    }

    /**
     * INVISIBLE keeps the controls' layout space, so hiding them leaves the layout unchanged.
     */
    public static void hideControls()
    {
        bottomControls.setVisibility(View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the pause image while the state is 2 and the play image in every other state.
     */
    private static void updatePlayIcon()
    {
        if (playbackState == 2)
            playButton.setImageResource(R.drawable.click_video_pause_selector);
        else
            playButton.setImageResource(R.drawable.click_video_play_selector);
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                break;
            // Back runs the normal back handling, which finishes the activity, while next and
            // previous only log.
            case  R.id.back:
                Log.e("next", "next");
                onBackPressed();
                break;
            case R.id.btnNext:
                Log.e("next", "next");
                break;
            case R.id.btn_pre:
                Log.e("next", "next");
                break;
            case R.id.btn_forward:
                // Clamped at the end: at 55000 ms of a 60000 ms video the target 65000 is past the
                // duration, so the seek goes to 60000.
                if (mediaPlayer != null)
                {
                    this.currentPosition = mediaPlayer.getCurrentPosition();
                    if (this.forwardStep + this.currentPosition <= mediaPlayer.getDuration())
                    {
                        mediaPlayer.seekTo(this.forwardStep + this.currentPosition);
                        break;
                    }
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                    break;
                }
                break;
            case R.id.btn_backword:
                // Clamped at the start: at 4000 ms the target -6000 is negative, so the seek goes
                // to 0.
                if (mediaPlayer != null)
                {
                    this.currentPosition = mediaPlayer.getCurrentPosition();
                    if (this.currentPosition - this.backwardStep >= 0)
                    {
                        mediaPlayer.seekTo(this.currentPosition - this.backwardStep);
                        break;
                    }
                    mediaPlayer.seekTo(0);
                    break;
                }
                break;
            case  R.id.fullscreen:
                // fullscreen starts false, so the first tap asks for landscape and the next one
                // for portrait.
                if (fullscreen)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullscreen = (!this.fullscreen);
                break;
            case R.id.parentview:
                // An earlier tap's pending hide is dropped before its task is replaced.
                VideoPlayerActivity.handler.removeCallbacks(hideControlsTask);
                VideoPlayerActivity.hideControlsTask = new HideControlsTask();
                // Both branches refresh the play icon first, so it matches playbackState whenever
                // the controls are toggled.
                if (VideoPlayerActivity.bottomControls.getVisibility() == View.VISIBLE) {
                    VideoPlayerActivity.updatePlayIcon();
                    VideoPlayerActivity.bottomControls.setVisibility(View.INVISIBLE);
                    VideoPlayerActivity.titleContainer.setVisibility(View.INVISIBLE);
                    VideoPlayerActivity.playButton.setVisibility(View.INVISIBLE);
                } else {
                    VideoPlayerActivity.updatePlayIcon();
                    VideoPlayerActivity.playButton.setVisibility(View.VISIBLE);
                    VideoPlayerActivity.bottomControls.setVisibility(View.VISIBLE);
                    VideoPlayerActivity.titleContainer.setVisibility(View.VISIBLE);
                    // Hide the controls again after two seconds
                    VideoPlayerActivity.handler.removeCallbacks(hideControlsTask);
                    VideoPlayerActivity.handler.postDelayed(hideControlsTask, 2000L);
                }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer player)
    {
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        // Static view references set in this method are read by the surface view's scale listener
        // and by the hide task.
        activity = this;
        surfaceView = (ResizeSurfaceView1)findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        // Preparation happens in surfaceCreated, after the surface has been attached to the
        // player.
        surfaceHolder.addCallback(this);
        forwardLayout = ((RelativeLayout)findViewById(R.id.forward));
        forwardLayout.setVisibility(View.GONE);
        videoLayoutParams = ((RelativeLayout.LayoutParams)this.surfaceView.getLayoutParams());
        playButton = (ImageView)findViewById(R.id.start);
        fullscreenButton = (ImageView)findViewById(R.id.fullscreen);
        progressSeek = (SeekBar)findViewById(R.id.progress);
        progressSeek2 = (SeekBar)findViewById(R.id.progress1);
        currentTime = (TextView)findViewById(R.id.current);
        totalTime = (TextView)findViewById(R.id.total);
        currentTime1 = (TextView)findViewById(R.id.current1);
        totalTime1 = (TextView)findViewById(R.id.total1);
        bottomControls = (LinearLayout)findViewById(R.id.bottom_control);
        titleView = (TextView)findViewById(R.id.title);
        backButton = ((ImageView)findViewById(R.id.back));
        thumbView = (ImageView)findViewById(R.id.thumb);
        parentView = (RelativeLayout)findViewById(R.id.parentview);
        titleContainer = (LinearLayout)findViewById(R.id.title_container);
        prevButton = ((ImageButton)findViewById(R.id.btn_pre));
        nextButton = ((ImageButton)findViewById(R.id.btnNext));
        forwardButton = ((ImageButton)findViewById(R.id.btn_forward));
        backwardButton = ((ImageButton)findViewById(R.id.btn_backword));
        brightnessIcon = (ImageView)findViewById(R.id.brightness);
        brightnessSeek = (SeekBar)findViewById(R.id.broght_seek);
        volumeIcon = (ImageView)findViewById(R.id.volume);
        volumeSeek = (SeekBar)findViewById(R.id.volume_seek);
        this.ratioIcon = (ImageView)findViewById(R.id.ratio);
        // One worker thread runs UiUpdater, and onDestroy shuts it down.
        this.executor = Executors.newScheduledThreadPool(1);
        this.uiHandler = new Handler();
        mediaPlayer = new MediaPlayer();
        // playbackState is static, so an earlier instance may have left it at 2. Resetting it
        // makes surfaceCreated prepare this new player instead of returning early.
        playbackState = -1;
        try
        {
            mediaPlayer.setDataSource("/storage/emulated/0/Movies/abcdefd/MyVideo1454472652.mp4");
            Log.d("TAG", "init1233: " + Environment.getExternalStorageDirectory().getPath().toString() + "/screencast/2016-03-22-10-54-37.mp4");
        }
        catch (Exception e)
        {
            Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
            // finish only asks for the activity to close, so onCreate carries on and registers the
            // listeners below.
            finish();
        }
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        display = getWindowManager().getDefaultDisplay();
        // The volume bar ranges from 0 to the music stream's maximum.
        int i = ((AudioManager)getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSeek.setMax(i);
        this.progressSeek2.setProgress(0);
        progressSeek.setProgress(0);
        // With a fixed delay, each run starts 200 ms after the previous one ends.
        executor.scheduleWithFixedDelay(new UiUpdater(), 200L, 200L, TimeUnit.MILLISECONDS);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        backwardButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        parentView.setOnClickListener(this);
        // Only the main progress bar gets a listener, so only its drags seek; the second bar just
        // mirrors the position.
        progressSeek.setOnSeekBarChangeListener(new ProgressSeekListener());
    }

    /**
     * The updates stop and the player is released with the screen, on rotation too.
     */
    @Override
    protected final void onDestroy()
    {
        // shutdown stops further UiUpdater runs. The progress thread ends when it next sees
        // mediaPlayer as null or gets an exception from the released player.
        executor.shutdown();
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }

    /**
     * Returns false for every code, which under MediaPlayer's contract makes the player call
     * onCompletion, and that method is empty here. The two known codes are only logged.
     */
    @Override
    public final boolean onError(MediaPlayer player, int what, int extra)
    {
        switch (what)
        {
            default:
                return false;
            case  MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + String.valueOf(extra));
                return false;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                 Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + String.valueOf(extra));
        }return false;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra)
    {
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer player)
    {
        // The video's own pixel size, separate from the view size that getVideoWidth returns.
        this.videoWidth = player.getVideoWidth();
        this.videoHeight = player.getVideoHeight();
        playbackState = 2;
        // Both bars are measured in milliseconds, matching getCurrentPosition and seekTo.
        progressSeek.setMax(player.getDuration());
        progressSeek2.setMax(player.getDuration());
        player.start();
        // Runs this activity's run method on a new thread to drive the progress bars.
        new Thread(this).start();
        playButton.setVisibility(View.GONE);
    }

    @Override
    public final void onSeekComplete(MediaPlayer player)
    {
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer player, int width, int height)
    {
    }

    // Updates both progress bars once a second until playback reaches the end
    @Override
    public final void run()
    {
        if (mediaPlayer != null)
        {
            // If the duration is not greater than the starting position, the loop body never runs.
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            // Exits when the position reaches the duration, playback stops or mediaPlayer becomes
            // null. Any exception, including interruption, ends the thread.
            while ((mediaPlayer != null) && (position < duration))
            {
                try
                {
                    Thread.sleep(1000L);
                    position = mediaPlayer.getCurrentPosition();
                    progressSeek.setProgress(position);
                    progressSeek2.setProgress(position);
                    if (!mediaPlayer.isPlaying())
                        return;
                }
                catch (Exception exception)
                {
                    return;
                }
            }
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder)
    {
        mediaPlayer.setDisplay(holder);
        // A surface created again, on return to the screen, only gets the display: the player is
        // prepared already.
        if (playbackState == 2)
            return;
        // Holds 0 during preparation until onPrepared sets 2. prepare blocks until the source is
        // ready, and any exception falls through to finish.
        playbackState = 0;
        try
        {
            mediaPlayer.prepare();
            return;
        }
        catch (Exception exception)
        {
        }
        finish();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder)
    {
    }

    /**
     * Static, so it holds no activity reference and reaches the views through the static fields.
     */
    static final class HideControlsTask
            implements Runnable
    {
        @Override
        public final void run()
        {
            VideoPlayerActivity.hideControls();
        }
    }

    final class ProgressSeekListener
            implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            try
            {
                if (mediaPlayer != null)
                {
                    if(fromUser){
                        Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                        int totaltime = mediaPlayer.getDuration();
                        int currenttime = mediaPlayer.getCurrentPosition();
                        Log.e("musictimeghsufeghh", String.valueOf(totaltime + "  " + currenttime));
                        mediaPlayer.seekTo(progress);
                        currentTime.setText(TimeFormatter.formatTime(currenttime));
                    }
                }
                return;
            }catch (Exception e){
                Log.e("seek bar", String.valueOf(e));
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar)
        {
        }
    }

    /**
     * Runs on the executor's thread and only posts an empty message to uiHandler, which uses the
     * main thread's looper because onCreate created it.
     */
    final class UiUpdater
            implements Runnable
    {
        @Override
        public final void run()
        {
            uiHandler.sendMessage(uiHandler.obtainMessage());
        }
    }
}
