/*
 * Holds the context and the HttpView callback that subclasses use to report request results. Both
 * are set once in the constructor.
 */
package com.fenrimex.baselibrary.http.presenter;

import android.content.Context;

import com.fenrimex.baselibrary.http.view.HttpView;

/**
 * <p>描述：Presenter基类，持有请求结果的回调View</p>
 */
public class BasePresenter {
    protected Context mContext;
    protected HttpView httpView;

    public BasePresenter(Context mContext, HttpView httpView) {
        this.mContext = mContext;
        this.httpView = httpView;
    }
}
