/**
 * Stand-in for the ironSource mediation SDK's IronSource entry point (rewarded video only). No ad
 * network can be reached, so after init a video of no length is always available; showing it runs
 * the listener's callbacks in the SDK's order, at once and on the calling thread.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    private static final String TAG = "IronSource";
    /** Error code for a show request while no video is available. */
    private static final int ERROR_NO_ADS_TO_SHOW = 509;

    private static RewardedVideoListener listener;
    private static String appKey;
    private static String userId;
    private static String dynamicUserId;
    private static boolean available;

    private IronSource() {
    }

    public static synchronized void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
        Log.i(TAG, "init " + appKey + " for " + activity.getPackageName() + ", user " + userId);
        // Availability turns true at once and reaches a listener already set; the real SDK reports
        // it only after a video has loaded from the network.
        setAvailable(true);
    }

    public static synchronized void setUserId(String userId) {
        IronSource.userId = userId;
    }

    public static synchronized void setDynamicUserId(String dynamicUserId) {
        IronSource.dynamicUserId = dynamicUserId;
    }

    public static synchronized void setRewardedVideoListener(RewardedVideoListener listener) {
        IronSource.listener = listener;
    }

    public static synchronized boolean isRewardedVideoAvailable() {
        return available;
    }

    public static synchronized void showRewardedVideo(String placementName) {
        RewardedVideoListener l = listener;
        if (!available) {
            if (l != null) {
                l.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_NO_ADS_TO_SHOW, "No ads to show"));
            }
            return;
        }
        Log.i(TAG, "show " + placementName + " (app " + appKey + ", user "
                + (dynamicUserId != null ? dynamicUserId : userId) + ")");
        // The shown video is used up; the next one is ready as soon as this one closes.
        setAvailable(false);
        if (l != null) {
            l.onRewardedVideoAdOpened();
            l.onRewardedVideoAdStarted();
            l.onRewardedVideoAdEnded();
            l.onRewardedVideoAdRewarded(new Placement(placementName));
            l.onRewardedVideoAdClosed();
        }
        setAvailable(true);
    }

    /**
     * Empty here, as is onPause; the real SDK needs both calls to follow the activity's lifecycle.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    private static void setAvailable(boolean now) {
        if (available == now) {
            return;
        }
        available = now;
        if (listener != null) {
            listener.onRewardedVideoAvailabilityChanged(now);
        }
    }
}
