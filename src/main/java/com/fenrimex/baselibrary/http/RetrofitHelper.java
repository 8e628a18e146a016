/*
 * Builds one shared Retrofit instance on first use and hands out implementations of API interfaces
 * from it. The private constructor prepares a Gson converter and then calls init. init assembles
 * an OkHttpClient with 30-second connect, read and write timeouts, full-body logging through
 * LogUtil and an APPID header on every request. It binds that client to Constant.BASE_URL with
 * RxJava 2 call adapter support. Callers go through getInstance and then getService.
 */
package com.fenrimex.baselibrary.http;

import com.google.gson.GsonBuilder;
import com.fenrimex.baselibrary.constant.Constant;
import com.fenrimex.baselibrary.util.LogUtil;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>描述：网络请求帮助类</p>
 */
public class RetrofitHelper {
    /**
     * 超时时长，单位：秒
     */
    private static long TIME_CONNECT = 30, TIME_READ = 30, TIME_WRITE = 30;

    /**
     * retrofit
     */
    private Retrofit mRetrofit = null;

    private OkHttpClient client;
    /**
     * 对象转化
     */
    private GsonConverterFactory gsonFactory;
    private static RetrofitHelper instance;

    /**
     * gsonFactory must be set before init runs, since init passes it to the Retrofit builder.
     */
    private RetrofitHelper() {
        gsonFactory = GsonConverterFactory
                .create(new GsonBuilder().create());
        init();
    }

    /**
     * Creates the single instance on the first call; later calls return the same object and its
     * client.
     */
    public static RetrofitHelper getInstance() {
        if (instance == null)
            instance = new RetrofitHelper();
        return instance;
    }

    /**
     * <p>描述：初始化retrofit对象</p>
     */
    private void init() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.w("HttpLoggingInterceptor：" + message);
            }
        });
        //日志拦截器，可以拦截请求和响应的内容
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Retrofit delivers callbacks of enqueued Call objects on this single thread, one at a
        // time.
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).
                connectTimeout(TIME_CONNECT, TimeUnit.SECONDS).
                readTimeout(TIME_READ, TimeUnit.SECONDS).
                writeTimeout(TIME_WRITE, TimeUnit.SECONDS).
                addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // This interceptor is added after the logging interceptor, so it runs
                        // inside it, and the logged request does not yet carry the APPID header.
                        Request request = chain.request().newBuilder().addHeader("APPID", "YOUR_APP_ID").build();
                        return chain.proceed(request);
                    }
                }).build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client).callbackExecutor(executorService)
                .addConverterFactory(gsonFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * <p>描述：实例化接口</p>
     */
    public <T> T getService(Class<T> service) {
       // Each call builds a new proxy for the given interface, whose methods must carry Retrofit
       // annotations.
       return mRetrofit.create(service);
    }
}
