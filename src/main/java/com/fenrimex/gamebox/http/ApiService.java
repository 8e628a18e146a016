/*
 * Declares the game box's HTTP endpoints as a Retrofit interface, which Retrofit turns into
 * working calls at runtime. Most methods return an RxJava Observable of a BaseBean or BaseBeanList
 * wrapper, so nothing is sent until a caller subscribes. gameCache is the exception: it returns a
 * Call and streams its body. Paths that begin with a slash resolve against the host root of
 * whichever base URL built the service. Form-encoded POSTs send their @Field values in the request
 * body, while GETs append their @Query values to the query string.
 */
package com.fenrimex.gamebox.http;

import com.fenrimex.baselibrary.base.BaseBean;
import com.fenrimex.baselibrary.base.BaseBeanList;
import com.fenrimex.gamebox.http.home.GameListData;
import com.fenrimex.gamebox.http.home.GameRanking;
import com.fenrimex.gamebox.http.home.ShareContentData;
import com.fenrimex.gamebox.http.login.AppUpdateData;
import com.fenrimex.gamebox.http.login.LoginData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * 登录接口
     *
     * @return 返回实体
     */
    @FormUrlEncoded
    @POST("/login")
    Observable<BaseBean<LoginData>> login(@Field("user_id") int userId, @Field("lat") String lat, @Field("lon") String lon,
                                          @Field("sim") int simState, @Field("operater") String operator,
                                          @Field("model") String model, @Field("version") String version,
                                          @Field("gaid") String gaId, @Field("app_editions") String appVersion,
                                          @Field("cpu") String cpu, @Field("internet") int internet);

    /**
     * 游戏列表接口
     *
     * @return 返回实体
     */
    @GET("/games/lists")
    Observable<BaseBeanList<GameListData>> gameList(@Query("user_id") int userId, @Query("page") int page, @Query("num") int num);

    /**
     * 游戏缓存接口
     *
     * @return 返回实体
     */
    @GET
    @Streaming
    Call<ResponseBody> gameCache(@Url String url);

    /**
     * 分享成功上报
     */
    @FormUrlEncoded
    @POST("/share/info")
    Observable<BaseBean> shareSuccess(@Field("user_id") int userId, @Field("type") int type, @Field("share") int share, @Field("gid") int gid);


    /**
     * 请求分享内容
     */
    @GET("/share/get_share")
    Observable<BaseBean<ShareContentData>> shareContent(@Query("type") int type);

    /**
     * 奖励积分接口
     */
    @FormUrlEncoded
    @POST("/advert/set_info")
    Observable<BaseBean> advertSetInfo(@Field("user_id") int user_id, @Field("gid") int gid,
                                       @Field("reward") int reward, @Field("from") int from,
                                       @Field("type") int type, @Field("status") int status,
                                       @Field("score") int score, @Field("adkey") String adkey);


    /**
     * 游戏开始上报
     */
    @GET("/games/gamestart")
    Observable<BaseBean> gameGameStart(@Query("user_id") int user_id, @Query("gid") int gid);


    /**
     * 游戏结束上报
     */
    @GET("/games/gameend")
    Observable<BaseBean> gameGameEnd(@Query("user_id") int user_id, @Query("gid") int gid);

    /**
     * 请求版本数据
     */
    @GET("/login/version")
    Observable<BaseBean<AppUpdateData>> appVersion(@Query("versionCode") int versionCode);

    /**
     * 上传推送 token
     */
    @FormUrlEncoded
    @POST("/login/token")
    Observable<BaseBean> fcmUploadToken(@Field("user_id") int user_id, @Field("token") String token);


    /**
     * 视频广告内容
     */
    @GET("/advert/video")
    Observable<BaseBeanList<String>> admobContent();


    /**
     * 底部广告
     */
    @GET("/advert/footer")
    Observable<BaseBean> advertFooter();


    /**
     * 排行榜接口
     */
    @GET("/rank/index")
    Observable<BaseBean<GameRanking>> gameRanking(@Query("user_id") int userId, @Query("g_id") int g_id, @Query("language") String language);

    /**
     * 心跳接口
     */
    @GET("/heartbeat/index")
    Observable<BaseBean> heartBeat(@Query("user_id") int user_id);

    /**
     * Posts type and status for the user to /user/power as form fields and yields a plain BaseBean
     * with no typed payload.
     */
    @FormUrlEncoded
    @POST("/user/power")
    Observable<BaseBean> setPower(@Field("user_id") int user_id, @Field("type") int type, @Field("status") int status);
}
