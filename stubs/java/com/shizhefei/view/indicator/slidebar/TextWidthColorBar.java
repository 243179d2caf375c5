package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Stand-in for shizhefei ViewPagerIndicator's bar: a line in its colour and height, as wide as the
 * selected tab's text, at the bottom of the strip.
 */
public class TextWidthColorBar {

    private final Paint paint = new Paint();
    private final int height;

    public TextWidthColorBar(Context context, ScrollIndicatorView indicatorView, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void draw(Canvas canvas, TextView tab, int bottom) {
        float width = tab.getPaint().measureText(tab.getText().toString());
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        canvas.drawRect(left, bottom - height, left + width, bottom, paint);
    }
}
