package com.fenrimex.gamebox.http.home;

import android.content.Context;

import com.fenrimex.baselibrary.base.BaseBean;
import com.fenrimex.baselibrary.base.BaseBeanList;
import com.fenrimex.baselibrary.http.RetrofitHelper;
import com.fenrimex.baselibrary.http.RetrofitObserver;
import com.fenrimex.baselibrary.http.presenter.BasePresenter;
import com.fenrimex.baselibrary.http.view.HttpView;
import com.fenrimex.gamebox.http.ApiService;
import com.fenrimex.gamebox.http.DownloadHandler;
import com.fenrimex.gamebox.http.login.AppUpdateData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomePresenter extends BasePresenter {

    public HomePresenter(Context mContext, HttpView mHttpView) {
        super(mContext, mHttpView);
    }

    public void getGameList(int user_id, int page, int num) {
        RetrofitHelper.getInstance().getService(ApiService.class).gameList(user_id, page, num)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBeanList<GameListData>>("/games/lists", httpView) {
                    @Override
                    public void onNext(BaseBeanList<GameListData> gameListDataBaseBeanList) {
                        httpView.onSuccess("/games/lists", gameListDataBaseBeanList);
                    }
                });
    }

    public void gameDownload(String url, DownloadHandler downloadHandler) {
        ExecutorService pool = Executors.newFixedThreadPool(1);//固定线程的线程池
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://a.host.example").client(okHttpClient).callbackExecutor(pool).build();
        Call<ResponseBody> call = retrofit.create(ApiService.class).gameCache(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    downloadHandler.onBody(response.body());
                } else {
                    downloadHandler.onError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                downloadHandler.onError();
            }
        });
    }

    public void shareContent(int id) {
        RetrofitHelper.getInstance().getService(ApiService.class).shareContent(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean<ShareContentData>>("/share/get_share", httpView) {
                    @Override
                    public void onNext(BaseBean<ShareContentData> baseBean) {
                        httpView.onSuccess("/share/get_share", baseBean);
                    }
                });
    }

    public void shareSuccess(int user_id, int type, int share, int gid) {
        RetrofitHelper.getInstance().getService(ApiService.class).shareSuccess(user_id, type, share, gid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>("/share/info", httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                    }
                });
    }

    public void advertSetInfo(int user_id, int gid, int reward, int from, int type, int status, int score, String adkey) {
        RetrofitHelper.getInstance().getService(ApiService.class)
                .advertSetInfo(user_id, gid, reward, from, type, status, score, adkey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>("/advert/set_info", httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        httpView.onSuccess("/advert/set_info", baseBean);
                    }
                });
    }

    public void advertFooter() {
        RetrofitHelper.getInstance().getService(ApiService.class).advertFooter()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>("/advert/footer", httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        httpView.onSuccess("/advert/footer", baseBean);
                    }
                });
    }

    public void gameGameStart(int user_id, int gid) {
        RetrofitHelper.getInstance().getService(ApiService.class).gameGameStart(user_id, gid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>("/games/gamestart", httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        httpView.onSuccess("/games/gamestart", baseBean);
                    }
                });
    }

    public void gameGameEnd(int user_id, int gid) {
        RetrofitHelper.getInstance().getService(ApiService.class).gameGameEnd(user_id, gid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>("/games/gameend", httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        httpView.onSuccess("/games/gameend", baseBean);
                    }
                });
    }

    public void admonContent() {
        RetrofitHelper.getInstance().getService(ApiService.class).admobContent()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBeanList<String>>("/advert/video", httpView) {
                    @Override
                    public void onNext(BaseBeanList<String> baseBeanList) {
                        httpView.onSuccess("/advert/video", baseBeanList);
                    }
                });
    }

    public void fcmUploadToken(int user_id, String token) {
        RetrofitHelper.getInstance().getService(ApiService.class).fcmUploadToken(user_id, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>("/login/token", httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {

                    }
                });
    }

    public void versionCode(int versionCode) {
        RetrofitHelper.getInstance().getService(ApiService.class).appVersion(versionCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean<AppUpdateData>>("/login/version", httpView) {
                    @Override
                    public void onNext(BaseBean<AppUpdateData> baseBean) {
                        httpView.onSuccess("/login/version", baseBean);
                    }
                });
    }

    public void headBeat(int user_id) {
        RetrofitHelper.getInstance().getService(ApiService.class).headBeat(user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>("/heartbeat/index", null) {
                    @Override
                    public void onNext(BaseBean baseBean) {

                    }
                });
    }

    public void gameRanking(int userId, int g_id, String language) {
        RetrofitHelper.getInstance().getService(ApiService.class).gameRanking(userId, g_id, language)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean<GameRanking>>("/rank/index", httpView) {
                    @Override
                    public void onNext(BaseBean<GameRanking> baseBean) {
                        httpView.onSuccess("/rank/index", baseBean);
                    }
                });
    }
}
