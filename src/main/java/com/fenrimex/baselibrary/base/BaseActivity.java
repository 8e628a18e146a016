/*
 * Base for activities: onCreate sets the subclass's layout, stores the activity as mContext and
 * then calls initViewAndData, so subclasses only supply those two hooks. Two popup helpers share
 * one private builder and store their result in dialog. A single loading dialog is created lazily
 * and kept apart from dialog, so showing one never replaces the other.
 */
package com.fenrimex.baselibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Activity基类：设置布局，初始化，弹窗与加载框
 */
public abstract class BaseActivity extends Activity {
    /**
     * Set in onCreate before initViewAndData runs, so it is non-null inside that hook and
     * afterwards.
     */
    protected Context mContext;
    /**
     * 当前弹窗（createView / createViewBottom）
     */
    protected Dialog dialog;
    /**
     * 加载框，与 dialog 分开
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViewAndData, so views can be looked up inside that hook.
        setContentView(getLayoutResID());
        mContext = this;
        initViewAndData();
    }

    /**
     * 布局ID
     */
    protected abstract int getLayoutResID();

    /**
     * 初始化界面和数据
     */
    protected abstract void initViewAndData();

    /**
     * 居中弹窗显示view
     */
    public void createView(Context context, View view) {
        // Each call builds a new Dialog and replaces the reference held in dialog.
        dialog = showDialog(context, view, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 底部弹窗显示view，宽度铺满
     */
    public void createViewBottom(Context context, View view) {
        dialog = showDialog(context, view, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds, shows and returns a title-less dialog with a transparent window background, so only
     * the given view draws. gravity places the window, width is a LayoutParams constant, and
     * height always wraps the content. requestWindowFeature must come before setContentView, which
     * is why these steps run in this order.
     */
    private Dialog showDialog(Context context, View view, int gravity, int width) {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(view);
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        d.show();
        return d;
    }

    /**
     * 显示加载框
     */
    public void showProgressDia() {
        // Created once and reused on later calls. Touches outside do not dismiss it, so
        // hideProgressDia is the way to close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * 隐藏加载框
     */
    public void hideProgressDia() {
        // Does nothing when the loading dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
