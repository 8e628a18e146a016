/**
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2): runtime permission requests
 * as an RxJava Observable. request(...) gives true at once when every permission is already granted;
 * otherwise it asks the system through a headless RxPermissionsFragment and gives the user's answer
 * (true only when all were granted) when it comes.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Asks (on subscription) for all the given permissions; emits once whether all are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                if (allGranted(permissions)) {
                    return Observable.just(true);
                }
                // Every given permission is asked for again, granted ones too; the library asks
                // only for those not yet granted and treats ones revoked by policy as denied.
                return fragment().request(permissions);
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        // Before Android 6.0 every permission in the manifest is granted at install.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment fragment =
                (RxPermissionsFragment) fragmentManager.findFragmentByTag(RxPermissionsFragment.TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, RxPermissionsFragment.TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }
}
