package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;

import com.zennevan.videoplayer.Extra1.PrefsUtils;

/**
 * Row version of the auto-rotate toggle with the same inverted mapping, so both stay in step with one
 * preference.
 */
final class AutoRotateLayoutListener implements View.OnClickListener {
    final SettingActivity11 activity;

    AutoRotateLayoutListener(SettingActivity11 settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Stored "1" (unchecked) flips to "0" and checks the box; anything else flips to "1".
        if (PrefsUtils.getStringPref(activity.getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
            activity.autoRotateCheck.setChecked(true);
            PrefsUtils.putStringPref(activity.getApplicationContext(),"AUTO_ROTATED1", "0");
            return;
        }
        activity.autoRotateCheck.setChecked(false);
        PrefsUtils.putStringPref(activity.getApplicationContext(),"AUTO_ROTATED1", "1");
    }
}
