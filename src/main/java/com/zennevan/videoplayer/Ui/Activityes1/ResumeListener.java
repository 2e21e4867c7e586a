/*
 * Reloads the video at the owner's currentIndex and continues it from the position stored under
 * "duration" plus that index. Both progress bars are set to the same point. It then starts the
 * owner's runnable on a new thread and updates the play button. Any IOException skips the
 * remaining steps and shows the playback error.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.content.DialogInterface;
import android.util.Log;

import com.zennevan.videoplayer.Extra1.PrefsUtils;

import java.io.IOException;

final class ResumeListener implements DialogInterface.OnClickListener {

  final VideoPlayActivity1 owner;

  ResumeListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    try {
      // When the player is null, the reset, load and prepare steps are not run.
      if ( VideoPlayActivity1.mediaPlayer != null) {
         // reset clears the previous source, so setDataSource can be called again on the same
         // player.
         VideoPlayActivity1.mediaPlayer.reset();
         VideoPlayActivity1.mediaPlayer.setDataSource(this.owner.videoList.get(this.owner.currentIndex).path);
         VideoPlayActivity1.mediaPlayer.setDisplay(this.owner.surfaceHolder);
        Log.d(this.owner.tag, "intentData: " + this.owner.currentIndex + "     " + this.owner.videoList.get(this.owner.currentIndex).path);
         // prepare loads the file synchronously, so getDuration and seekTo below work on the new
         // video.
         VideoPlayActivity1.mediaPlayer.prepare();
      }
      VideoPlayActivity1.surfaceView.requestFocus();
      // The bars get this video's length first, so the stored position is not cut to an old one.
      VideoPlayActivity1.mainProgressSeek.setMax ( VideoPlayActivity1.mediaPlayer.getDuration());
      VideoPlayActivity1.secondProgressSeek.setMax ( VideoPlayActivity1.mediaPlayer.getDuration());
      // getIntPrefOrZero yields 0 when no position was stored, so a video never played before
      // starts at its beginning.
      VideoPlayActivity1.mainProgressSeek.setProgress(PrefsUtils.getIntPrefOrZero(this.owner.getApplicationContext(), "duration" + this.owner.currentIndex));
      VideoPlayActivity1.secondProgressSeek.setProgress(PrefsUtils.getIntPrefOrZero(this.owner.getApplicationContext(), "duration" + this.owner.currentIndex));
       VideoPlayActivity1.mediaPlayer.seekTo(PrefsUtils.getIntPrefOrZero(this.owner.getApplicationContext(), "duration" + this.owner.currentIndex));
      // The owner is a Runnable; every confirmed resume starts a new thread running it.
      new Thread(this.owner).start();
      VideoPlayActivity1.updatePlayButton();
    } catch (IOException e) {
      // On IOException every step after the failing call is skipped and the error is shown.
      e.printStackTrace();
      this.owner.showPlaybackError();
    }
  }
}
