/*
 * Grabs the video frame at the current playback position and shows it in a dialog that can't be
 * dismissed with back or an outside tap. Its save button passes the frame to the owner's
 * saveScreenshot and closes the dialog; its cancel button only closes it. The frame and the dialog
 * are kept in the owner's fields, where both button listeners read them.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevan.videoplayer.R;

import java.io.IOException;

final class ScreenshotClickListener implements View.OnClickListener {

  final VideoPlayActivity1 owner;

  ScreenshotClickListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void onClick(View view) {
    int currentPosition = VideoPlayActivity1.mediaPlayer.getCurrentPosition();
    // A new retriever is opened on the current file for each click and released as soon as the
    // frame has been taken.
    this.owner.metadataRetriever = new MediaMetadataRetriever();
    this.owner.metadataRetriever.setDataSource(this.owner.videoList.get(this.owner.currentIndex).path);
    // The player reports milliseconds but getFrameAtTime takes microseconds, so 2500 ms becomes
    // 2500000; the 1000L keeps the product from overflowing an int past about 35.8 minutes.
    this.owner.screenshot = this.owner.metadataRetriever.getFrameAtTime(currentPosition * 1000L);
    try {
      this.owner.metadataRetriever.release();
    } catch (IOException e) {
      e.printStackTrace();
    }
    this.owner.dialog = new Dialog(this.owner);
    this.owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // With cancel turned off, only the two buttons below can close the dialog.
    this.owner.dialog.setCancelable(false);
    this.owner.dialog.setContentView(R.layout.screenshot_dialog);
    ((ImageView) this.owner.dialog.findViewById(R.id.img_ss)).setImageBitmap(this.owner.screenshot);
    ((TextView) this.owner.dialog.findViewById(R.id.txt_cancel)).setOnClickListener(new CancelClickListener(this));
    ((TextView) this.owner.dialog.findViewById(R.id.txt_save)).setOnClickListener(new ScreenshotSaver());
    this.owner.dialog.show();
  }

  /**
   * An inner class, so it reaches the activity through the outer listener's owner field.
   */
  final class ScreenshotSaver implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
      // Saves the frame stored on the owner when the dialog opened, then closes the dialog.
      owner.saveScreenshot(owner.screenshot);
      owner.dialog.dismiss();
    }
  }

  /**
   * Static, so it gets the outer listener passed in and goes through two owner fields to reach the
   * dialog.
   */
  static final class CancelClickListener implements View.OnClickListener {
    final ScreenshotClickListener owner;

    CancelClickListener(ScreenshotClickListener screenshotClickListener) {
      this.owner = screenshotClickListener;
    }

    @Override
    public final void onClick(View view) {
      this.owner.owner.dialog.dismiss();
    }
  }
}
