/*
 * Restarts the countdown that hides the playback controls on every touch of the view it is
 * attached to, so the controls stay up while the user keeps touching.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.MotionEvent;
import android.view.View;

final class HideCountdownTouchListener implements View.OnTouchListener {
  final VideoPlayActivity1 owner;

  HideCountdownTouchListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Removing the pending task before posting again keeps at most one hide task queued, so the
    // delay always counts from the latest touch.
    VideoPlayActivity1.uiHandler.removeCallbacks(VideoPlayActivity1.hideControlsTask);
    VideoPlayActivity1.uiHandler.postDelayed(VideoPlayActivity1.hideControlsTask, this.owner.hideDelayMillis);
    // Returning true consumes the touch, so this view receives the rest of the gesture.
    return true;
  }
}
