package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * A line of the line list; the tunnel connects to ip:port.
 */
public class SpeedLineNew extends BaseBean {

    @SerializedName("sn")
    private String sn;
    @SerializedName("name")
    private String name;
    @SerializedName("ip")
    private String ip;
    /**
     * Port is a string; parse it to a number before connecting, e.g. "443" gives 443.
     */
    @SerializedName("port")
    private String port;

    /**
     * Marks the line chosen in the list; not from the server.
     */
    private boolean select;

    /**
     * sn identifies the line across refreshed lists; AppConfig.updateLine matches the selected
     * line by it.
     */
    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
