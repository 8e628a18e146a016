/**
 * Stand-in for the Google Mobile Ads SDK's AdView: a banner view that keeps its unit id, size and
 * listener but shows nothing, since no ad can be fetched; with no ad it takes no height.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends plain View with no loadAd, whereas the SDK's AdView is a ViewGroup that loads and holds
 * the ad.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No ad is ever loaded, so the banner fills the width and has no height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
