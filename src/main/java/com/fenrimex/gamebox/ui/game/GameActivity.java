package com.fenrimex.gamebox.ui.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.fenrimex.baselibrary.base.BaseBean;
import com.fenrimex.baselibrary.http.view.HttpView;
import com.fenrimex.baselibrary.util.LogUtil;
import com.fenrimex.baselibrary.util.PhoneUtil;
import com.fenrimex.baselibrary.util.SharedPreferenceUtil;
import com.fenrimex.baselibrary.util.StringUtils;
import com.fenrimex.baselibrary.util.UIUtil;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.common.ActivityAdapter;
import com.fenrimex.gamebox.common.Common;
import com.fenrimex.gamebox.http.home.HomePresenter;
import com.fenrimex.gamebox.http.home.ShareContentData;
import com.fenrimex.gamebox.util.ShareUtil;
import com.fenrimex.gamebox.view.GameStartDialog;
import com.fenrimex.gamebox.url.Url;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves both as the screen and as the HttpView that HomePresenter calls back with the results of
 * its requests, so every network result lands in onSuccess, onFulfill or onError below, keyed by
 * request path.
 */
public class GameActivity extends ActivityAdapter implements HttpView {

    WebView mWebView;
    RelativeLayout rlLayout;
    /**
     * This is the only view bound from the layout; initView adds the header and game area to it,
     * so it must already be bound when init runs.
     */
    @BindView(R.id.game_start_ll_layout)
    LinearLayout llLayout;
    TextView tvName;
    ImageView ivLeft;
    ImageView ivRight;
    AdView mAdView;

    private GameStartDialog gameStartDialog;
    private WebSettings webSettings;
    private AudioManager mAudioManager;
    private RewardedVideoAd mRewardedVideoAd;
    private HomePresenter homePresenter;
    private ShareContentData shareContentData;
    private SharedPreferenceUtil sharedPreferenceUtil;

    private String gameUrl = "", gameName = "", gameLogo = "", gameLogoMin = "";
    private int gameID = 0, userID = 0;
    private String gaid = "";
    /**
     * Stats for the current rewarded ad: fulfill and status start at 0 for each ad and become 1
     * through the reward callbacks; type, from, gameNumber and gameID are copied from the advert
     * URL's query.
     */
    private int advertShowFulfill = 0, advertShowType = 1, advertShowStatus = 0, advertShowFrom = 1, gameNumber = 0;
    private String admobID = "";
    /**
     * isSoundEffect is read in onResume and reused in onPause, and mediaVolumeCurrent keeps the
     * music volume from before muting so onPause can put it back.
     */
    private boolean isSoundEffect = true;
    private int mediaVolumeCurrent = 0;
    /**
     * False only while the loading dialog is showing, which the back key uses to close the screen
     * at once instead of navigating the game.
     */
    private boolean isDialogDismiss = true;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_game;
    }

    /**
     * The order matters: initData fills the name and logo that the dialog shows, initView creates
     * mWebView before initWebView configures and loads it, and initAdmobId sets admobID before any
     * AdMob close report can send it. gameToApp then replaces the WebView client that initWebView
     * installed.
     */
    @Override
    protected void init() {
        initData();
        showLoadDialog();
        initView();
        initWebView();
        initAdmobId();
        initRewardedVideoAd();
        gameToApp();
        initIronSource();
    }

    private void initData() {
        gameID = getIntent().getIntExtra(Common.GAME_ID, 0);
        gameUrl = getIntent().getStringExtra(Common.GAME_URL);
        gameName = getIntent().getStringExtra(Common.GAME_NAME);
        gameLogo = getIntent().getStringExtra(Common.GAME_LOGO);
        gameLogoMin = getIntent().getStringExtra(Common.GAME_LOGO_MIN);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(mContext);
        // When no GAID is stored, the literal "userId" becomes the user id passed to IronSource.
        gaid = sharedPreferenceUtil.getString(Common.GAID, "userId");
        userID = sharedPreferenceUtil.getInt(Common.USER_ID, 0);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        homePresenter = new HomePresenter(mContext, this);
        LogUtil.e("====: " + gameUrl);

    }

    private void showLoadDialog() {
        gameStartDialog = new GameStartDialog(mContext, new GameStartDialog.GameStartDialogClose() {
            @Override
            public void dialogClose() {
                finish();
            }
        });
        gameStartDialog.setDialogInfo(gameName, gameLogoMin);
        isDialogDismiss = false;
        gameStartDialog.show();

        // The window attributes are changed after show(), with the decor padding cleared, so the
        // dialog really fills the screen instead of keeping its default inset size.
        Window window = gameStartDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Builds a 50dp white header of back icon, title, flexible spacer and share icon, then a
     * RelativeLayout that holds the WebView and later the footer banner.
     */
    private void initView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(50)));
        linearLayout.setPadding(UIUtil.dip2px(16), 0, UIUtil.dip2px(16), 0);
        linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        ivLeft = new ImageView(mContext);
        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(UIUtil.dip2px(33), UIUtil.dip2px(33));
        llLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        ivLeft.setLayoutParams(llLayoutParams);
        ivLeft.setPadding(UIUtil.dip2px(7), UIUtil.dip2px(7), UIUtil.dip2px(7), UIUtil.dip2px(7));
        ivLeft.setImageResource(R.drawable.game_start_back);
        linearLayout.addView(ivLeft);

        tvName = new TextView(mContext);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParams.setMargins(UIUtil.dip2px(6), 0, 0, 0);
        tvParams.gravity = Gravity.CENTER_VERTICAL;
        tvName.setLayoutParams(tvParams);
        tvName.setTextColor(mContext.getResources().getColor(R.color.main_black));
        tvName.setTextSize(15f);
        tvName.setText(R.string.app_name);
        linearLayout.addView(tvName);

        // The spacer's weight of 1 takes up the leftover width, pushing the share icon to the
        // right edge.
        View view = new View(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        view.setLayoutParams(params);
        linearLayout.addView(view);

        ivRight = new ImageView(mContext);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(UIUtil.dip2px(33), UIUtil.dip2px(33));
        rightParams.weight = 0;
        rightParams.gravity = Gravity.CENTER_VERTICAL;
        ivRight.setLayoutParams(rightParams);
        ivRight.setPadding(UIUtil.dip2px(7), UIUtil.dip2px(7), UIUtil.dip2px(7), UIUtil.dip2px(7));
        ivRight.setImageResource(R.drawable.game_start_share);
        linearLayout.addView(ivRight);

        // The header goes in first, so llLayout shows it above the game area that is added next.
        llLayout.addView(linearLayout);

        rlLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlLayout.setLayoutParams(relativeLayoutParams);

        mWebView = new WebView(mContext);
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(webViewParams);
        rlLayout.addView(mWebView);

        llLayout.addView(rlLayout);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitHintDialog();
            }
        });

        // The progress dialog shown here is hidden in onFulfill or onError for SHARE_CONTENT, and
        // a successful response opens the share sheet.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homePresenter.shareContent(1);
                showProgressDia();
            }
        });

        // Whether a footer banner appears is decided by the server: onSuccess adds it only when
        // this response has status 1.
        homePresenter.advertFooter();

    }

    private void initWebView() {
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The app cache lives under the app's private files directory and is capped at 50 * 1024 *
        // 1024 = 52,428,800 bytes.
        String cachePath = mContext.getFilesDir().getAbsolutePath() + "/cache/";
        webSettings.setAppCachePath(cachePath);
        webSettings.setAppCacheMaxSize(50 * 1024 * 1024);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        //设置优先级渲染
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        //适应手机内容大小
        webSettings.setLoadWithOverviewMode(true);

        // 滚动条覆盖在内容之上
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);//缩放
        webSettings.setBuiltInZoomControls(false);//隐藏原生的缩放控件

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.supportMultipleWindows(); //多窗口

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式

        webSettings.setAllowFileAccess(true);//设置可以访问文件

        webSettings.setNeedInitialFocus(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口

        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片

        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
                super.onReceivedHttpError(view, request, error);

            }
        });

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = mWebView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowFileAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(mWebView.getSettings(), true);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        mWebView.loadUrl("file://" + gameUrl);

        mWebView.requestFocus();

    }

    private void gameToApp() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("game to app url：" + url);
                Uri uri = Uri.parse(url);
                // For the fenrimex scheme the authority picks the action and returning true stops
                // the WebView from navigating. Unknown authorities and "result" do nothing.
                if (uri.getScheme().equals("fenrimex")) {
                    switch (uri.getAuthority()) {
                        case "advert":
                            showRewardedVideo(uri);
                            break;

                        case "exit":
                            finish();
                            break;

                        case "result":
                            break;

                        case "share":
                            homePresenter.shareContent(1);
                            showProgressDia();
                            break;

                        // The page signals it has finished loading: the dialog is dismissed,
                        // back-key handling switches to in-game navigation, and the game start is
                        // reported.
                        case "dialog":
                            gameStartDialog.dismiss();
                            isDialogDismiss = true;
                            homePresenter.gameGameStart(userID, gameID);
                            break;
                    }
                    return true;
                } else {
                    // Any other URL makes the WebView reload the local game file, and the default
                    // handling is then applied to the requested URL.
                    view.loadUrl("file://" + gameUrl);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // A load error dismisses the loading dialog so the user is not left behind it, and
            // marks it dismissed so the back key goes back to normal handling.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (gameStartDialog != null && gameStartDialog.isShowing()) {
                    gameStartDialog.dismiss();
                    isDialogDismiss = true;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    /**
     * IronSource callbacks for the fallback rewarded video; only the reward and close events
     * change state, and the rest only log.
     */
    RewardedVideoListener rewardedVideoListener = new RewardedVideoListener() {
        /**
         * Invoked when the RewardedVideo ad view has opened.
         * Your Activity will lose focus. Please avoid performing heavy
         * tasks till the video ad will be closed.
         */
        @Override
        public void onRewardedVideoAdOpened() {
            LogUtil.e("ironsource 广告打开");
        }

        /*Invoked when the RewardedVideo ad view is about to be closed.
         Your activity will now regain its focus.*/
        @Override
        public void onRewardedVideoAdClosed() {
            // The report sends an empty ad-unit string for IronSource ads, and its response
            // (success or error) leads to appToGame restarting the game.
            LogUtil.e("ironsource 广告关闭");
            //广告统计
            homePresenter.advertSetInfo(userID, gameID, advertShowFulfill, advertShowFrom, advertShowType, advertShowStatus, gameNumber, "");
        }

        /**
         * Invoked when there is a change in the ad availability status.
         *
         * @param available - value will change to true when rewarded videos are *available.
         *                  You can then show the video by calling showRewardedVideo().
         *                  Value will change to false when no videos are available.
         */
        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            LogUtil.e("ironsource 广告加载：" + available);
        }

        /**
         * Invoked when the video ad starts playing.
         */
        @Override
        public void onRewardedVideoAdStarted() {
            LogUtil.e("ironsource 广告开始播放");
        }

        /**
         * Invoked when the video ad finishes playing.
         */
        @Override
        public void onRewardedVideoAdEnded() {
            LogUtil.e("ironsource 广告播放结束");
        }

        /**
         * Invoked when the user completed the video and should be rewarded.
         * If using server-to-server callbacks you may ignore this events and wait
         * for the callback from the ironSource server.
         *
         * @param placement - the place which this user should be reward.
         */
        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            LogUtil.e("ironsource 广告播放奖励名称：" + placement.getRewardName() + " 奖励数量：" + placement.getRewardAmount());
            // IronSource sets fulfill and status together, while AdMob sets them in two separate
            // callbacks.
            advertShowFulfill = 1;
            advertShowStatus = 1;
        }

        /**
         * Invoked when RewardedVideo call to show a rewarded video has failed
         * IronSourceError contains the reason for the failure.
         */
        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
            LogUtil.e("ironsource 广告加载失败，失败code：" + error.getErrorCode() + " ，失败信息：" + error.getErrorMessage());
        }

        /*Invoked when the end user clicked on the RewardedVideo ad
         */
        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            LogUtil.e("ironsource 广告被点击");
        }
    };

    /**
     * The listener is registered before init, so no availability event from initialisation is
     * missed.
     */
    private void initIronSource() {
        IronSource.setRewardedVideoListener(rewardedVideoListener);
        IronSource.setUserId(gaid);
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
    }


    private void showRewardedVideo(Uri uri) {
        advertShowStatus = 0;
        advertShowFulfill = 0;
        // All four query parameters must be present and numeric, since Integer.valueOf throws
        // NumberFormatException on a missing (null) or non-numeric value.
        gameID = Integer.valueOf(uri.getQueryParameter("g_id"));
        gameNumber = Integer.valueOf(uri.getQueryParameter("number"));
        advertShowType = Integer.valueOf(uri.getQueryParameter("type"));
        advertShowFrom = Integer.valueOf(uri.getQueryParameter("from"));

        // AdMob is tried first and IronSource only when AdMob has nothing loaded. When neither has
        // an ad, nothing plays, no close callback fires, and so restartGame is not called.
        boolean isLoaded = mRewardedVideoAd.isLoaded();
        LogUtil.e("admob广告视频加载：" + isLoaded);
        if (isLoaded) {
            mRewardedVideoAd.show();
        } else {
            boolean isRewardedVideoAvailable = IronSource.isRewardedVideoAvailable();
            LogUtil.e("ironsource广告视频加载：" + isRewardedVideoAvailable);
            if (isRewardedVideoAvailable) {
                IronSource.setDynamicUserId(gaid);
                IronSource.showRewardedVideo("Game_Screen");
            }
        }
    }


    /**
     * Calls the page's restartGame(userID, gameID, gameNumber, advertShowFrom), for example
     * restartGame(5,12,3,1). It is posted to the WebView so it runs on the UI thread, as WebView
     * requires.
     */
    private void appToGame() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists only from API 19, so older devices run the call as a
                // javascript: URL and get no return value.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    //调用js中的函数
                    mWebView.loadUrl("javascript:restartGame(" + userID + "," + gameID + "," + gameNumber + "," + advertShowFrom + ")");
                } else {
                    mWebView.evaluateJavascript("javascript:restartGame(" + userID + "," + gameID + "," + gameNumber + "," + advertShowFrom + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                            LogUtil.e("appToGame   " + value);
                        }
                    });
                }

            }
        });
    }

    /**
     * Debug builds always use the fixed unit id. Release builds pick one at random from the JSON
     * string list stored under ADMOB_CONTENT and fall back to the fixed id when that entry is
     * empty.
     */
    private void initAdmobId() {
        if (PhoneUtil.isAppDebugMode()) {
            admobID = "ca-app-pub-0000000000000000/1111111111";
        } else {
            String admobContent = sharedPreferenceUtil.getString(Common.ADMOB_CONTENT, "");
            if (StringUtils.isEmpty(admobContent)) {
                admobID = "ca-app-pub-0000000000000000/1111111111";
            } else {
                Gson gson = new Gson();
                List<String> admobList = gson.fromJson(admobContent, new TypeToken<ArrayList<String>>() {
                }.getType());
                Random rand = new Random();
                // nextInt(size) returns 0 to size-1, so a list of 3 ids gives index 0, 1 or 2. An
                // empty JSON list makes nextInt throw IllegalArgumentException.
                int randomNum = rand.nextInt(admobList.size());
                LogUtil.e("广告id随机位：" + randomNum);
                admobID = admobList.get(randomNum);
            }
        }
    }

    /**
     * Gets the shared AdMob rewarded-video instance and attaches the listener that records the
     * reward flags and reports the result on close.
     */
    private void initRewardedVideoAd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedVideoAd();
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                LogUtil.e("adMob onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                LogUtil.e("adMob onRewardedVideoAdOpened");

            }

            @Override
            public void onRewardedVideoStarted() {
                LogUtil.e("adMob onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closing always reports, whether or not a reward was earned, with fulfill and
                // status holding 0 or 1 from onRewarded and onRewardedVideoCompleted, and the
                // chosen admobID.
                LogUtil.e("adMob onRewardedVideoAdClosed； advertShowStatus ： " + advertShowStatus);
                //广告统计
                homePresenter.advertSetInfo(userID, gameID, advertShowFulfill, advertShowFrom, advertShowType, advertShowStatus, gameNumber, admobID);
                loadRewardedVideoAd();
            }

            // Sets only fulfill; status is set separately when the video completes.
            @Override
            public void onRewarded(RewardItem rewardItem) {
                LogUtil.e("adMob onRewarded, Amount:" + rewardItem.getAmount() + ", type:" + rewardItem.getType());
                advertShowFulfill = 1;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                LogUtil.e("adMob onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                LogUtil.e("adMob onRewardedVideoAdFailedToLoad : " + i);
                loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoCompleted() {
                LogUtil.e("adMob onRewardedVideoCompleted : ");
                advertShowStatus = 1;
            }


        });
    }

    private void loadRewardedVideoAd() {
        // 只构建请求，不加载广告
        new AdRequest.Builder().build();
    }

    /**
     * Adds a smart banner aligned to the bottom of rlLayout, so it overlays the lower part of the
     * WebView rather than shrinking it.
     */
    private void addFooterAdView() {
        mAdView = new AdView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mAdView.setLayoutParams(layoutParams);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        mAdView.setAdSize(AdSize.SMART_BANNER);

        rlLayout.addView(mAdView);

        // 只构建请求，不加载广告
        new AdRequest.Builder().build();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }


    /**
     * Back closes the screen while the loading dialog is up, steps back in WebView history when
     * there is any, and otherwise asks for confirmation. In each of these cases the event is
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isDialogDismiss) {
                finish();
                return true;
            }
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                exitHintDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog field used by the stay button is set up by createView, which must run before the
     * listeners are attached.
     */
    private void exitHintDialog() {
        View dialogView = View.inflate(mContext, R.layout.dialog_hint, null);
        createView(mContext, dialogView);

        TextView tvTitle = dialogView.findViewById(R.id.dialog_hint_tv_title);
        TextView tvClose = dialogView.findViewById(R.id.dialog_hint_tv_quit);
        TextView tvStay = dialogView.findViewById(R.id.dialog_hint_tv_stay);

        tvTitle.setText(R.string.dialog_quit_game_title);

        tvStay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homePresenter.gameGameEnd(userID, gameID);
                finish();
            }
        });

    }

    /**
     * Called by HomePresenter with the request path; the BaseBean casts depend on the response
     * type that each path returns.
     */
    @Override
    public void onSuccess(String url, Object data) {
        switch (url) {
            // The ad report and the game restart are chained: whether the report succeeds (here)
            // or fails (in onError), the game is restarted.
            case Url.ADVERT_SET_INFO:
                appToGame();
                break;

            case Url.ADVERT_FOOTER:
                BaseBean baseBeanFooter = (BaseBean) data;
                if (1 == baseBeanFooter.getStatus()) {
                    addFooterAdView();
                }
                break;

            case Url.SHARE_CONTENT:
                BaseBean<ShareContentData> baseBeanShare = (BaseBean<ShareContentData>) data;
                if (1 == baseBeanShare.getStatus()) {
                    shareContentData = baseBeanShare.getData();
                    showShareDialog();
                }
                break;
        }
    }

    /**
     * Hides the share progress dialog on a completed request; a status other than 1 in onSuccess
     * shows no share sheet, so it must be hidden here too.
     */
    @Override
    public void onFulfill(String path, String tips) {
        switch (path) {
            case Url.SHARE_CONTENT:
                hideProgressDia();
                break;
        }
    }

    @Override
    public void onError(String path, String msg) {
        switch (path) {
            case Url.ADVERT_SET_INFO:
                appToGame();
                break;

            case Url.SHARE_CONTENT:
                hideProgressDia();
                break;
        }
    }


    /**
     * Bottom sheet with one button per channel. Each shares the stored URL, or the image for
     * Instagram, then reports with shareSuccess(userID, 2, channel, gameID), where channel is 1
     * for Facebook, 2 for WhatsApp, 3 for LINE and 4 for Instagram.
     */
    private void showShareDialog() {
        View dialogView = View.inflate(mContext, R.layout.dialog_invite_friend, null);
        createViewBottom(mContext, dialogView);

        LinearLayout lineLayout = dialogView.findViewById(R.id.dialog_message_ll_line);
        LinearLayout facebookLayout = dialogView.findViewById(R.id.dialog_message_ll_facebook);
        LinearLayout instagramLayout = dialogView.findViewById(R.id.dialog_message_ll_instagram);
        LinearLayout whatsAppLayout = dialogView.findViewById(R.id.dialog_message_ll_whats_app);

        // shareContentData is set in onSuccess just before this dialog is shown, so it is present
        // whenever these listeners can run.
        lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.shareLine(mContext, shareContentData.getUrl());
                homePresenter.shareSuccess(userID, 2, 3, gameID);
            }
        });


        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.shareFacebook(GameActivity.this, shareContentData.getUrl());
                homePresenter.shareSuccess(userID, 2, 1, gameID);
            }
        });

        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.shareInstagram(mContext, shareContentData.getImage());
                homePresenter.shareSuccess(userID, 2, 4, gameID);
            }
        });

        whatsAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.shareWhatsApp(mContext, shareContentData.getUrl());
                homePresenter.shareSuccess(userID, 2, 2, gameID);
            }
        });

    }

    /**
     * Resumes the banner, both ad SDKs and the WebView's timers, then mutes music output if sound
     * effects are turned off in the settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        mRewardedVideoAd.resume(this);

        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        IronSource.onResume(this);

        isSoundEffect = sharedPreferenceUtil.getBoolean(Common.SET_SOUND_EFFECT, true);
        if (!isSoundEffect) {
            // The current volume is saved before muting, for example 9 then set to 0, and onPause
            // puts the 9 back so other apps are unaffected while this screen is paused.
            mediaVolumeCurrent = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

    /**
     * Mirrors onResume; the volume is restored only when onResume muted it, judged by the
     * isSoundEffect value read there.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
        mRewardedVideoAd.pause(this);
        if (mWebView != null) {
            mWebView.onPause();
        }
        IronSource.onPause(this);
        if (!isSoundEffect) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mediaVolumeCurrent, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 获得焦点时重新进入全屏沉浸模式，隐藏状态栏和虚拟按键
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Tears down the WebView after detaching it from its parent, then the banner, the rewarded ad
     * and the loading dialog.
     */
    @Override
    protected void onDestroy() {
        rlLayout.removeView(mWebView);
        llLayout.removeView(mWebView);
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearCache(false);
            mWebView.freeMemory();
            mWebView.clearFormData();
            mWebView.clearHistory();
            mWebView.clearSslPreferences();
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView.destroy();
            // Clearing the field lets the null checks in onResume and onPause skip the destroyed
            // WebView.
            mWebView = null;
        }

        if (mAdView != null) {
            mAdView.destroy();
        }
        mRewardedVideoAd.destroy(this);
        // The loading dialog may still be showing when the activity ends, for example after a load
        // error or back during loading, so it is dismissed here so its window does not outlive the
        // activity.
        gameStartDialog.dismiss();
        super.onDestroy();
    }


}
