/*
 * Thin wrappers that log at info, warning or error level under one fixed tag, so all app logs can
 * be filtered together.
 */
package com.fenrimex.baselibrary.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String TAG = "GameBox";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
