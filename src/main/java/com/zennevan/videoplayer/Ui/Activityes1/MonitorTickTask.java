/*
 * Each run sends one empty message to the owner's monitorHandler, so that handler does the work on
 * its own thread.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

final class MonitorTickTask implements Runnable {
  final VideoPlayActivity1 owner;

  MonitorTickTask(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void run() {
    this.owner.monitorHandler.sendMessage(this.owner.monitorHandler.obtainMessage());
  }
}
