package com.zennevan.videoplayer.widgets1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The search field in the video list's toolbar.
 */
public class ClearableAutoCompleteTextView extends AutoCompleteTextView
{
    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
