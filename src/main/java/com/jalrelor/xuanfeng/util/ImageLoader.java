package com.jalrelor.xuanfeng.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its address into an image view.
 */
public class ImageLoader {

    public static void load(ImageView view, String url) {
        // Glide ties the request to the lifecycle of the view's context.
        Glide.with(view.getContext()).load(url).into(view);
    }
}
