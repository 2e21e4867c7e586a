/*
 * When run, switches whether the player controls are shown or hidden.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

final class ToggleControlsTask implements Runnable {

  @Override
  public final void run() {
    VideoPlayActivity1.toggleControlsVisibility();
  }
}
