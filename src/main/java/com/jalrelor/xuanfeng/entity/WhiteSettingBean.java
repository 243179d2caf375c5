package com.jalrelor.xuanfeng.entity;

/**
 * An installed app on the white-list settings page; check marks it as sped up.
 */
public class WhiteSettingBean {

    private String name;
    private String packageName;
    private boolean check;

    public WhiteSettingBean(String name, String packageName, boolean check) {
        this.name = name;
        this.packageName = packageName;
        this.check = check;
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
     * Only check changes after construction; name and package stay as built.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
