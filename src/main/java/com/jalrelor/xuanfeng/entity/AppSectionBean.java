/*
 * Wraps either an AppBean or a header title as a section row for the BaseRecyclerViewAdapterHelper
 * SectionEntity adapter.
 */
package com.jalrelor.xuanfeng.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AppSectionBean extends SectionEntity<AppBean> {
    public AppSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }
    public AppSectionBean(AppBean appBean) {
        super(appBean);
    }
}
