/*
 * Splash screen that collects device details, sends one login request, and opens the home screen
 * once at least three seconds have passed and the request has finished. init starts a background
 * thread that reads the advertising ID and then posts message 3. Message 3 runs the chain
 * initParameter, then initLocation, then getNetworkType, and the last of these calls the login.
 * Each step asks for a permission and fills in fields that are read when the login is sent.
 * Separately, message 1 ticks once a second until timeUse reaches 3 and isHttpComplete is set,
 * then posts message 2, which opens HomeActivity and closes this screen.
 */
package com.fenrimex.gamebox;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.WindowManager;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.fenrimex.baselibrary.base.BaseBean;
import com.fenrimex.baselibrary.http.view.HttpView;
import com.fenrimex.baselibrary.util.LogUtil;
import com.fenrimex.baselibrary.util.NetworkUtil;
import com.fenrimex.baselibrary.util.PhoneUtil;
import com.fenrimex.baselibrary.util.SharedPreferenceUtil;
import com.fenrimex.baselibrary.util.SystemUtil;
import com.fenrimex.baselibrary.util.ToastUtils;
import com.fenrimex.gamebox.common.ActivityAdapter;
import com.fenrimex.gamebox.common.Common;
import com.fenrimex.gamebox.http.login.LoginData;
import com.fenrimex.gamebox.http.login.LoginPresenter;
import com.fenrimex.gamebox.ui.home.HomeActivity;
import com.fenrimex.gamebox.url.Url;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;

public class MainActivity extends ActivityAdapter implements HttpView {
    /**
     * Created in init; it reports the login result back through the HttpView callbacks below.
     */
    private LoginPresenter loginPresenter;
    private RxPermissions rxPermissions;
    /**
     * Keeps the user ID and GAID across launches under the Common.USER_ID and Common.GAID keys.
     */
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * 纬度
     */
    private double latitude = 0.0;

    /**
     * 经度
     */
    private double longitude = 0.0;
    /**
     * SIM卡状态
     */
    private int simState = 0;
    /**
     * SIM卡IMSI
     */
    private String simCardIMSI = "";
    /**
     * 手机型号
     */
    private String phoneType = "";
    /**
     * 手机客户端系统版本号
     */
    private String phoneVersion = "";
    /**
     * APP 版本号
     */
    private String appVersion = "";
    /**
     * GAID
     */
    private String gaid = "";
    /**
     * cpu型号
     */
    private String cpu = "";
    /**
     * 网络类型
     */
    private int internet = 0;
    /**
     * 启动页时间
     */
    private int timeUse = 0;
    /**
     * 用户ID
     */
    private int userID = 0;

    /**
     * Set by onError and onFulfill, never by onSuccess. Message 1 keeps ticking until this is
     * true, or until the splash is destroyed.
     */
    private boolean isHttpComplete = false;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(mContext);
        // 获取用户ID
        userID = sharedPreferenceUtil.getInt(Common.USER_ID, 0);
        // 10000 is the value stored when a login fails, in onSuccess with a non-1 status or in
        // onError. It is turned back into 0 here, so a launch after a failed login sends 0 rather
        // than 10000 as its user ID.
        if (10000 == userID) {
            userID = 0;
        }

        rxPermissions = new RxPermissions(this);
        // The presenter needs this activity as its HttpView, so it must exist before getGaid's
        // thread posts message 3, which leads to the login call.
        loginPresenter = new LoginPresenter(mContext, this);
        // gaid可能阻塞，开个线程获取
        getGaid();
        // 启动时间
        handler.sendEmptyMessageDelayed(1, 1000);
        // 标记facebook激活量
        AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
        // Logs a Facebook app event with this name each time the splash starts.
        logger.logEvent("EVENT_NAME_ACTIVATED_APP");
    }

    /**
     * 获取GAID
     */
    private void getGaid() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                    // Written on the background thread. The main thread reads it in getNetworkType
                    // only after message 3 is handled, and message 3 is posted after this write.
                    gaid = info.getId();
                    sharedPreferenceUtil.setString(Common.GAID, gaid);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether the ID was read or any exception was thrown. The login chain
                    // therefore still starts without Play services, sending gaid as an empty
                    // string.
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    /**
     * 初始化部分参数
     */
    private void initParameter() {
        appVersion = PhoneUtil.getAppVersionName(mContext);
        // Build.CPU_ABI gives the device's primary ABI name.
        cpu = Build.CPU_ABI;
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // If phone-state access is denied, simState stays 0 and the IMSI, model
                        // and version strings stay empty. The chain still goes on to initLocation
                        // in either case.
                        if (aBoolean) {
                            simState = SystemUtil.hasSimCard(mContext);
                            // The IMSI is read only when hasSimCard returns 1. Otherwise
                            // simCardIMSI is sent as an empty string.
                            if (1 == simState) {
                                simCardIMSI = SystemUtil.simCardIMSI(mContext);
                            }
                            phoneType = SystemUtil.getSystemModel();
                            phoneVersion = SystemUtil.getSystemVersion();
                        }
                        initLocation();
                    }
                });
        LogUtil.i("simState：" + simState + "；simCardIMSI：" + simCardIMSI + "；phoneType："
                + phoneType + "；phoneVersion：" + phoneVersion + " ；appVersion：" + appVersion);
    }

    private void initLocation() {
        rxPermissions
                .request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //1.获取位置管理器
                            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                            //2.获取位置提供者，GPS或是NetWork
                            List<String> providers = locationManager.getProviders(true);
                            String locationProvider = "";
                            // The network provider is preferred over GPS when both are enabled.
                            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                                //如果是网络定位
                                locationProvider = LocationManager.NETWORK_PROVIDER;
                            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                                // 如果是GPS定位
                                locationProvider = LocationManager.GPS_PROVIDER;
                            }
                            // 检查权限
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                    ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            // Only the cached last fix is used and no new fix is requested. If it
                            // is null, latitude and longitude stay 0.0.
                            Location location = locationManager.getLastKnownLocation(locationProvider);
                            if (location != null) {
                                //不为空,显示地理位置经纬度
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }

                            // Both branches go on to getNetworkType, which sends the login.
                            getNetworkType();
                        } else {
                            // 没有定位权限也继续登录，否则启动页不会结束
                            getNetworkType();
                        }
                    }
                });
    }

    /**
     * 网络类型
     */
    public void getNetworkType() {
        rxPermissions
                .request(Manifest.permission.ACCESS_NETWORK_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // If network-state access is denied, internet stays 0.
                            internet = NetworkUtil.getNetWorkState(mContext);
                        }
                    }
                });

        LogUtil.e("gaid：" + gaid);
        // The coordinates are sent as text, e.g. 0.0 becomes "0.0". userID is 0 when nothing
        // usable was stored.
        loginPresenter.login(userID, String.valueOf(latitude), String.valueOf(longitude), simState, simCardIMSI, phoneType, phoneVersion, gaid, appVersion, cpu, internet);
    }

    @Override
    public void onSuccess(String url, Object obj) {
        switch (url) {
            case Url.REGISTER_LOGIN: {
                LogUtil.i("登录：" + obj.toString());
                BaseBean baseBean = (BaseBean) obj;
                // Status 1 stores the server's user ID for later launches. Any other status stores
                // the 10000 fallback, which the next launch resets to 0, and shows the server's
                // error text.
                if (1 == baseBean.getStatus()) {
                    LoginData loginData = (LoginData) baseBean.getData();
                    sharedPreferenceUtil.setInt(Common.USER_ID, loginData.getId());
                } else {
                    sharedPreferenceUtil.setInt(Common.USER_ID, 10000);
                    ToastUtils.showShort(baseBean.getErrorMsg());
                }
                break;
            }
        }
    }

    @Override
    public void onError(String url, String msg) {
        // 如果登录接口错误了，设置默认用户ID
        if (0 == userID) {
            // Only when no real ID was read at launch, so an ID saved by an earlier successful
            // login is kept.
            sharedPreferenceUtil.setInt(Common.USER_ID, 10000);
        }
        isHttpComplete = true;
    }

    @Override
    public void onFulfill(String url, String s) {
        // The splash can finish only after onError or this callback sets the flag.
        isHttpComplete = true;
    }

    /**
     * 启动activity
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // timeUse counts ticks, one per second. If the request completes at 1.5 s, the
                    // ticks at 1 s and 2 s reschedule, and the tick at 3 s sees timeUse 3 and
                    // posts message 2. If it completes at 5.2 s, message 2 is posted at the 6 s
                    // tick, with timeUse 6.
                    timeUse ++;
                    if (timeUse >= 3 && isHttpComplete) {
                        // A zero delay queues message 2 behind any pending messages instead of
                        // opening the home screen inside this tick.
                        handler.sendEmptyMessageDelayed(2, 0);
                    } else {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    if (timeUse >= 3) {
                        startActivity(new Intent(mContext, HomeActivity.class));
                        finish();
                    }
                    break;
                // Posted by the GAID thread. It starts the permission and login chain on the main
                // thread.
                case 3:
                    // The GAID thread may answer after Back has closed the splash.
                    if (!isFinishing()) {
                        initParameter();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the once-a-second tick, so a closed splash no longer opens the home screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
