/*
 * Base RxJava observer for requests that turns terminal events into HttpView callbacks tagged with
 * the request's urlStr. onSubscribe keeps the Disposable. onError converts the throwable to a
 * message through ExceptionEngine and reports it, onComplete reports onFulfill with an empty
 * reason, and both then dispose. Subclasses supply onNext.
 */
package com.fenrimex.baselibrary.http;

import com.fenrimex.baselibrary.http.error.ExceptionEngine;
import com.fenrimex.baselibrary.http.view.HttpView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <p>描述：基本请求</p>
 */
public abstract class RetrofitObserver<T> implements Observer<T> {
    protected Disposable mDisposable;
    protected String urlStr = "";//请求的函数名
    protected HttpView httpView;

    public RetrofitObserver(String urlStr, HttpView httpView) {
        this.urlStr = urlStr;
        this.httpView = httpView;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable t) {
        // When httpView is null, the error is mapped and then dropped.
        String error = ExceptionEngine.handleException(t);
        if (httpView != null) {
            httpView.onError(urlStr, error);
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (httpView != null) {
            httpView.onFulfill(urlStr, "");
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
