/*
 * A SurfaceView with a transparent pixel format that a pinch resizes. The constructor records the
 * screen size in pixels and builds a scale detector and a tap detector. During a pinch, the inner
 * scale listener starts from the size of the activity's static surface view and multiplies it by
 * each scale step. It writes the result to the surface's fixed buffer size and to the activity's
 * shared layout params, and hides the brightness, volume and forward overlays. It reads and writes
 * VideoPlayerActivity's static views, so that activity's onCreate must have run before any scale
 * event arrives.
 */
package com.zennevan.videoplayer.Extra1;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

public class ResizeSurfaceView1 extends SurfaceView
{
    /**
     * Screen size in pixels, read from the display metrics once in the constructor.
     */
    float screenHeight;
    float screenWidth;
    /**
     * Every scale callback resets isScaling, isZoomed and isResized to false and keepAspectRatio
     * to true.
     */
    boolean isZoomed;
    boolean isResized;
    boolean keepAspectRatio = true;
    Context context;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    boolean isScaling;
    private int touchMarginPx;

    public ResizeSurfaceView1(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        // 18dp converted to pixels, rounded
        this.touchMarginPx = (int)(18.0F * context.getResources().getDisplayMetrics().density + 0.5F);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        Context viewContext = context;
        DisplayMetrics displayMetrics = viewContext.getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        DisplayMetrics heightMetrics = context.getResources().getDisplayMetrics();
        this.screenHeight = heightMetrics.heightPixels;
        // A detector only sees touches passed to its onTouchEvent, and constructing one does not
        // attach it to the view.
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.gestureDetector = new GestureDetector(context, new TapListener());
    }

    /**
     * Sets the surface buffer to this size; when it differs from the view's bounds, the buffer is
     * scaled to fit them.
     */
    public final void setSurfaceSize(int width, int height)
    {
        getHolder().setFixedSize(width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Keeps the working size for one pinch: onScaleBegin seeds it and each onScale step multiplies
     * it.
     */
    final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener
    {
        private int height;
        private int width;

        private ScaleListener()
        {
        }

        @Override
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector)
        {
            ResizeSurfaceView1.this.isScaling = false;
            ResizeSurfaceView1.this.isZoomed = false;
            ResizeSurfaceView1.this.isResized = false;
            ResizeSurfaceView1.this.keepAspectRatio = true;
            VideoPlayerActivity.brightnessIcon.setVisibility(View.GONE);
            VideoPlayerActivity.brightnessSeek.setVisibility(View.GONE);
            VideoPlayerActivity.volumeIcon.setVisibility(View.GONE);
            VideoPlayerActivity.volumeSeek.setVisibility(View.GONE);
            VideoPlayerActivity.forwardLayout.setVisibility(View.GONE);
            // getScaleFactor is the change since the previous event, so steps compound. From
            // 1080x608, two steps of 1.1 give 1188x668 and then 1306x734, with each cast
            // truncating toward zero.
            this.width = (int)(this.width * scaleGestureDetector.getScaleFactor());
            this.height = (int)(this.height * scaleGestureDetector.getScaleFactor());
            // Too small: fall back to the current view size
            if (this.width < 100)
            {
                this.width = VideoPlayerActivity.getVideoWidth();
                this.height = VideoPlayerActivity.getVideoHeight();
            }
            Log.d("onScale", "scale=" + scaleGestureDetector.getScaleFactor() + ", w=" + this.width + ", h=" + this.height);
            // videoLayoutParams is the object the surface view's getLayoutParams returned, so
            // these writes change the view's own params as well as the buffer size.
            ResizeSurfaceView1.this.setSurfaceSize(this.width, this.height);
            VideoPlayerActivity.videoLayoutParams.height = this.height;
            VideoPlayerActivity.videoLayoutParams.width = this.width;
            ResizeSurfaceView1.this.invalidate();
            return true;
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector)
        {
            ResizeSurfaceView1.this.isScaling = false;
            ResizeSurfaceView1.this.isZoomed = false;
            ResizeSurfaceView1.this.isResized = false;
            ResizeSurfaceView1.this.keepAspectRatio = true;
            VideoPlayerActivity.brightnessIcon.setVisibility(View.GONE);
            VideoPlayerActivity.brightnessSeek.setVisibility(View.GONE);
            VideoPlayerActivity.volumeIcon.setVisibility(View.GONE);
            VideoPlayerActivity.volumeSeek.setVisibility(View.GONE);
            VideoPlayerActivity.forwardLayout.setVisibility(View.GONE);
            // Seeds from the view's current on-screen size, not the video's pixel size, so each
            // pinch starts from what is shown.
            this.width = VideoPlayerActivity.getVideoWidth();
            this.height = VideoPlayerActivity.getVideoHeight();
            Log.d("onScaleBegin", "scale=" + scaleGestureDetector.getScaleFactor() + ", w=" + this.width + ", h=" + this.height);
            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector)
        {
            Log.d("onScaleEnd", "scale=" + scaleGestureDetector.getScaleFactor() + ", w=" + this.width + ", h=" + this.height);
        }
    }
    final class TapListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public final boolean onDoubleTap(MotionEvent event)
        {
            Log.d("Double Tap", "Tapped at: (" + event.getX() + "," + event.getY() + ")");
            return true;
        }

        /**
         * Claims every down event; a double tap only logs where it landed.
         */
        @Override
        public final boolean onDown(MotionEvent event)
        {
            return true;
        }
    }
}
