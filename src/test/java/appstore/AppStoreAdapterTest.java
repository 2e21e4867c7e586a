/*
 * Checks under Robolectric that both app-store adapters show a three-app list as 120 rows. Each
 * row position is mapped back onto the list, and the row's name and icon views are filled, also
 * when an old row view is passed in for reuse.
 */
package appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevan.videoplayer.R;

import common.AppItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppStoreAdapterTest {

    @Test
    public void bothListsRepeatTheAppsFortyTimesWithNameAndIcon() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Writes a real 8x8 PNG to the cache, so each item's icon path points at a decodable file.
        File icon = new File(activity.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<AppItem> apps = new ArrayList<>();
        for (String name : new String[]{"Alpha", "Beta", "Gamma"}) {
            AppItem app = new AppItem();
            app.name = name;
            app.icon = icon.getPath();
            apps.add(app);
        }

        for (BaseAdapter adapter : new BaseAdapter[]{new AppStoreAdapter(activity, apps), new AppStoreBackAdapter(activity, apps)}) {
            // Three apps repeated forty times give 120.
            assertEquals(120, adapter.getCount());
            View row = adapter.getView(7, null, new FrameLayout(activity));
            // Position 7 is 7 % 3 = 1, the second app.
            assertEquals("Beta", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.imglogo)).getDrawable());
            // Reuses the row from position 7 as convertView; position 2 maps to the third app, so
            // stale text would show here.
            row = adapter.getView(2, row, new FrameLayout(activity));
            assertEquals("Gamma", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
        }
    }
}
