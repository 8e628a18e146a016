/*
 * Application subclass that sets a default pull-to-refresh header for every SmartRefreshLayout,
 * stores the application context for static access, and initializes helper libraries and Mobile
 * Ads with the app ID from BuildConfig. The header creator is registered in a static block, so it
 * is in place before any layout is built.
 */
package com.fenrimex.gamebox.app;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.fenrimex.baselibrary.util.Utils;
import com.fenrimex.gamebox.BuildConfig;
import com.fenrimex.gamebox.view.RefreshHeaderCommon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.functions.a.b;

/**
 * mContext holds the application context for static access.
 */
public class App extends MultiDexApplication {
    public static Context mContext;

    static {
        // Any SmartRefreshLayout without its own header gets a RefreshHeaderCommon. Creating it
        // also turns off that layout's over-scroll bounce.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                refreshLayout.setEnableOverScrollBounce(false);
                return new RefreshHeaderCommon(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, mContext and getInstance() are null.
        mContext = getApplicationContext();

        Utils.init(this);
        b.a(null, null, this);
        MultiDex.install(this);

        // BuildConfig.ADMOB_ID holds the same string as Common.ADMOB_ID.
        MobileAds.initialize(this, BuildConfig.ADMOB_ID);
    }

    public static Context getInstance() {
        return mContext;
    }
}
