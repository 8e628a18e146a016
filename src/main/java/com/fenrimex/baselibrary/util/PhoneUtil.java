/*
 * App and store helpers: the version name and code read from this package's own PackageInfo,
 * opening a store detail page through a market URI, and checking whether the running app is
 * debuggable.
 */
package com.fenrimex.baselibrary.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 应用信息工具
 */
public class PhoneUtil {

    /**
     * 版本名称
     */
    public static String getAppVersionName(Context context) {
        try {
            // The lookup is for the calling package itself. On NameNotFoundException, the stack
            // trace is printed and an empty name is returned.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 版本号
     */
    public static int getAppVersionCode(Context context) {
        try {
            // Falls back to 0 in the same way as the version name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 跳转应用商店的详情界面
     *
     * @param appPackage    应用包名
     * @param marketPackage 应用商店包名，为空时由系统选择
     */
    public static void launchAppDetail(Context context, String appPackage, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        if (!StringUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        // NEW_TASK lets this start from a non-Activity context such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app able to handle the URI, the call only logs and returns.
            LogUtil.e("no market app: " + e.getMessage());
        }
    }

    /**
     * 应用是否为debug模式
     */
    public static boolean isAppDebugMode() {
        // Tests the FLAG_DEBUGGABLE bit of the app's flags. Utils.init must have run first,
        // because getApp is null until then.
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
