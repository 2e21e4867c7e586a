/*
 * Shows a settings screen with two checkboxes and their rows, where each box and each row has a
 * listener that reads and flips a string preference. The resume row opens a single-choice dialog
 * that stores the picked index. onCreate fills the checkbox fields and sets each box from its
 * preference before any listener can use those fields. Pressing back returns the changed flag to
 * the caller.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.zennevan.videoplayer.Extra1.PrefsUtils;
import com.zennevan.videoplayer.R;

import dialogs.Dialog;

/**
 * Settings screen with two toggles and a resume choice. Each is stored as a string preference
 * through PrefsUtils.
 */
public class SettingActivity11 extends AppCompatActivity {

    RelativeLayout lastPlayLayout;
    RelativeLayout autoRotateLayout;
    RelativeLayout resumeLayout;
    CheckBox lastPlayedCheck;
    CheckBox autoRotateCheck;
    /**
     * Returned to the caller as the "a" extra when back is pressed.
     */
    boolean changed = false;

    @Override
    public void onBackPressed() {
        Log.d("TAG", "onBackPressed: " + changed);
        Intent intent = new Intent();
        intent.putExtra("a",changed);
        // The caller reads the "a" extra. Only the back key sets a result; the iv_back button
        // finishes without one, so the caller then gets RESULT_CANCELED.
        setResult(RESULT_OK, intent);
        // Called after setResult so that the result is in place when the activity finishes.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingActivity11.this.finish();
            }

        });
        this.lastPlayLayout = (RelativeLayout) findViewById(R.id.last_play);
        // The auto-rotate row and box use the folder_layout and check_folders ids.
        this.autoRotateLayout = (RelativeLayout) findViewById(R.id.folder_layout);
        this.lastPlayedCheck = (CheckBox) findViewById(R.id.last_check);
        this.autoRotateCheck = (CheckBox) findViewById(R.id.check_folders);
        this.resumeLayout = (RelativeLayout) findViewById(R.id.resume_layout);
        // Only "0" shows the box unchecked; the listeners write only "1" or "0", so the screen and
        // the preference agree.
        if (PrefsUtils.getStringPref(getApplicationContext(), "last_played").equals("0")) {
            this.lastPlayedCheck.setChecked(false);
        } else {
            this.lastPlayedCheck.setChecked(true);
        }
        // "0" means the auto-rotate option is checked
        if (PrefsUtils.getStringPref(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            this.autoRotateCheck.setChecked(true);
        } else {
            this.autoRotateCheck.setChecked(false);
        }
        this.lastPlayedCheck.setOnClickListener(new LastPlayedCheckListener(this));

        // The row and the box each get their own listener keyed to the same preference, so
        // clicking either one keeps them in step.
        this.lastPlayLayout.setOnClickListener(new LastPlayLayoutListener(this));
        this.autoRotateCheck.setOnClickListener(new AutoRotateCheckListener(this));

        this.autoRotateLayout.setOnClickListener(new AutoRotateLayoutListener(this));

        this.resumeLayout.setOnClickListener(new ResumeClickListener());
    }

    final class ResumeClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            // The stored "SHOW_RESUME1" value is parsed as the index of the preselected choice, so
            // it must hold a decimal integer string.
            new Dialog.Builder(SettingActivity11.this).title("Resume").prepareList().onButton(new ResumeDismissListener())
                    .singleChoice(Integer.parseInt(PrefsUtils.getStringPref(SettingActivity11.this.getApplicationContext(), "SHOW_RESUME1")),new ResumeChoiceListener()).show();
        }

        final class ResumeChoiceListener implements Dialog.ChoiceCallback {

            @Override
            public final boolean onSelection(int i) {
                // Stores the picked index as a string, which the next dialog parses back to
                // preselect the same choice.
                PrefsUtils.putStringPref(SettingActivity11.this.getApplicationContext(), "SHOW_RESUME1", String.valueOf(i));
                return true;
            }
        }

        final class ResumeDismissListener implements Dialog.ButtonCallback {

            @Override
            public final void onClick(Dialog dialog) {
                // The button only closes the dialog; the choice is already saved in onSelection.
                dialog.dismiss();
            }
        }
    }
}
