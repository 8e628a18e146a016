/**
 * Stand-in for the Facebook SDK's AppEventsLogger: events cannot be sent to Facebook here, so each
 * one is written to the Android log (tag "AppEventsLogger") and nothing else is kept.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private final String packageName;

    private AppEventsLogger(Context context) {
        this.packageName = context.getPackageName();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "event " + eventName + " from " + packageName);
    }
}
