/*
 * Closes the playing activity as soon as the dialog it listens to is cancelled.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.content.DialogInterface;
import android.util.Log;

final class CloseOnCancelListener implements DialogInterface.OnCancelListener {

  final VideoPlayActivity1 owner;

  CloseOnCancelListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    Log.e("dialogcancle", "dialogcancle");
    // Finishing here leaves the player screen instead of showing it with nothing loaded.
    this.owner.finish();
  }
}
