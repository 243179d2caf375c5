package com.libracore.lib.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the maker's "send code" button (its widget library cannot be had): start() disables
 * it and counts 60 seconds down on it, then it is ready again.
 */
public class TimerButton extends Button {

    private static final int SECONDS = 60;

    private CharSequence label;

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        label = getText();
        setEnabled(false);
        new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(label);
                setEnabled(true);
            }
        }.start();
    }
}
