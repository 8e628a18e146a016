/*
 * Reads the SIM state and subscriber ID from the telephony service, and the device model and
 * release from Build.
 */
package com.fenrimex.baselibrary.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 手机系统信息工具
 */
public class SystemUtil {

    /**
     * 是否有可用的SIM卡：1 有，0 没有
     */
    public static int hasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts. Absent, PIN-locked or unknown states all give 0.
        return manager.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
    }

    /**
     * SIM卡的IMSI，没有权限时为 ""
     */
    public static String simCardIMSI(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // The catch covers only SecurityException; any other exception still reaches the
            // caller.
            return manager.getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
