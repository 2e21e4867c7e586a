/*
 * Drives the player's fast-forward button: it moves VideoPlayActivity1's static mediaPlayer five
 * seconds ahead, stopping at the duration, then shows the new position, formatted by
 * TimeFormatter, in the owner's currentTime label.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

import helpers.TimeFormatter;

final class FastForwardClickListener implements View.OnClickListener {
  /**
   * The owner is used only for its currentTime label.
   */
  final VideoPlayActivity1 owner;

  FastForwardClickListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void onClick(View view) {
    // Skips five seconds, clamped at the end: at 57000 of 60000 ms it seeks to 60000.
    if (VideoPlayActivity1.mediaPlayer.getCurrentPosition() + 5000 >= VideoPlayActivity1.mediaPlayer.getDuration()) {
       VideoPlayActivity1.mediaPlayer.seekTo(VideoPlayActivity1.mediaPlayer.getDuration());
    } else {
      VideoPlayActivity1.mediaPlayer.seekTo(VideoPlayActivity1.mediaPlayer.getCurrentPosition() + 5000);
    }
    this.owner.currentTime.setText(TimeFormatter.formatTime(VideoPlayActivity1.mediaPlayer.getCurrentPosition()));
  }
}
