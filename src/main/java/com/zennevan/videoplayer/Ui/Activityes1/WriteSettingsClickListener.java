package com.zennevan.videoplayer.Ui.Activityes1;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screen where the user can let this app change system settings, after the user
 * accepts the dialog.
 */
final class WriteSettingsClickListener implements DialogInterface.OnClickListener {
  final VideoPlayActivity1 activity;

  WriteSettingsClickListener(VideoPlayActivity1 videoPlayActivity1) {
    activity = videoPlayActivity1;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The "package:" URI with this app's package name opens the permission screen for this app in
    // particular.
    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
    intent.setData(Uri.parse("package:" + activity.getPackageName()));
    // Starting the settings screen leaves the player; the permission is checked again on the next
    // brightness swipe.
    activity.startActivity(intent);
  }
}
