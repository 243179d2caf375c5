package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * A row of the about list: a name with a value, or with a link (url) for the rows that open a page.
 */
public class AboutBean extends BaseBean {
    /**
     * There is no SerializedName here, so the JSON keys must be exactly name, value and url.
     */
    private String name;
    private String value;
    private String url;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }
}
