/*
 * Holds two SpeedLineNew lists, keyed in JSON by the field names yingyin and youxi; neither getter
 * returns null.
 */
package com.jalrelor.xuanfeng.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineList implements Serializable {

    private List<SpeedLineNew> yingyin;
    private List<SpeedLineNew> youxi;

    public List<SpeedLineNew> getYingyin() {
        // On null, returns a fresh empty list on each call, so adding to it stores nothing here.
        if (yingyin == null) {
            return new ArrayList<>();
        } else {
            return yingyin;
        }
    }

    public void setYingyin(List<SpeedLineNew> yingyin) {
        this.yingyin = yingyin;
    }

    public List<SpeedLineNew> getYouxi() {
        if (youxi == null) {
            return new ArrayList<>();
        } else {
            return youxi;
        }
    }

    public void setYouxi(List<SpeedLineNew> youxi) {
        this.youxi = youxi;
    }

}
