/*
 * Splits a response into head and foot sections of type AdNewsItem and a middle section of type
 * AdBannerBean, which Gson fills from the keys of the same names.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

public class AdNewsBean extends BaseBean {

    @SerializedName("foot")
    private AdNewsItem foot;

    @SerializedName("middle")
    private AdBannerBean middle;

    @SerializedName("head")
    private AdNewsItem head;

    public AdNewsItem getFoot() {
        return foot;
    }

    public void setFoot(AdNewsItem foot) {
        this.foot = foot;
    }

    public AdBannerBean getMiddle() {
        return middle;
    }

    public void setMiddle(AdBannerBean middle) {
        this.middle = middle;
    }

    public AdNewsItem getHead() {
        return head;
    }

    public void setHead(AdNewsItem head) {
        this.head = head;
    }

    /**
     * String concatenation prints a missing section as "null", so the output also shows which keys
     * the response lacked.
     */
    @Override
    public String toString() {
        return "AdNewsBean{" +
                "foot=" + foot +
                ", middle=" + middle +
                ", head=" + head +
                '}';
    }
}
