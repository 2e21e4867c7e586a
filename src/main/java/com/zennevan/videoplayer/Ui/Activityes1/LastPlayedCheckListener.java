/*
 * Flips the "last_played" preference between "1" and "0" on each checkbox click and forces the box
 * to the new state after its own toggle.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

import com.zennevan.videoplayer.Extra1.PrefsUtils;

final class LastPlayedCheckListener implements View.OnClickListener {
    final SettingActivity11 activity;

    LastPlayedCheckListener(SettingActivity11 settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Example: a stored "1" becomes "0" with the box unchecked, and onCreate shows every value
        // except "0" as checked.
        if (PrefsUtils.getStringPref(activity.getApplicationContext(), "last_played").equals("1")) {
            activity.lastPlayedCheck.setChecked(false);
            PrefsUtils.putStringPref(activity.getApplicationContext(), "last_played", "0");
            return;
        }
        activity.lastPlayedCheck.setChecked(true);
        PrefsUtils.putStringPref(activity.getApplicationContext(), "last_played", "1");
    }
}
