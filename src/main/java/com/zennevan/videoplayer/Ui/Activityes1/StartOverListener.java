/*
 * Reloads the video at the owner's currentIndex and plays it from the start, with both progress
 * bars reset to 0. It then starts the owner's runnable on a new thread and updates the play
 * button.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.content.DialogInterface;
import android.util.Log;

import java.io.IOException;

final class StartOverListener implements DialogInterface.OnClickListener {
  final VideoPlayActivity1 owner;

  StartOverListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    try {
       // reset clears the previous source so setDataSource can be called again.
       VideoPlayActivity1.mediaPlayer.reset();

       VideoPlayActivity1.mediaPlayer.setDataSource(this.owner.videoList.get(this.owner.currentIndex).path);
      Log.d(this.owner.tag, "intentData: " + this.owner.currentIndex + "     " + this.owner.videoList.get(this.owner.currentIndex).path);
       VideoPlayActivity1.mediaPlayer.setDisplay(this.owner.surfaceHolder);
       VideoPlayActivity1.mediaPlayer.prepare();
    } catch (IOException e) {
      Log.e("TAG", "intentData:IOException " + e.getMessage());


      // On IOException the error is shown instead of the progress setup below.
      this.owner.showPlaybackError();
      e.printStackTrace();
      // Returning here skips the focus, progress and thread steps when the file can't be loaded.
      return;
    }
    VideoPlayActivity1.surfaceView.requestFocus();
    // Progress 0 fits any maximum, so setting it before setMax is harmless here.
    VideoPlayActivity1.mainProgressSeek.setProgress(0);
    VideoPlayActivity1.secondProgressSeek.setProgress(0);

    VideoPlayActivity1.mainProgressSeek.setMax( VideoPlayActivity1.mediaPlayer.getDuration());
    VideoPlayActivity1.secondProgressSeek.setMax( VideoPlayActivity1.mediaPlayer.getDuration());
    // Each confirmed start-over starts a new thread running the owner.
    new Thread(this.owner).start();
    VideoPlayActivity1.updatePlayButton();
  }
}
