/*
 * Lifecycle hooks a presenter implements: create, start, stop and pause.
 */
package com.fenrimex.baselibrary.http.presenter;

public interface Presenter {
    void onCreate();

    void onStart();

    void onStop();

    void pause();
}
