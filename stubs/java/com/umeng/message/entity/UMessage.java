package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * Stand-in for Umeng push's message: the title and text of its notification and the app's own
 * "custom" payload (a JSON text).
 */
public class UMessage {

    public String title;

    public String text;

    public String custom;

    public UMessage(JSONObject json) {
        title = json.optString("title");
        text = json.optString("text");
        custom = json.optString("custom");
    }
}
