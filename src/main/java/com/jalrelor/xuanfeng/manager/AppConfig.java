package com.jalrelor.xuanfeng.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jalrelor.xuanfeng.entity.SpeedLineNew;
import com.jalrelor.xuanfeng.net.client.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 加速配置
 *
 * Line lists (cached as "video_line" / "game_line"), the selected line, the speed mode and the
 * package lists of both modes.
 */
public class AppConfig {

    private static final String CONNECT_LOG_PATH = "api/line/connect_log";

    private static final String KEY_DEFAULT_PACKAGE = "sp_default_package";
    private static final String KEY_DISALLOW_PACKAGE = "sp_disallow_package";
    private static final String KEY_WHITE_LIST = "sp_white_list";

    private static AppConfig instance;

    private SpeedLineNew selectedLine;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getDefaultPackage() {
        // Read through SPUtils.getString, which gives an empty string when nothing is saved.
        return SPUtils.getInstance().getString(KEY_DEFAULT_PACKAGE);
    }

    public void setDefaultPackage(String packages) {
        SPUtils.getInstance().put(KEY_DEFAULT_PACKAGE, packages);
    }

    public void setDisallowPackage(String packages) {
        SPUtils.getInstance().put(KEY_DISALLOW_PACKAGE, packages);
    }

    /**
     * Apps kept out of the tunnel in global mode.
     */
    public String getDisallowedPackages() {
        return SPUtils.getInstance().getString(KEY_DISALLOW_PACKAGE);
    }

    /**
     * Apps sent through the tunnel in smart mode: the user's white list, else the default list.
     */
    public String getAllowedPackages() {
        String list = SPUtils.getInstance().getString(KEY_WHITE_LIST);
        // An empty white list counts as unset, so clearing it brings back the default list.
        return TextUtils.isEmpty(list) ? getDefaultPackage() : list;
    }

    public void setWhiteList(String list) {
        SPUtils.getInstance().put(KEY_WHITE_LIST, list);
    }

    /**
     * 0 global, 1 smart
     */
    public int getSpeedMode() {
        // Stored in the user session, not in this class.
        return UserSession.getInstance().getSpeedType();
    }

    public void setSpeedMode(int mode) {
        UserSession.getInstance().setSpeedType(mode);
    }

    public SpeedLineNew getSelectedLine() {
        return selectedLine;
    }

    /**
     * Same object as getSelectedLine.
     */
    public SpeedLineNew getCurrentLine() {
        return selectedLine;
    }

    /**
     * null clears the choice; a line without an address is refused.
     */
    public boolean selectLine(SpeedLineNew line) {
        // Both ip and port must be non-empty. A refused line leaves the previous choice in place.
        if (line != null && (TextUtils.isEmpty(line.getIp()) || TextUtils.isEmpty(line.getPort()))) {
            return false;
        }
        selectedLine = line;
        return true;
    }

    /**
     * True once the list under the key is cached, or its request failed (then no list comes).
     */
    public boolean hasLineList(String key) {
        return CacheDoubleUtils.getInstance().getSerializable(key) != null || SPUtils.getInstance().getBoolean(key);
    }

    /**
     * A fresh list under the key is cached: the selected line is taken again from it.
     */
    @SuppressWarnings("unchecked")
    void updateLine(String key) {
        // Clears the failure flag first, so a list that has now loaded no longer counts as failed.
        SPUtils.getInstance().put(key, false);
        ArrayList<SpeedLineNew> lines = (ArrayList<SpeedLineNew>) CacheDoubleUtils.getInstance().getSerializable(key);
        // If nothing is chosen or nothing is cached, the selection stays as it is.
        if (selectedLine == null || lines == null) {
            return;
        }
        for (SpeedLineNew line : lines) {
            // Matched by sn, so the selection picks up a changed ip or port. A line missing from
            // the new list leaves the old object selected.
            if (line.getSn().equals(selectedLine.getSn())) {
                selectedLine = line;
            }
        }
    }

    /**
     * Reports the line the tunnel connected through.
     */
    public void markConnected() {
        Map<String, String> params = new HashMap<>();
        // An empty line_sn is sent when no line is selected, never a null value.
        params.put("line_sn", selectedLine == null ? "" : selectedLine.getSn());
        ApiClient.request(CONNECT_LOG_PATH, params, new NoopCallback(this), this);
    }
}
