/**
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAd: the calls GameActivity makes on the
 * instance that MobileAds.getRewardedVideoAdInstance gives.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

/**
 * Has no loadAd, which the SDK's interface offers.
 */
public interface RewardedVideoAd {
    /** True only once an ad has been loaded. */
    boolean isLoaded();

    void show();

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void resume(Context context);

    void pause(Context context);

    void destroy(Context context);
}
