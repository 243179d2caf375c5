package com.app.hubert.guide.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.SPUtils;

/**
 * Lays a guide's layers over the activity's content one after another. The preferences
 * "NewbieGuide" (through the app's SPUtils, as the app reads them) count the times each label was
 * shown; a label shown once shows no more unless it is to show always.
 */
public class Controller {

    private final Builder builder;
    private final ViewGroup content;
    private FrameLayout layer;

    Controller(Builder builder) {
        this.builder = builder;
        this.content = builder.activity.findViewById(android.R.id.content);
    }

    void show() {
        SPUtils counts = SPUtils.getInstance("NewbieGuide", Context.MODE_PRIVATE);
        int shown = counts.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= 1) {
            return;
        }
        counts.put(builder.label, shown + 1);
        showPage(0);
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    private void showPage(int index) {
        GuidePage page = builder.pages.get(index);
        layer = new FrameLayout(builder.activity);
        layer.setBackgroundColor(0xB3000000);
        LayoutInflater.from(builder.activity).inflate(page.layoutRes, layer, true);
        View.OnClickListener next = v -> {
            content.removeView(layer);
            if (index + 1 < builder.pages.size()) {
                showPage(index + 1);
            } else {
                remove();
            }
        };
        layer.setClickable(true);
        if (page.everywhereCancelable) {
            layer.setOnClickListener(next);
        }
        for (int id : page.nextViewIds) {
            layer.findViewById(id).setOnClickListener(next);
        }
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the guide off the screen.
     */
    public void remove() {
        content.removeView(layer);
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }
}
