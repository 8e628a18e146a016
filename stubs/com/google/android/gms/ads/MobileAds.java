/**
 * Stand-in for the Google Mobile Ads SDK's MobileAds entry point: no ad network can be reached, so
 * initializing only logs, and the rewarded video ad it hands out never has an ad loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    private static final String TAG = "MobileAds";

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.i(TAG, "initialize " + applicationCode + " for " + context.getPackageName());
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new NoFillRewardedVideoAd();
    }

    /** A rewarded video ad that never gets an ad: there is no network to load one from. */
    private static final class NoFillRewardedVideoAd implements RewardedVideoAd {
        private RewardedVideoAdListener listener;

        @Override
        public boolean isLoaded() {
            // Loading needs the ad network, which this stand-in cannot reach (and the app never
            // asks it to load), so no ad is ever ready.
            return false;
        }

        @Override
        public void show() {
            Log.w(TAG, "show() called with no ad loaded");
        }

        /**
         * The listener is kept but never called, while the SDK reports load, open, reward and
         * close events to it.
         */
        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void resume(Context context) {
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public void destroy(Context context) {
            listener = null;
        }
    }
}
