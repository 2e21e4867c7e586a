/*
 * Stand-in for the image loader. a(Activity) or b(Context) starts a request, a(String) names what
 * to show, a(f_2) sets options and a(ImageView) loads it into the view: a local image file
 * decoded, a local video file's frame, or a URL read off the main thread.
 */
package ak;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import bg.f_2;

public class c_2 {

    private String source;
    private f_2 options = new f_2();

    public static c_2 a(Activity activity) {
        return new c_2();
    }

    public static c_2 b(Context context) {
        return new c_2();
    }

    /**
     * Asks for a bitmap; every request here gives one.
     */
    public c_2 d() {
        return this;
    }

    public c_2 a(String source) {
        this.source = source;
        return this;
    }

    public c_2 a(f_2 options) {
        this.options = options;
        return this;
    }

    public void a(final ImageView view) {
        if (options.centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (source == null) {
            return;
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = new URL(source).openStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                show(view, bitmap);
                            }
                        });
                    } catch (Exception e) {
                        // Nothing to show.
                    }
                }
            }).start();
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(source);
                bitmap = retriever.getFrameAtTime();
            } catch (Exception e) {
                // Not a video either.
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    // Already released.
                }
            }
        }
        show(view, bitmap);
    }

    private static void show(ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
