/*
 * Shows one buy-page ad image and opens the ad's target when tapped; both are set from the bean
 * passed to setAdChildBean.
 */
package com.jalrelor.xuanfeng.module.main.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.jalrelor.xuanfeng.entity.AdBannerBean;
import com.jalrelor.xuanfeng.navigation.Navigator;

/**
 * One footer ad of the buy page: its image; a tap opens its page.
 */
public class Ad2View extends AppCompatImageView {

    public Ad2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call loads the new image center-cropped and replaces the click listener, so the last
     * bean set decides the tap target.
     */
    public void setAdChildBean(AdBannerBean bean) {
        Glide.with(getContext()).load(bean.getImgUrl()).centerCrop().into(this);
        // The activity is found from the view's context; the active flag, title and URL come from
        // the bean, and the last argument is null.
        setOnClickListener(v -> Navigator.openAd(ActivityUtils.getActivityByContext(getContext()),
                bean.getIsActive(), bean.getJumpTitle(), bean.getJumpUrl(), null));
    }
}
