/*
 * Issues the home screen's network requests and forwards each result to the view that
 * BasePresenter holds. Every method except gameDownload gets its ApiService from the
 * RetrofitHelper singleton, runs the request on the RxJava IO scheduler and delivers the result on
 * the Android main thread, so onNext can touch the UI. Each RetrofitObserver is built with the
 * same Url constant that onNext passes to httpView.onSuccess, which lets one view tell responses
 * apart by that tag. gameDownload instead builds its own Retrofit client and hands the streamed
 * body to a DownloadHandler on a background thread.
 */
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
import com.fenrimex.gamebox.url.Url;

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

    /**
     * Passes the context and view to BasePresenter; the callbacks below use the view through the
     * inherited httpView.
     */
    public HomePresenter(Context mContext, HttpView mHttpView) {
        super(mContext, mHttpView);
    }

    /**
     * Requests one page of games; page and num are sent as they are, with no bounds check here.
     */
    public void getGameList(int user_id, int page, int num) {
        RetrofitHelper.getInstance().getService(ApiService.class).gameList(user_id, page, num)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBeanList<GameListData>>(Url.GAME_LIST, httpView) {
                    @Override
                    public void onNext(BaseBeanList<GameListData> gameListDataBaseBeanList) {
                        httpView.onSuccess(Url.GAME_LIST, gameListDataBaseBeanList);
                    }
                });
    }

    /**
     * Starts an asynchronous streamed download of url and returns at once; the result arrives only
     * through downloadHandler.
     */
    public void gameDownload(String url, DownloadHandler downloadHandler) {
        // A single-thread pool receives Retrofit's callbacks, so onBody and onError run off the
        // main thread; each call to this method creates a new pool.
        ExecutorService pool = Executors.newFixedThreadPool(1);//固定线程的线程池
        // This client caps connect, read and write waits at 30 seconds each, so a stalled transfer
        // ends in onFailure instead of waiting forever.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // The builder requires a base URL, but because gameCache uses @Url, an absolute download
        // address replaces it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://a.host.example").client(okHttpClient).callbackExecutor(pool).build();
        Call<ResponseBody> call = retrofit.create(ApiService.class).gameCache(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful covers status codes 200 through 299; any other status, such as 404,
                // goes to onError and the body is not passed on.
                if (response.isSuccessful()) {
                    // Under @Streaming the body is still open on the network, so the handler takes
                    // over reading it and closing it.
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

    /**
     * The id is sent to the share content route as its type query value.
     */
    public void shareContent(int id) {
        RetrofitHelper.getInstance().getService(ApiService.class).shareContent(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean<ShareContentData>>(Url.SHARE_CONTENT, httpView) {
                    @Override
                    public void onNext(BaseBean<ShareContentData> baseBean) {
                        httpView.onSuccess(Url.SHARE_CONTENT, baseBean);
                    }
                });
    }

    /**
     * Reports a finished share; onNext is empty, so a success never reaches httpView.
     */
    public void shareSuccess(int user_id, int type, int share, int gid) {
        RetrofitHelper.getInstance().getService(ApiService.class).shareSuccess(user_id, type, share, gid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>(Url.SHARE_SUCCESS, httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                    }
                });
    }

    /**
     * Reports reward details for an ad; all eight values go into the form body under the keys
     * declared in ApiService.
     */
    public void advertSetInfo(int user_id, int gid, int reward, int from, int type, int status, int score, String adkey) {
        RetrofitHelper.getInstance().getService(ApiService.class)
                .advertSetInfo(user_id, gid, reward, from, type, status, score, adkey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>(Url.ADVERT_SET_INFO, httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        httpView.onSuccess(Url.ADVERT_SET_INFO, baseBean);
                    }
                });
    }

    public void advertFooter() {
        RetrofitHelper.getInstance().getService(ApiService.class).advertFooter()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>(Url.ADVERT_FOOTER, httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        httpView.onSuccess(Url.ADVERT_FOOTER, baseBean);
                    }
                });
    }

    /**
     * The start and end reports have the same shape and differ only in route and tag, so a view
     * must check the tag to know which one finished.
     */
    public void gameGameStart(int user_id, int gid) {
        RetrofitHelper.getInstance().getService(ApiService.class).gameGameStart(user_id, gid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>(Url.GAME_GAME_START, httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        httpView.onSuccess(Url.GAME_GAME_START, baseBean);
                    }
                });
    }

    public void gameGameEnd(int user_id, int gid) {
        RetrofitHelper.getInstance().getService(ApiService.class).gameGameEnd(user_id, gid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>(Url.GAME_GAME_END, httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        httpView.onSuccess(Url.GAME_GAME_END, baseBean);
                    }
                });
    }

    public void admobContent() {
        RetrofitHelper.getInstance().getService(ApiService.class).admobContent()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBeanList<String>>(Url.ADMOB_CONTENT, httpView) {
                    @Override
                    public void onNext(BaseBeanList<String> baseBeanList) {
                        httpView.onSuccess(Url.ADMOB_CONTENT, baseBeanList);
                    }
                });
    }

    /**
     * Uploads the push token; as with shareSuccess, a success triggers nothing in the view.
     */
    public void fcmUploadToken(int user_id, String token) {
        RetrofitHelper.getInstance().getService(ApiService.class).fcmUploadToken(user_id, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>(Url.FCM_UPLOAD_TOKEN, httpView) {
                    @Override
                    public void onNext(BaseBean baseBean) {

                    }
                });
    }

    public void versionCode(int versionCode) {
        RetrofitHelper.getInstance().getService(ApiService.class).appVersion(versionCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean<AppUpdateData>>(Url.APP_VERSION, httpView) {
                    @Override
                    public void onNext(BaseBean<AppUpdateData> baseBean) {
                        httpView.onSuccess(Url.APP_VERSION, baseBean);
                    }
                });
    }

    /**
     * Sends a heartbeat for the user; the observer is given null instead of httpView and onNext is
     * empty, so this result is never handed to a view.
     */
    public void heartBeat(int user_id) {
        RetrofitHelper.getInstance().getService(ApiService.class).heartBeat(user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean>(Url.APP_HEART_BEAT, null) {
                    @Override
                    public void onNext(BaseBean baseBean) {

                    }
                });
    }

    /**
     * Requests ranking data for one game in the given language and forwards the GameRanking
     * response under GAME_RANKING.
     */
    public void gameRanking(int userId, int g_id, String language) {
        RetrofitHelper.getInstance().getService(ApiService.class).gameRanking(userId, g_id, language)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseBean<GameRanking>>(Url.GAME_RANKING, httpView) {
                    @Override
                    public void onNext(BaseBean<GameRanking> baseBean) {
                        httpView.onSuccess(Url.GAME_RANKING, baseBean);
                    }
                });
    }
}
