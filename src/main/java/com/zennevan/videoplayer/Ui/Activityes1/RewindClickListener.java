/*
 * Drives the player's rewind button: it moves the static mediaPlayer five seconds back, stopping
 * at zero, then shows the new position in the owner's currentTime label.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

import helpers.TimeFormatter;

final class RewindClickListener implements View.OnClickListener {
  final VideoPlayActivity1 owner;

  RewindClickListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void onClick(View view) {
    // Rewinds five seconds, clamped at the start: 3200 ms goes to 0, and 12000 ms goes to 7000.
    if (VideoPlayActivity1.mediaPlayer.getCurrentPosition() <= 5000) {
      VideoPlayActivity1.mediaPlayer.seekTo(0);
    } else {
      VideoPlayActivity1.mediaPlayer.seekTo(VideoPlayActivity1.mediaPlayer.getCurrentPosition() - 5000);
    }
    // The label is filled from the player's position read after the seek.
    this.owner.currentTime.setText(TimeFormatter.formatTime(VideoPlayActivity1.mediaPlayer.getCurrentPosition()));
  }
}
