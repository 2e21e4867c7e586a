/*
 * Handles a click on the last-played row by flipping the "last_played" preference and the checkbox
 * together, so tapping the row acts like tapping the box.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

import com.zennevan.videoplayer.Extra1.PrefsUtils;

final class LastPlayLayoutListener implements View.OnClickListener {
    final SettingActivity11 activity;

    LastPlayLayoutListener(SettingActivity11 settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only an exact "1" counts as on here; any other stored value turns the option on and
        // writes "1".
        if (PrefsUtils.getStringPref(activity.getApplicationContext(), "last_played").equals("1")) {
            activity.lastPlayedCheck.setChecked(false);
            PrefsUtils.putStringPref(activity.getApplicationContext(), "last_played", "0");
            return;
        }
        activity.lastPlayedCheck.setChecked(true);
        PrefsUtils.putStringPref(activity.getApplicationContext(), "last_played", "1");
    }
}
