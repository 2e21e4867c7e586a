/*
 * On click, restarts the countdown that hides the controls and switches the owner to its next
 * scale mode through changeScaleMode. The zoomMode value is logged before the switch.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.util.Log;
import android.view.View;

final class ScaleModeClickListener implements View.OnClickListener {
  final VideoPlayActivity1 owner;

  ScaleModeClickListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void onClick(View view) {
    // The hide task is removed and posted again, so the delay counts from this click.
    VideoPlayActivity1.uiHandler.removeCallbacks(VideoPlayActivity1.hideControlsTask);
    VideoPlayActivity1.uiHandler.postDelayed(VideoPlayActivity1.hideControlsTask, this.owner.hideDelayMillis);
    Log.d(this.owner.tag, "onClick: countdsds  " + this.owner.zoomMode);
    this.owner.changeScaleMode();
  }
}
