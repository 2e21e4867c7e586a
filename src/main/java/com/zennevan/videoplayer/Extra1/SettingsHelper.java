package com.zennevan.videoplayer.Extra1;

import android.content.Context;

/**
 * Reads the settings screen's toggles from the shared "ConnectPreferences" string prefs.
 */
public final class SettingsHelper
{
    private final Context context;

    public SettingsHelper(Context context)
    {
        this.context = context;
    }

    /**
     * The "last_played" toggle; the settings screen writes "1" when it is checked.
     */
    public boolean isEnabled()
    {
        return PrefsUtils.getStringPref(context, "last_played").equals("1");
    }

    /**
     * "AUTO_ROTATED1" is "0" (the default) when the player follows the sensor.
     */
    public boolean isAutoRotateEnabled()
    {
        return PrefsUtils.getStringPref(context, "AUTO_ROTATED1").equals("0");
    }
}
