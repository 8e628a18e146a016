/*
 * Builds a styled TextView once in the constructor. On show, it adds the TextView to the top of
 * the window's content frame and posts its removal on the anchor view after duration milliseconds.
 */
package com.fenrimex.baselibrary.util.TopSnackBar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrimex.baselibrary.util.UIUtil;

/**
 * 窗口顶部的提示条，显示 duration 毫秒后移除
 */
public class TopSnackBar {
    private final View view;
    private final TextView textView;
    private final int duration;

    private TopSnackBar(View view, int resId, int duration) {
        this.view = view;
        this.duration = duration;
        textView = new TextView(view.getContext());
        textView.setText(resId);
        textView.setTextColor(Color.WHITE);
        // The float overload of setTextSize uses sp, so this is 14sp.
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(0xFF333333);
        // 12dp converted to pixels with the system density, for example 24 px at density 2,
        // applied on all four sides.
        int padding = UIUtil.dip2px(12);
        textView.setPadding(padding, padding, padding, padding);
    }

    /**
     * @param view     所在窗口中的任一View
     * @param resId    文字资源
     * @param duration 显示时长，毫秒
     */
    public static TopSnackBar make(View view, int resId, int duration) {
        return new TopSnackBar(view, resId, duration);
    }

    public void show() {
        // The content frame is a FrameLayout. That is why FrameLayout.LayoutParams with TOP
        // gravity pin the bar at full width above the existing content.
        final ViewGroup parent = view.getRootView().findViewById(android.R.id.content);
        // The TextView must have no parent when it is added, and addView throws otherwise. So show
        // should not be called again on the same instance before the delayed removal has run.
        parent.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The removal runs on the anchor view's message queue and takes the bar out of the same
        // parent captured above.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(textView);
            }
        }, duration);
    }
}
