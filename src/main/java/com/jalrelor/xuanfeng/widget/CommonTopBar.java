/*
 * Inflates the bar layout into itself, keeps its three children and gives each one a click
 * listener object built with this bar. The setters either store the left and right listeners in
 * package-private fields or change the title text and the right icon. The long-click listener goes
 * straight onto the right view.
 */
package com.jalrelor.xuanfeng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrelor.xuanfeng.R;

/**
 * Title bar of the titled pages: back button, title and a right button.
 */
public class CommonTopBar extends RelativeLayout implements TopBar {

    /**
     * These fields are package-private rather than private, so the listener classes of this
     * package can read them; they stay null until a setter runs.
     */
    View.OnClickListener leftListener;
    View.OnClickListener rightListener;
    View.OnClickListener titleRightListener;

    private final TextView leftView;
    private final TextView titleView;
    private final ImageView rightView;

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_common_top_bar, this, true);
        leftView = findViewById(R.id.iv_top_left);
        titleView = findViewById(R.id.tv_top_title);
        rightView = findViewById(R.id.iv_top_right);
        leftView.setOnClickListener(new LeftClickListener(this));
        titleView.setOnClickListener(new TitleRightClickListener(this));
        rightView.setOnClickListener(new RightClickListener(this));
    }

    public void setLeftListener(View.OnClickListener listener) {
        leftListener = listener;
    }

    @Override
    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Setting an icon also makes the right button visible, so a page that had hidden it needs no
     * extra showRight call.
     */
    public void setRightIcon(int icon) {
        rightView.setImageResource(icon);
        showRight();
    }

    @Override
    public void setRightClickListener(View.OnClickListener listener) {
        rightListener = listener;
    }

    @Override
    public void setRightLongClickListener(View.OnLongClickListener listener) {
        rightView.setOnLongClickListener(listener);
    }

    @Override
    public void hideRight() {
        rightView.setVisibility(GONE);
    }

    @Override
    public void showRight() {
        rightView.setVisibility(VISIBLE);
    }
}
