/*
 * Converts dp to whole pixels using the system display density.
 */
package com.fenrimex.baselibrary.util;

import android.content.res.Resources;

/**
 * 界面尺寸工具
 */
public class UIUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 +
        // 0.5 = 8 px.
        return (int) (dp * density + 0.5f);
    }
}
