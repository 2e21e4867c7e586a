/*
 * Tests the settings screen under Robolectric, opened the way the app opens it: from the folder
 * screen's settings button, with the very intent that screen started for a result. The tests check
 * three things: each toggle writes "1" or "0" to the shared prefs from either its checkbox or its
 * row, the resume dialog saves a pick at once and closes on OK, and back finishes with RESULT_OK
 * and the "a" extra.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import com.zennevan.videoplayer.Extra1.PrefsUtils;
import com.zennevan.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivity11Test {

    private static SettingActivity11 openSettings() {
        MainActivity1 main = Robolectric.setupActivity(MainActivity1.class);
        main.findViewById(R.id.settings).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Confirms that the settings button targets this screen before the screen is built from
        // that intent.
        assertEquals(SettingActivity11.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity11.class, started.intent).setup().get();
    }

    @Test
    public void togglesWriteTheSharedPrefs() {
        SettingActivity11 activity = openSettings();
        CheckBox lastPlayed = activity.findViewById(R.id.last_check);
        CheckBox autoRotate = activity.findViewById(R.id.check_folders);
        // lastPlayed starts unchecked and autoRotate starts checked.
        assertFalse(lastPlayed.isChecked());
        assertTrue(autoRotate.isChecked());

        lastPlayed.performClick();
        assertTrue(lastPlayed.isChecked());
        assertEquals("1", PrefsUtils.getStringPref(activity, "last_played"));
        // A tap on the whole row toggles the same box back and writes "0".
        activity.findViewById(R.id.last_play).performClick();
        assertFalse(lastPlayed.isChecked());
        assertEquals("0", PrefsUtils.getStringPref(activity, "last_played"));

        autoRotate.performClick();
        assertFalse(autoRotate.isChecked());
        // This pref runs the other way round: unchecking autoRotate stores "1" and checking it
        // stores "0".
        assertEquals("1", PrefsUtils.getStringPref(activity, "AUTO_ROTATED1"));
        activity.findViewById(R.id.folder_layout).performClick();
        assertTrue(autoRotate.isChecked());
        assertEquals("0", PrefsUtils.getStringPref(activity, "AUTO_ROTATED1"));
    }

    @Test
    public void resumeChoiceIsSavedAtOnceAndTheButtonCloses() {
        SettingActivity11 activity = openSettings();

        activity.findViewById(R.id.resume_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // The list holds the two entries of the resume_choices array, with the first checked on
        // opening.
        assertEquals(2, choices.getCount());
        assertEquals(0, choices.getCheckedItemPosition());

        // Picking row 1 saves "1" at once, before OK is pressed.
        shadowOf(choices).performItemClick(1);
        assertEquals("1", PrefsUtils.getStringPref(activity, "SHOW_RESUME1"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.resume_layout).performClick();
        // Reopening marks row 1, so the dialog takes its checked row from the saved pref.
        assertEquals(1, ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void backAnswersOkWithItsFlag() {
        SettingActivity11 activity = openSettings();

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Only the presence of "a" is checked, not its value.
        assertTrue(result.hasExtra("a"));
    }
}
