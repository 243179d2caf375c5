package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * A gift parcel: a code to redeem for a coupon, its money, condition and end time (seconds).
 */
public class ParcelBean extends BaseBean {

    @SerializedName("code")
    private String code;
    @SerializedName("condition")
    private String condition;
    /**
     * Seconds as a string, like the other server times; convert it before formatting.
     */
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("money")
    private String money;
    @SerializedName("name")
    private String name;

    /**
     * The row shows its description; not from the server.
     */
    private boolean click;

    public String getCode() {
        return code;
    }

    public String getCondition() {
        return condition;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public boolean isClick() {
        return click;
    }

    /**
     * Never set from the reply, so every freshly parsed parcel starts with its description hidden.
     */
    public void setClick(boolean click) {
        this.click = click;
    }
}
