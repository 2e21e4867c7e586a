/*
 * Toggles playback between playing and paused on click, and restarts the hide-controls countdown
 * so the controls stay visible after a tap.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
  final VideoPlayActivity1 owner;

  PlayPauseClickListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void onClick(View view) {
    VideoPlayActivity1.uiHandler.removeCallbacks(VideoPlayActivity1.hideControlsTask);
    VideoPlayActivity1.uiHandler.postDelayed(VideoPlayActivity1.hideControlsTask, this.owner.hideDelayMillis);
    // The current state decides the action: a playing video is paused and a paused or stopped one
    // is started.
    if (VideoPlayActivity1.mediaPlayer.isPlaying()) {
      VideoPlayActivity1.mediaPlayer.pause();

    } else {

      VideoPlayActivity1.mediaPlayer.start();
    }
    // Runs after the state change so the button shows the new state.
    VideoPlayActivity1.updatePlayButton();
  }
}
