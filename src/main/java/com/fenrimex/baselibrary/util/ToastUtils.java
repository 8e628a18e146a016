/*
 * Shows short toasts through the stored Application, so callers need no Context. Utils.init must
 * have run, and calls need a thread with a Looper, normally the main thread.
 */
package com.fenrimex.baselibrary.util;

import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT).show();
    }
}
