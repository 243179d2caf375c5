package com.libracore.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the maker's numbered progress bar (its widget library cannot be had): the served
 * NumberProgressBar under the maker's name.
 */
public class NumberProgressBar extends com.daimajia.numberprogressbar.NumberProgressBar {

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
