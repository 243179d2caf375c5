/*
 * A plain in-memory item, not a Gson bean and not Serializable, holding an app's icon, label and
 * package name plus a check flag the lists can change.
 */
package com.jalrelor.xuanfeng.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed app in the smart-mode lists; check marks it as sped up.
 */
public class AppBean {

    private Drawable icon;
    private String name;
    private String packageName;
    private boolean check;

    /**
     * Shorthand for an app that starts unchecked.
     */
    public AppBean(Drawable icon, String name, String packageName) {
        this(icon, name, packageName, false);
    }

    public AppBean(Drawable icon, String name, String packageName, boolean check) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
        this.check = check;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The only mutable field; icon, name and package name are fixed by the constructor.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
