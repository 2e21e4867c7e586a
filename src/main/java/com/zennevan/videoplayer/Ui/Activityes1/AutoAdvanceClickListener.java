/*
 * Turns the automatic advance mode on or off with each click on a view, and shows the activity's
 * backFrame only while the mode is off.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

final class AutoAdvanceClickListener implements View.OnClickListener {

  final VideoPlayActivity1 owner;

  AutoAdvanceClickListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void onClick(View view) {
    boolean autoAdvance;
    // The flag is read before it is flipped, so the frame's visibility and the new flag value
    // always come out opposite: on turns the frame GONE, off makes it VISIBLE.
    if (this.owner.autoAdvance) {
      this.owner.backFrame.setVisibility(View.VISIBLE);
      autoAdvance = false;
    } else {
      this.owner.backFrame.setVisibility(View.GONE);
      autoAdvance = true;
    }
    this.owner.autoAdvance = autoAdvance;
  }
}
