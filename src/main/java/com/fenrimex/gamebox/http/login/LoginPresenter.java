/*
 * Sends two requests to the server, a login that carries the user id and device details and an app
 * version check, through the shared ApiService from RetrofitHelper. Each call runs on an IO thread
 * and delivers its result on the main thread to the HttpView given to the constructor. Each result
 * is tagged with a Url key, so one view can serve both requests and tell the responses apart. Only
 * onNext is overridden here; errors and completion are left to RetrofitObserver, which gets the
 * same key and view.
 */
package com.fenrimex.gamebox.http.login;

import android.content.Context;

import com.fenrimex.baselibrary.base.BaseBean;
import com.fenrimex.baselibrary.http.RetrofitHelper;
import com.fenrimex.baselibrary.http.RetrofitObserver;
import com.fenrimex.baselibrary.http.presenter.BasePresenter;
import com.fenrimex.baselibrary.http.view.HttpView;
import com.fenrimex.gamebox.http.ApiService;
import com.fenrimex.gamebox.url.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter {

    public LoginPresenter(Context context, HttpView httpView) {
        super(context,httpView);
    }


    /**
     * 登录
     */
    public void login(int userId, String lat, String lon, int simState, String operator, String model, String version,
                      String gaid, String appVersion, String cpu, int internet) {
        // Moving the call to Schedulers.io keeps network work off the main thread, and observeOn
        // returns the result there so the view can update widgets directly.
        RetrofitHelper.getInstance().getService(ApiService.class).login(userId, lat, lon, simState, operator,
                model, version, gaid, appVersion, cpu, internet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean<LoginData>>(Url.REGISTER_LOGIN, httpView) {
                    @Override
                    public void onNext(BaseBean<LoginData> loginDataBaseBean) {
                        httpView.onSuccess(Url.REGISTER_LOGIN, loginDataBaseBean);
                    }
                });
    }



    /**
     * Sends the installed version code, and hands the AppUpdateData response to the view under
     * Url.APP_VERSION.
     */
    public void versionCode(int versionCode) {
        RetrofitHelper.getInstance().getService(ApiService.class).appVersion(versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean<AppUpdateData>>(Url.APP_VERSION, httpView) {
                    @Override
                    public void onNext(BaseBean<AppUpdateData> baseBean) {
                        httpView.onSuccess(Url.APP_VERSION, baseBean);
                    }
                });
    }


}
