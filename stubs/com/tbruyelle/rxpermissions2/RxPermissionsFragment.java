/**
 * Part of the RxPermissions stand-in: a headless framework Fragment (tag {@link #TAG}) that sends
 * permission requests to the system and hands each answer, delivered to its
 * onRequestPermissionsResult, to the Observable of that request.
 */
package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

@TargetApi(23)
public class RxPermissionsFragment extends Fragment {
    public static final String TAG = "RxPermissionsFragment";

    /** Requests still waiting for the user's answer, by request code. */
    private final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();
    private int lastRequestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across configuration changes so that an answer still finds its request.
        setRetainInstance(true);
    }

    Observable<Boolean> request(String[] permissions) {
        // Each request gets a new code, cycling from 1 to 255 (255 % 255 + 1 gives 1); the
        // library's fragment always uses one fixed code and matches answers by permission name.
        lastRequestCode = lastRequestCode % 0xff + 1;
        AsyncSubject<Boolean> answer = AsyncSubject.create();
        pending.put(lastRequestCode, answer);
        requestPermissions(permissions, lastRequestCode);
        // An AsyncSubject keeps the answer, so it reaches the subscriber even if it came at once.
        return answer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AsyncSubject<Boolean> answer = pending.get(requestCode);
        if (answer == null) {
            return;
        }
        pending.remove(requestCode);
        // No results means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        answer.onNext(granted);
        answer.onComplete();
    }
}
