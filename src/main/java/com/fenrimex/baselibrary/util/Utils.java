/*
 * Keeps one static Application so helpers without a Context parameter can reach it. getApp returns
 * null until init has been called.
 */
package com.fenrimex.baselibrary.util;

import android.app.Application;

/**
 * 保存Application，供没有Context参数的工具使用
 */
public class Utils {
    private static Application sApplication;

    /**
     * 在Application.onCreate中调用
     */
    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        return sApplication;
    }
}
