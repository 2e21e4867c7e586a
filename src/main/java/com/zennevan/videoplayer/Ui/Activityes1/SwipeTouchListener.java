package com.zennevan.videoplayer.Ui.Activityes1;

import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

final class SwipeTouchListener implements View.OnTouchListener {
  final VideoPlayActivity1 owner;

  SwipeTouchListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Both detectors see every event before the swipe logic runs.
    this.owner.gestureDetector.onTouchEvent(motionEvent);
    float x = motionEvent.getX();
    float y = motionEvent.getY();
    this.owner.scaleDetector.onTouchEvent(motionEvent);
    int action = motionEvent.getAction();

    switch (action){
      // ACTION_DOWN: the start point for measuring the swipe.
      case 0:

        this.owner.touchStartX = x;
        this.owner.touchStartY = y;
        this.owner.touchStartIntX = (int) x;
        this.owner.touchStartIntY = (int) y;
        break;



      // ACTION_UP ends a gesture; all three mode flags go back to true so the next swipe may pick
      // any mode.
      case 1:
        try {
          // Seeking mutes playback, so full volume comes back here.
          VideoPlayActivity1.mediaPlayer.setVolume(1.0f, 1.0f);
          this.owner.brightnessMode = true;
          this.owner.volumeMode = true;
          this.owner.seekMode = true;
          this.owner.gestureIdle = true;
          this.owner.zoomText.setVisibility(8);
          VideoPlayActivity1.brightnessIcon.setVisibility(8);
          VideoPlayActivity1.brightnessSeek.setVisibility(8);
          VideoPlayActivity1.volumeIcon.setVisibility(8);
          VideoPlayActivity1.volumeSeek.setVisibility(8);
          VideoPlayActivity1.forwardLayout.setVisibility(8);
          VideoPlayActivity1.forwardText.setVisibility(8);
          if (Math.abs(x - this.owner.touchStartIntX) > this.owner.touchSlop || Math.abs(y - this.owner.touchStartIntY) > this.owner.touchSlop) {
            this.owner.tapMode = false;
          }
          this.owner.touchStartX = 0.0f;
          this.owner.touchStartY = 0.0f;
          this.owner.touchStartIntX = 0;
          boolean z = this.owner.tapMode;
          this.owner.tapMode = true;
        } catch (Exception e) {
          // Any failure while restoring the view closes the player.
          this.owner.finish();
        }
        break;



      // ACTION_MOVE: deltas run from the previous handled move, so each step adjusts by the new
      // distance only.
      case 2:

        boolean z2;
        float f3 = x - this.owner.touchStartX;
        float f4 = y - this.owner.touchStartY;
        float abs = Math.abs(f3);
        float abs2 = Math.abs(f4);
        // Vertical swipes change brightness or volume, horizontal swipes seek
        if (abs > this.owner.touchSlop && abs2 > this.owner.touchSlop) {
          // When both axes pass the slop, the larger one wins.
          z2 = abs < abs2;
        } else if (abs < this.owner.touchSlop && abs2 > this.owner.touchSlop) {
          z2 = true;
        } else if (abs > this.owner.touchSlop && abs2 < this.owner.touchSlop) {
          z2 = false;
        } else {
          // Moves within the slop return before the start point is updated, so small steps add up
          // until one crosses it.
          return true;
        }

        if (z2) {
          // Left half is brightness. The first mode chosen clears the other flags, locking the
          // gesture until ACTION_UP.
          if (x < this.owner.screenWidth / 2.0f && this.owner.brightnessMode) {

            // Hide the playback controls while the gesture is shown
            if (VideoPlayActivity1.bottomControl.getVisibility() == View.VISIBLE || VideoPlayActivity1.titleContainer.getVisibility() == View.VISIBLE) {
              VideoPlayActivity1.updatePlayButton();
              VideoPlayActivity1.bottomControl.setVisibility(View.INVISIBLE);
              VideoPlayActivity1.titleContainer.setVisibility(View.INVISIBLE);
            }
            this.owner.zoomText.setVisibility(8);
            VideoPlayActivity1.brightnessIcon.setVisibility(0);
            VideoPlayActivity1.brightnessSeek.setVisibility(0);
            VideoPlayActivity1.volumeIcon.setVisibility(8);
            VideoPlayActivity1.volumeSeek.setVisibility(8);
            VideoPlayActivity1.forwardLayout.setVisibility(8);
            VideoPlayActivity1.forwardText.setVisibility(8);
            VideoPlayActivity1 videoPlayActivity1 = this.owner;
            videoPlayActivity1.brightnessMode = true;
            videoPlayActivity1.volumeMode = false;
            videoPlayActivity1.seekMode = false;
            videoPlayActivity1.gestureIdle = false;
            if (Build.VERSION.SDK_INT >= 23) {
              // From API 23, changing brightness needs write-settings permission; without it the
              // user is asked instead.
              if (!Settings.System.canWrite(this.owner.getApplicationContext())) {
                this.owner.showWriteSettingsDialog();
              } else if (f4 > 0.0f) {
                this.owner.decreaseBrightness();
              } else if (f4 < 0.0f) {
                this.owner.increaseBrightness();
              }
            } else if (f4 > 0.0f) {
              this.owner.decreaseBrightness();
            } else if (f4 < 0.0f) {
              this.owner.increaseBrightness();
            }
          } else if (this.owner.volumeMode) {
            // Hide the playback controls while the gesture is shown
            if (VideoPlayActivity1.bottomControl.getVisibility() == View.VISIBLE || VideoPlayActivity1.titleContainer.getVisibility() == View.VISIBLE) {
              VideoPlayActivity1.updatePlayButton();
              VideoPlayActivity1.bottomControl.setVisibility(View.INVISIBLE);
              VideoPlayActivity1.titleContainer.setVisibility(View.INVISIBLE);
            }
            this.owner.zoomText.setVisibility(8);
            VideoPlayActivity1.volumeIcon.setVisibility(0);
            VideoPlayActivity1.volumeSeek.setVisibility(0);
            VideoPlayActivity1.brightnessIcon.setVisibility(8);
            VideoPlayActivity1.brightnessSeek.setVisibility(8);
            VideoPlayActivity1.forwardLayout.setVisibility(8);
            VideoPlayActivity1.forwardText.setVisibility(8);
            VideoPlayActivity1 videoPlayActivity12 = this.owner;
            videoPlayActivity12.brightnessMode = false;
            videoPlayActivity12.volumeMode = true;
            videoPlayActivity12.seekMode = false;
            videoPlayActivity12.gestureIdle = false;
            if (f4 > 0.0f) {
              this.owner.decreaseVolume(abs2);
            } else if (f4 < 0.0f) {
              this.owner.increaseVolume(abs2);
            }
          }
        } else if (this.owner.seekMode) {

          // Hide the playback controls while the gesture is shown
          if (VideoPlayActivity1.bottomControl.getVisibility() == View.VISIBLE || VideoPlayActivity1.titleContainer.getVisibility() == View.VISIBLE) {
            VideoPlayActivity1.updatePlayButton();
            VideoPlayActivity1.bottomControl.setVisibility(View.INVISIBLE);
            VideoPlayActivity1.titleContainer.setVisibility(View.INVISIBLE);
          }
          this.owner.zoomText.setVisibility(8);
          VideoPlayActivity1.brightnessIcon.setVisibility(8);
          VideoPlayActivity1.brightnessSeek.setVisibility(8);
          VideoPlayActivity1.volumeIcon.setVisibility(8);
          VideoPlayActivity1.volumeSeek.setVisibility(8);
          VideoPlayActivity1.forwardLayout.setVisibility(0);
          VideoPlayActivity1.forwardText.setVisibility(0);

          VideoPlayActivity1 videoPlayActivity13 = this.owner;
          videoPlayActivity13.brightnessMode = false;
          videoPlayActivity13.volumeMode = false;
          videoPlayActivity13.seekMode = true;
          videoPlayActivity13.gestureIdle = false;
          // Audio is muted while scrubbing and restored on ACTION_UP.
          VideoPlayActivity1.mediaPlayer.setVolume(0.0f, 0.0f);
          if (f3 > 0.0f) {
            VideoPlayActivity1.seekForward(abs);
          } else if (f3 < 0.0f) {
            VideoPlayActivity1.seekBackward(abs);
          }
        }
        this.owner.touchStartX = x;
        this.owner.touchStartY = y;
        break;

    }


    return true;
  }
}
