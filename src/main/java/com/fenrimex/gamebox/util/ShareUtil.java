/*
 * Hands a piece of text to one chosen messaging or social app. Each public method fixes that app's
 * package and display name and calls share. share first asks the package manager for the package,
 * shows a short toast naming the app and stops if it is missing, and otherwise starts an
 * ACTION_SEND plain-text intent aimed only at that package.
 */
package com.fenrimex.gamebox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fenrimex.baselibrary.util.ToastUtils;

/**
 * 分享到第三方应用：把文字交给对应包名的应用，未安装时提示
 */
public class ShareUtil {
    private static final String LINE = "jp.naver.line.android";
    private static final String FACEBOOK = "com.facebook.katana";
    private static final String INSTAGRAM = "com.instagram.android";
    private static final String WHATS_APP = "com.whatsapp";

    public static void shareLine(Context context, String url) {
        share(context, LINE, "Line", url);
    }

    public static void shareFacebook(Activity activity, String url) {
        share(activity, FACEBOOK, "Facebook", url);
    }

    public static void shareInstagram(Context context, String image) {
        share(context, INSTAGRAM, "Instagram", image);
    }

    public static void shareWhatsApp(Context context, String url) {
        share(context, WHATS_APP, "WhatsApp", url);
    }

    private static void share(Context context, String packageName, String appName, String text) {
        try {
            // The lookup's result is not kept: getPackageInfo throwing NameNotFoundException is
            // the only signal used.
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtils.showShort(appName + " is not installed");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Binding the intent to the checked package skips the system chooser.
        intent.setPackage(packageName);
        // Needed when context is not an Activity, because a plain Context can only start an
        // activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
