package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

final class AutoAdvanceClickListener implements View.OnClickListener {

  final VideoPlayActivity1 owner;

  AutoAdvanceClickListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void onClick(View view) {
    // Flips autoAdvance; backFrame is shown when the flag becomes false and hidden when it becomes
    // true.
    boolean z;
    if (this.owner.autoAdvance) {
      VideoPlayActivity1 videoPlayActivity1 = this.owner;
      videoPlayActivity1.backFrame.setVisibility(View.VISIBLE);
      z = false;
    } else {
      this.owner.backFrame.setVisibility(View.GONE);
      z = true;
    }
    this.owner.autoAdvance = z;
  }
}
