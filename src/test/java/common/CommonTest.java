/*
 * Robolectric tests over stored settings and data types: Prefs and PrefsUtils read and write the
 * application's shared preferences, VideoData is equal by path alone, and the running application
 * is the instance AppController1.getInstance returns.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zennevan.videoplayer.AppController1;
import com.zennevan.videoplayer.Extra1.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;

import videodata.VideoData;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    @Test
    public void prefsKeepStringsUnderTheAppName() {
        Application app = RuntimeEnvironment.getApplication();
        // Prefs is given the application first, because the static get and put calls below take no
        // context.
        Prefs.getInstance(app);
        // An absent key reads back as an empty string, not null.
        assertEquals("", Prefs.get("missing"));
        Prefs.put("theme", "dark");
        assertEquals("dark", Prefs.get("theme"));
        // Reading the file directly shows that put stores the value under the preferences named
        // "Video Player", mode 0 (MODE_PRIVATE).
        assertEquals("dark", app.getSharedPreferences("Video Player", 0).getString("theme", null));
    }

    @Test
    public void prefsUtilsDefaultsAndValues() {
        Application app = RuntimeEnvironment.getApplication();
        // Before any write, the same key gives 5 from getIntPref but 0 from getIntPrefOrZero, and
        // the string key gives "0".
        assertEquals(5, PrefsUtils.getIntPref(app, "size"));
        assertEquals(0, PrefsUtils.getIntPrefOrZero(app, "size"));
        assertEquals("0", PrefsUtils.getStringPref(app, "SHOW_RESUME1"));

        PrefsUtils.putIntPref(app, "size", 7);
        PrefsUtils.putStringPref(app, "SHOW_RESUME1", "1");
        assertEquals(7, PrefsUtils.getIntPref(app, "size"));
        assertEquals(7, PrefsUtils.getIntPrefOrZero(app, "size"));
        assertEquals("1", PrefsUtils.getStringPref(app, "SHOW_RESUME1"));
    }

    @Test
    public void videoDataIsEqualByPathAndPrintsItsFields() {
        VideoData a = new VideoData();
        a.path = "/m/a.mp4";
        a.title = "a.mp4";
        a.dateMillis = 42;
        VideoData b = new VideoData();
        b.path = "/m/a.mp4";
        b.title = "other";
        VideoData c = new VideoData();
        c.path = "/m/c.mp4";

        // a and b differ in title and date yet are equal, while a String holding the same path is
        // not.
        assertTrue(a.equals(b));
        assertFalse(a.equals(c));
        assertFalse(a.equals("/m/a.mp4"));
        // The set finds b only if hashCode agrees with equality by path.
        assertTrue(new HashSet<>(Collections.singletonList(a)).contains(b));
        assertTrue(a.toString().startsWith("Video_Data1{path='/m/a.mp4', title='a.mp4', duration=0,"));
        assertTrue(a.toString().contains(", date1=42,"));
    }

    @Test
    public void theApplicationIsTheController() {
        assertSame(RuntimeEnvironment.getApplication(), AppController1.getInstance());
    }
}
