package com.zennevan.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;

import com.zennevan.videoplayer.Extra1.ResizeSurfaceView1;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The host's part under Robolectric: video files on the device, listed in Robolectric's MediaStore,
 * the media player's knowledge of their durations, and a surface coming up.
 */
public final class Host {

    private static long made;

    /**
     * Lists a video in MediaStore under the folder (a path under external storage such as
     * "Movies/"), writes a small file where MediaStore puts it, and tells the media player its
     * duration (0: a file it can't read). Lets the app read videos.
     */
    public static File video(String folder, String name, int durationMs, int sizeBytes) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.RELATIVE_PATH, folder);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(folder.hashCode()));
        values.put(MediaStore.Video.Media.SIZE, sizeBytes);
        values.put(MediaStore.Video.Media.WIDTH, 1280);
        values.put(MediaStore.Video.Media.HEIGHT, 720);
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // One second apart, so that the newest-first order is the reverse of the order made.
        ContentValues added = new ContentValues();
        added.put(MediaStore.Video.Media.DATE_ADDED, 1700000000L + made++);
        resolver.update(uri, added, null, null);
        File file;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[sizeBytes]);
        }
        if (durationMs > 0) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        return file;
    }

    /**
     * The surface of the player's view comes up, as the window system would report it, and the
     * main thread handles what that set going.
     */
    public static void surfaceCreated(ResizeSurfaceView1 view) {
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device's equalizer (robolectric.properties names it): bands range from -1500 to 1500
     * millibels and read 0 until set, where Robolectric's own has a 0..0 range and can't read a
     * band that was never set. With refuse set, the device has no equalizer to give: creating one
     * fails on the band count, which it reads first.
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {

        public static boolean refuse;

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            switch (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0)) {
                case Equalizer.PARAM_NUM_BANDS:
                    if (refuse) {
                        throw new UnsupportedOperationException("Effect library not loaded");
                    }
                    return super.getDefaultParameter(parameter);
                case Equalizer.PARAM_LEVEL_RANGE:
                    return Optional.of(levels((short) -1500, (short) 1500));
                case Equalizer.PARAM_BAND_LEVEL:
                    return Optional.of(levels((short) 0));
                default:
                    return super.getDefaultParameter(parameter);
            }
        }

        private static ByteBuffer levels(short... values) {
            ByteBuffer buffer = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
            for (short value : values) {
                buffer.putShort(value);
            }
            buffer.flip();
            return buffer;
        }
    }
}
