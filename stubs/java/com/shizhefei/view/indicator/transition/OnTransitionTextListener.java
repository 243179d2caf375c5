package com.shizhefei.view.indicator.transition;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stand-in for shizhefei ViewPagerIndicator's tab text look: one colour and size (sp) for the
 * selected tab, others for the rest.
 */
public class OnTransitionTextListener {

    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public void apply(TextView tab, boolean selected) {
        tab.setTextColor(selected ? selectColor : unSelectColor);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectSize : unSelectSize);
    }
}
