/*
 * Update-check result holding a code, a version string and update notes, filled without setters.
 */
package com.fenrimex.gamebox.http.login;

/**
 * 版本更新信息，versionCode：0 已是最新，1 提醒升级，2 强制升级
 */
public class AppUpdateData {
    private int versionCode;
    private String version;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }
}
