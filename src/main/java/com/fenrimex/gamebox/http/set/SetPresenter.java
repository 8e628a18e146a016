/*
 * Sends a setPower request with the user id, a type and a flag. The request runs on an IO thread,
 * and the response goes to the HttpView on the main thread under the Url.SET_POWER key.
 */
package com.fenrimex.gamebox.http.set;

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

public class SetPresenter extends BasePresenter {
    public SetPresenter(Context context, HttpView httpView) {
        super(context,httpView);
    }
    public void setPower(int userId,int type,int flag){
        RetrofitHelper.getInstance().getService(ApiService.class).setPower(userId,type,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>(Url.SET_POWER,httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        httpView.onSuccess(Url.SET_POWER,baseBean);
                    }
                });
    }


}
