package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Stand-in for shizhefei ViewPagerIndicator's tab strip (not served by any registry): a row of tabs
 * that scrolls sideways, shows the selected tab in its colours and draws its bar under it.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    final LinearLayout tabs;
    private TextWidthColorBar scrollBar;
    private OnTransitionTextListener transition;
    private int selected;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(TextWidthColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener transition) {
        this.transition = transition;
        setCurrentItem(selected);
    }

    /**
     * This does not scroll the strip to bring the selected tab into view, which the library's
     * scrolling strip does.
     */
    public void setCurrentItem(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (transition != null) {
                transition.apply((TextView) tabs.getChildAt(i), i == position);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && selected < tabs.getChildCount()) {
            View tab = tabs.getChildAt(selected);
            scrollBar.draw(canvas, (TextView) tab, getHeight());
        }
    }
}
