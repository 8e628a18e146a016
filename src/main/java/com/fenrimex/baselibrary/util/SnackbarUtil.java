/*
 * Shows a string resource in a TopSnackBar at the top of the given view's window for a fixed short
 * time.
 */
package com.fenrimex.baselibrary.util;

import android.view.View;

import com.fenrimex.baselibrary.util.TopSnackBar.TopSnackBar;

/**
 * 顶部提示条工具
 */
public class SnackbarUtil {
    /**
     * Display time in milliseconds, passed to TopSnackBar as its duration.
     */
    private static final int SHORT = 1500;

    /**
     * 在顶部短时间显示提示
     */
    public static void showShortTop(View view, int resId) {
        TopSnackBar.make(view, resId, SHORT).show();
    }
}
