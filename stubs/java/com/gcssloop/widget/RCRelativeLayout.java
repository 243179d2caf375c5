package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for RCLayout's round-cornered RelativeLayout (not served): a plain RelativeLayout,
 * without the rounded clip.
 */
public class RCRelativeLayout extends RelativeLayout {

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
