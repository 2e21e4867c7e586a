package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

final class VideoPlayActivity1$3$1 implements View.OnClickListener {
  final VideoPlayActivity1$3 owner;

  VideoPlayActivity1$3$1(VideoPlayActivity1$3 videoPlayActivity1$3) {
    this.owner = videoPlayActivity1$3;
  }

  @Override
  public final void onClick(View view) {
    // Cancel closes the screenshot dialog without saving the frame.
    this.owner.owner.dialog.dismiss();
  }
}
