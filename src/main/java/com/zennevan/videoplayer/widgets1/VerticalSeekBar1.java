package com.zennevan.videoplayer.widgets1;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar turned upright: the bottom is 0 and the top is max. It is drawn rotated by -90
 * degrees, and a drag sets the progress from the touch's height.
 */
public class VerticalSeekBar1 extends SeekBar
{
    public VerticalSeekBar1(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isEnabled())
        {
            return false;
        }
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int height = Math.max(getHeight(), 1);
                float fromBottom = Math.max(0, Math.min(height, height - event.getY()));
                // setProgress(int) reports fromUser false; the listener only reads the progress.
                setProgress((int) (getMax() * fromBottom / height));
                refresh();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Lays the thumb out again at the current progress and redraws.
     */
    public void refresh()
    {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        invalidate();
    }
}
