package com.jalrelor.xuanfeng.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Generic API response envelope
 *
 * Wraps all API responses with status code, message, and data payload
 */
public class BaseResponse<T> implements Serializable {

    /**
     * Client-side validation failures in UserApi report this code, so it is indistinguishable from
     * a server error only by value.
     */
    public int code;
    public String msg;
    /**
     * The payload arrives under the JSON key "ret", not "data".
     */
    @SerializedName("ret")
    public T data;

    @SerializedName("timestamp")
    public long timestamp;

    /**
     * Only code and msg are set here; data and timestamp stay at their defaults until Gson fills
     * them from the JSON.
     */
    public BaseResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
