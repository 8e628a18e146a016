/*
 * Wraps one private preferences file holding int, string and boolean values. Each getInstance call
 * makes a new wrapper around the application context's preferences, so no Activity is held. Writes
 * go through commit.
 */
package com.fenrimex.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，所有数据存在同一个文件
 */
public class SharedPreferenceUtil {
    private static final String FILE_NAME = "gamebox_config";
    private SharedPreferences sp;

    private SharedPreferenceUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Context 自己缓存了 SharedPreferences，这里每次包装一下即可
     */
    public static SharedPreferenceUtil getInstance(Context context) {
        return new SharedPreferenceUtil(context);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        // commit blocks the calling thread until the value is written, and its success flag is
        // discarded here; the other setters behave the same way.
        sp.edit().putInt(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }
}
