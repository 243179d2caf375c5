package com.jalrelor.xuanfeng.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.KeyBoardChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts a stack of pages: createRootFragment() is the first, pages started from it go on top.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {

    private int keyboardHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // the soft keyboard covers the bottom of the window: its height is posted when it changes
        View content = findViewById(android.R.id.content);
        // The listener is added before parseIntent, so an activity that finishes at once still has
        // it registered.
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            content.getWindowVisibleDisplayFrame(frame);
            // The root view's height minus the bottom of the visible frame, clamped at 0. Example:
            // a root of 1920 and a frame bottom of 1200 give 720.
            int height = Math.max(0, content.getRootView().getHeight() - frame.bottom);
            // The event is posted only when the height changes, not on every layout pass, so
            // subscribers see each new height once.
            if (height != keyboardHeight) {
                keyboardHeight = height;
                EventBus.getDefault().post(new KeyBoardChangeEvent(height));
            }
        });
        if (!parseIntent(savedInstanceState)) {
            finish();
            return;
        }
        ContentFragment root = createRootFragment();
        // On restore, the fragment manager brings the pages back itself, and adding root again
        // would stack a second copy. A null root leaves the container empty.
        if (savedInstanceState == null && root != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, root)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Reads the start intent; false closes the activity.
     */
    protected boolean parseIntent(Bundle savedInstanceState) {
        return true;
    }

    protected abstract ContentFragment createRootFragment();

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        // The root page is a back-stack entry of its own, so a count of 1 means the first page is
        // showing. Finishing there, instead of popping, never leaves an empty container.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }
}
