/*
 * Flips the "AUTO_ROTATED1" string preference on each checkbox click and sets the box to the new
 * state, overriding the toggle the click already made.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

import com.zennevan.videoplayer.Extra1.PrefsUtils;

final class AutoRotateCheckListener implements View.OnClickListener {
    final SettingActivity11 activity;

    AutoRotateCheckListener(SettingActivity11 settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // The mapping is inverted: a stored "1" means unchecked, so it becomes "0" with the box
        // checked, which is how onCreate reads it.
        if (PrefsUtils.getStringPref(activity.getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
            activity.autoRotateCheck.setChecked(true);
            PrefsUtils.putStringPref(activity.getApplicationContext(),"AUTO_ROTATED1", "0");
            return;
        }
        activity.autoRotateCheck.setChecked(false);
        PrefsUtils.putStringPref(activity.getApplicationContext(),"AUTO_ROTATED1", "1");
    }
}
