/*
 * Null-or-empty check for any CharSequence. A string of spaces counts as non-empty.
 */
package com.fenrimex.baselibrary.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 是否为 null 或长度为 0
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
