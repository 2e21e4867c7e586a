/*
 * Turns touch gestures on the video view into brightness, volume and seek changes, and also passes
 * every event to the owner's gesture and scale detectors. A down event records the start point.
 * Move events choose a gesture by direction and screen half. An up event hides all gesture
 * overlays, unmutes the player and sets every mode flag back to true. The four flags lock a
 * gesture to one mode: once a move picks brightness, volume or seek, the other flags go false, so
 * the other branches stay inactive until the finger lifts.
 */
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
    // Both detectors see every event before the switch, so taps, flings and pinches are noticed
    // along with the swipe handling below.
    this.owner.gestureDetector.onTouchEvent(motionEvent);
    float x = motionEvent.getX();
    float y = motionEvent.getY();
    this.owner.scaleDetector.onTouchEvent(motionEvent);
    int action = motionEvent.getAction();

    switch (action){
      case MotionEvent.ACTION_DOWN:

        // The start point is kept both as float, for the move deltas, and as int, for the slop
        // check on release.
        this.owner.touchStartX = x;
        this.owner.touchStartY = y;
        this.owner.touchStartIntX = (int) x;
        this.owner.touchStartIntY = (int) y;
        break;



      case MotionEvent.ACTION_UP:
        try {
          // Restores full volume, since a seek swipe mutes the player while it runs.
          VideoPlayActivity1.mediaPlayer.setVolume(1.0f, 1.0f);
          // All four flags go back to true so the next gesture can pick any mode again.
          this.owner.brightnessMode = true;
          this.owner.volumeMode = true;
          this.owner.seekMode = true;
          this.owner.gestureIdle = true;
          this.owner.zoomText.setVisibility(View.GONE);
          VideoPlayActivity1.brightnessIcon.setVisibility(View.GONE);
          VideoPlayActivity1.brightnessSeek.setVisibility(View.GONE);
          VideoPlayActivity1.volumeIcon.setVisibility(View.GONE);
          VideoPlayActivity1.volumeSeek.setVisibility(View.GONE);
          VideoPlayActivity1.forwardLayout.setVisibility(View.GONE);
          VideoPlayActivity1.forwardText.setVisibility(View.GONE);
          // Compares the release point with the int start point, so a finger that moved more than
          // touchSlop on either axis counts as a drag.
          if (Math.abs(x - this.owner.touchStartIntX) > this.owner.touchSlop || Math.abs(y - this.owner.touchStartIntY) > this.owner.touchSlop) {
            this.owner.tapMode = false;
          }
          this.owner.touchStartX = 0.0f;
          this.owner.touchStartY = 0.0f;
          this.owner.touchStartIntX = 0;
          this.owner.tapMode = true;
        } catch (Exception e) {
          this.owner.finish();
        }
        break;



      case MotionEvent.ACTION_MOVE:

        boolean vertical;
        // Deltas are measured from the last handled point, not from the down point, since the
        // start point is moved forward at the end of each handled move.
        float dx = x - this.owner.touchStartX;
        float dy = y - this.owner.touchStartY;
        float absDx = Math.abs(dx);
        float absDy = Math.abs(dy);
        // Vertical swipes change brightness or volume, horizontal swipes seek
        if (absDx > this.owner.touchSlop && absDy > this.owner.touchSlop) {
          vertical = absDx < absDy;
        } else if (absDx < this.owner.touchSlop && absDy > this.owner.touchSlop) {
          vertical = true;
        } else if (absDx > this.owner.touchSlop && absDy < this.owner.touchSlop) {
          vertical = false;
        } else {
          // Returns without moving the start point, so small moves add up until one axis passes
          // the slop; with a slop of 10, moves of 6 and then 6 more give 12 on the second event. A
          // delta exactly equal to touchSlop passes none of the tests and also lands here.
          return true;
        }

        if (vertical) {
          // Vertical swipes on the left half of the screen control brightness; once volume is
          // chosen, brightnessMode is false and this branch is skipped.
          if (x < this.owner.screenWidth / 2.0f && this.owner.brightnessMode) {

            // Hide the playback controls while the gesture is shown
            if (VideoPlayActivity1.bottomControl.getVisibility() == View.VISIBLE || VideoPlayActivity1.titleContainer.getVisibility() == View.VISIBLE) {
              VideoPlayActivity1.updatePlayButton();
              VideoPlayActivity1.bottomControl.setVisibility(View.INVISIBLE);
              VideoPlayActivity1.titleContainer.setVisibility(View.INVISIBLE);
            }
            this.owner.zoomText.setVisibility(View.GONE);
            VideoPlayActivity1.brightnessIcon.setVisibility(View.VISIBLE);
            VideoPlayActivity1.brightnessSeek.setVisibility(View.VISIBLE);
            VideoPlayActivity1.volumeIcon.setVisibility(View.GONE);
            VideoPlayActivity1.volumeSeek.setVisibility(View.GONE);
            VideoPlayActivity1.forwardLayout.setVisibility(View.GONE);
            VideoPlayActivity1.forwardText.setVisibility(View.GONE);
            this.owner.brightnessMode = true;
            this.owner.volumeMode = false;
            this.owner.seekMode = false;
            this.owner.gestureIdle = false;
            // From Android 6.0 on, changing system brightness needs the write-settings permission,
            // so without it the permissions dialog is shown instead of a change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              if (!Settings.System.canWrite(this.owner.getApplicationContext())) {
                this.owner.showWriteSettingsDialog();
              } else if (dy > 0.0f) {
                this.owner.decreaseBrightness();
              } else if (dy < 0.0f) {
                this.owner.increaseBrightness();
              }
            } else if (dy > 0.0f) {
              this.owner.decreaseBrightness();
            } else if (dy < 0.0f) {
              this.owner.increaseBrightness();
            }
          } else if (this.owner.volumeMode) {
            // Hide the playback controls while the gesture is shown
            if (VideoPlayActivity1.bottomControl.getVisibility() == View.VISIBLE || VideoPlayActivity1.titleContainer.getVisibility() == View.VISIBLE) {
              VideoPlayActivity1.updatePlayButton();
              VideoPlayActivity1.bottomControl.setVisibility(View.INVISIBLE);
              VideoPlayActivity1.titleContainer.setVisibility(View.INVISIBLE);
            }
            this.owner.zoomText.setVisibility(View.GONE);
            VideoPlayActivity1.volumeIcon.setVisibility(View.VISIBLE);
            VideoPlayActivity1.volumeSeek.setVisibility(View.VISIBLE);
            VideoPlayActivity1.brightnessIcon.setVisibility(View.GONE);
            VideoPlayActivity1.brightnessSeek.setVisibility(View.GONE);
            VideoPlayActivity1.forwardLayout.setVisibility(View.GONE);
            VideoPlayActivity1.forwardText.setVisibility(View.GONE);
            this.owner.brightnessMode = false;
            this.owner.volumeMode = true;
            this.owner.seekMode = false;
            this.owner.gestureIdle = false;
            if (dy > 0.0f) {
              // The size of the vertical move is passed on, so a longer move changes the volume
              // more.
              this.owner.decreaseVolume(absDy);
            } else if (dy < 0.0f) {
              this.owner.increaseVolume(absDy);
            }
          }
        } else if (this.owner.seekMode) {

          // Hide the playback controls while the gesture is shown
          if (VideoPlayActivity1.bottomControl.getVisibility() == View.VISIBLE || VideoPlayActivity1.titleContainer.getVisibility() == View.VISIBLE) {
            VideoPlayActivity1.updatePlayButton();
            VideoPlayActivity1.bottomControl.setVisibility(View.INVISIBLE);
            VideoPlayActivity1.titleContainer.setVisibility(View.INVISIBLE);
          }
          this.owner.zoomText.setVisibility(View.GONE);
          VideoPlayActivity1.brightnessIcon.setVisibility(View.GONE);
          VideoPlayActivity1.brightnessSeek.setVisibility(View.GONE);
          VideoPlayActivity1.volumeIcon.setVisibility(View.GONE);
          VideoPlayActivity1.volumeSeek.setVisibility(View.GONE);
          VideoPlayActivity1.forwardLayout.setVisibility(View.VISIBLE);
          VideoPlayActivity1.forwardText.setVisibility(View.VISIBLE);

          this.owner.brightnessMode = false;
          this.owner.volumeMode = false;
          this.owner.seekMode = true;
          this.owner.gestureIdle = false;
          // Mutes the player while scrubbing; the up event restores volume.
          VideoPlayActivity1.mediaPlayer.setVolume(0.0f, 0.0f);
          // Moving right seeks forward and moving left seeks back, each by the horizontal distance
          // of this step.
          if (dx > 0.0f) {
            VideoPlayActivity1.seekForward(absDx);
          } else if (dx < 0.0f) {
            VideoPlayActivity1.seekBackward(absDx);
          }
        }
        // Moving the start point here makes the next delta cover only the move since this event.
        this.owner.touchStartX = x;
        this.owner.touchStartY = y;
        break;

    }


    // Consuming every event keeps the rest of the gesture coming to this listener.
    return true;
  }
}
