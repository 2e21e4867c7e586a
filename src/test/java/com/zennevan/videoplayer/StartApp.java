package com.zennevan.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevan.videoplayer.Ui.Activityes1.VideoPlayActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on Robolectric, its host here: `mvn -q test -Dtest=StartApp`. The host makes
 * three small videos in two folders, then the launcher from the manifest opens; the example
 * prints the folder rows, taps the first folder, prints its video rows, taps the first video and
 * prints what the player shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.video("DCIM/", "clip.mp4", 9000, 2048);
        Host.video("Movies/", "holiday.mp4", 65000, 1536);
        Host.video("Movies/", "concert.mp4", 3725000, 5 * 1024 * 1024);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity main = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        RecyclerView folders = main.findViewById(R.id.folder_list);
        System.out.println("== " + label(main, R.id.title));
        print(folders);

        folders.getChildAt(0).findViewById(R.id.rootview).performClick();
        Activity list = open(main);
        RecyclerView videos = list.findViewById(R.id.Image_recyclerview2);
        System.out.println("== " + label(list, R.id.tv_tital));
        print(videos);

        videos.getChildAt(0).findViewById(R.id.mainlayout).performClick();
        Activity player = open(list);
        Host.surfaceCreated(VideoPlayActivity1.surfaceView);
        // The player's labels follow playback once a second.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== Player: " + label(player, R.id.title) + "  " + label(player, R.id.current)
                + " / " + label(player, R.id.total));
    }

    private static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each row: its visible texts, left to right and top to bottom.
     */
    private static void print(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            StringBuilder line = new StringBuilder("  ");
            texts(rows.getChildAt(i), line);
            System.out.println(line);
        }
    }

    private static void texts(View view, StringBuilder line) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            line.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }
}
