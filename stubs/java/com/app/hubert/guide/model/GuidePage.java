package com.app.hubert.guide.model;

import android.view.View;

/**
 * One layer of a guide: its layout, the views in it that move on to the next layer, and whether a
 * tap anywhere does too. The stand-in draws no cut-out around the highlighted views.
 */
public class GuidePage {

    public int layoutRes;
    public int[] nextViewIds = new int[0];
    public boolean everywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int... nextViewIds) {
        this.layoutRes = layoutRes;
        this.nextViewIds = nextViewIds;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }
}
