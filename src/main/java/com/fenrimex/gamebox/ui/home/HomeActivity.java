/*
 * Runs the home screen of the game box. It pages a game list from HomePresenter into a
 * RecyclerView; tapping a game either launches an already unpacked copy or downloads and unzips
 * its archive. Presenter replies come back through the HttpView callbacks onSuccess, onError and
 * onFulfill, each switched on the Url tag of the request. Download bytes reach DownloadHandler and
 * are written to disk, and the progress, finish and error states are posted as messages to
 * mHandler, which also drives a repeating heartbeat. The shared fields gameName, gameVersion,
 * adapterPositionDownload and isDownload tie one download's start, progress and unzip together, so
 * only one download runs at a time.
 */
package com.fenrimex.gamebox.ui.home;

import android.Manifest;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.fenrimex.baselibrary.base.BaseBean;
import com.fenrimex.baselibrary.base.BaseBeanList;
import com.fenrimex.baselibrary.http.view.HttpView;
import com.fenrimex.baselibrary.recycler.OnItemClickListener;
import com.fenrimex.baselibrary.util.FileUtil;
import com.fenrimex.baselibrary.util.LogUtil;
import com.fenrimex.baselibrary.util.NetworkUtil;
import com.fenrimex.baselibrary.util.PhoneUtil;
import com.fenrimex.baselibrary.util.SharedPreferenceUtil;
import com.fenrimex.baselibrary.util.SnackbarUtil;
import com.fenrimex.baselibrary.util.ToastUtils;
import com.fenrimex.baselibrary.util.ZipUtil;
import com.fenrimex.baselibrary.view.RecycleViewItemPadding;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.common.ActivityAdapter;
import com.fenrimex.gamebox.common.Common;
import com.fenrimex.gamebox.common.PathCommon;
import com.fenrimex.gamebox.http.DownloadHandler;
import com.fenrimex.gamebox.http.home.GameListData;
import com.fenrimex.gamebox.http.home.GameRanking;
import com.fenrimex.gamebox.http.home.GameRankingRank;
import com.fenrimex.gamebox.http.home.GameRankingUserRank;
import com.fenrimex.gamebox.http.home.HomePresenter;
import com.fenrimex.gamebox.http.home.ShareContentData;
import com.fenrimex.gamebox.http.login.AppUpdateData;
import com.fenrimex.gamebox.ui.game.GameActivity;
import com.fenrimex.gamebox.ui.set.SettingActivity;
import com.fenrimex.gamebox.url.Url;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.a.b;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * Describe：首页
 */
public class HomeActivity extends ActivityAdapter implements HttpView {
    @BindView(R.id.title_bar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_bar_iv_right)
    ImageView ivRight;
    @BindView(R.id.home_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.home_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_all)
    LinearLayout llAll;

    private SharedPreferenceUtil sharedPreferenceUtil;
    private RxPermissions rxPermissions;
    private HomePresenter homePresenter;
    private HomeAdapter adapter;
    /**
     * Rebuilt on every successful GAME_RANKING reply and then read by showGameRanking.
     */
    private GameRankingAdapter rankingAdapter;

    /**
     * Percentage from 0 to 100. writeResponseBodyToDisk writes it and updateDownloadState copies
     * it into the row being downloaded.
     */
    private float gameDownloadProgress = 0.00f; // 游戏下载进度
    /**
     * Directory that receives the downloaded zip. It is set once in init, and onDownloadFinish
     * rebuilds the same zip path from it.
     */
    private String gameDownLoadPath = "";       // 游戏下载地址
    /**
     * The name alone names the zip file, while name plus edition (set just below) keys the unzip
     * directory. Both are captured when a download starts.
     */
    private String gameName = "";               // 游戏名称
    private String gameVersion = "";            // 游戏版本
    private int adapterPosition = 0;            // 选择条目位置
    /**
     * Index in allList of the row that shows download progress. It is fixed when the download
     * starts and reused by every progress update until the download ends.
     */
    private int adapterPositionDownload = 0;    // 选择条目位置（下载使用）
    /**
     * Ad version from the latest game list reply. It is persisted only when the ad content fetched
     * for it is stored.
     */
    private String admobVersion = "";           // 广告版本

    /**
     * Zero-based page counter. Refresh resets it to 0 and load more increments it.
     */
    private int pageNo = 0;                     // 游戏列表页码
    /**
     * Read again in onResume so that later requests use the current stored user.
     */
    private int userID = 0;                     // 用户ID
    /**
     * Overwritten in init with the device locale's language code, which is sent with ranking
     * requests.
     */
    private String language = "en";             // 语言类别
    /**
     * True from downloadGame until the error path or the end of unzipping. While it is set,
     * clickGame refuses to start a second download.
     */
    private boolean isDownload = false;         // 是否下载
    private ShareContentData shareContentData;  // 邀请好友

    /**
     * Backing list shared with HomeAdapter. It is mutated in place and followed by a notify call
     * so that the adapter stays in step.
     */
    private List<GameListData> allList = new ArrayList<>();             // 所有游戏列表

    /**
     * Message codes handled by mHandler. The three download codes come from the download path and
     * NOTICE_SERVICE drives the heartbeat chain.
     */
    private static final int DOWNLOAD_ERROR = -1;   // 游戏下载错误
    private static final int DOWNLOAD_ING = 0x01;   // 游戏下载中
    private static final int DOWNLOAD_FINISH = 0x02;// 游戏下载完成
    private static final int NOTICE_SERVICE = 0x03;// 心跳通知服务器
    /**
     * Delay in milliseconds; 300000 ms is five minutes between heartbeats.
     */
    private static final int NOTICE_SERVICE_TIME = 300000;// 心跳通知服务器业务时间


    /**
     * The adapter is built before initRecycler attaches it. The refresh listeners only touch
     * homePresenter when they fire, so creating the presenter afterwards still works.
     */
    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.home_set);
        ivRight.setImageResource(R.drawable.home_invite);

        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(mContext);
        userID = sharedPreferenceUtil.getInt(Common.USER_ID, 0);
        gameDownLoadPath = PathCommon.gameDownloadPath();

        rxPermissions = new RxPermissions(this);
        adapter = new HomeAdapter(mContext, allList);
        adapter.setOnItemClickListener(onItemClickListener);
        initRecycler();

        // 获取游戏列表
        homePresenter = new HomePresenter(mContext, this);
        // Requests the first page with a fixed page size of 10, the same size both refresh
        // listeners use.
        homePresenter.getGameList(userID, pageNo, 10);
        // Sends the installed version code; an APP_VERSION reply may open the update dialog.
        homePresenter.versionCode(PhoneUtil.getAppVersionCode(mContext));

        // The first heartbeat fires five minutes after start, and each heartbeat schedules the
        // next one.
        mHandler.sendEmptyMessageDelayed(NOTICE_SERVICE, NOTICE_SERVICE_TIME);

        getFcmToken();

        // The dialog is hidden when the GAME_LIST request ends, through onError or onFulfill.
        showProgressDia();

        // 获取当前语言
        language = Locale.getDefault().getLanguage();
        // The language code is, for example, "en" for an English locale.
        LogUtil.e("当前语言类型：" + language);
    }

    /**
     * 创建列表
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Returns to page 0. onSuccess sees the Refreshing state and replaces the list
                // instead of appending to it.
                pageNo = 0;
                homePresenter.getGameList(userID, pageNo, 10);
            }
        });

        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Increments the page before the request; the reply is appended after the rows
                // already shown.
                pageNo++;
                homePresenter.getGameList(userID, pageNo, 10);
            }
        });
    }

    /**
     * 获取FCM 推送通知 token 并上传到自己的服务器
     */
    private void getFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure the error is only logged, and no token is uploaded or retried
                        // here.
                        if (!task.isSuccessful()) {
                            LogUtil.w("FCM：getInstanceId failed " + task.getException());
                            return;
                        }
                        String token = task.getResult().getToken();
                        LogUtil.e("FCM Token received");
                        // Uploads the token together with whatever userID holds when the callback
                        // runs.
                        homePresenter.fcmUploadToken(userID, token);
                    }
                });
    }

    /**
     * 发送心跳包
     */
    private void setHeartbeatPacket() {
        // Scans up to 100 running tasks for one whose top activity belongs to this package, and
        // treats that as the app being active.
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
        boolean running = false;
        for (ActivityManager.RunningTaskInfo info : tasks) {
            if (info.topActivity.getPackageName().equals(mContext.getPackageName())) {
                running = true;
                break;
            }
        }

        if (running) {
            // 应用在运行中，告诉服务器应用活跃
            homePresenter.heartBeat(userID);
        }
        // Reschedules whether or not a beat was sent, so the chain keeps going until onDestroy
        // removes pending NOTICE_SERVICE messages.
        mHandler.sendEmptyMessageDelayed(NOTICE_SERVICE, NOTICE_SERVICE_TIME);
    }

    @OnClick({R.id.title_bar_iv_left, R.id.title_bar_iv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_left://设置
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.title_bar_iv_right://邀请好友
                // Asks for share content with type 2. Success opens InviteFriendActivity, and the
                // progress dialog is hidden when the SHARE_CONTENT request ends.
                homePresenter.shareContent(2);
                showProgressDia();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a user id saved while another screen was in front, such as settings.
        userID = sharedPreferenceUtil.getInt(Common.USER_ID, 0);
    }

    @Override
    protected void onDestroy() {
        // 停止心跳，关闭的首页不再发送
        mHandler.removeMessages(NOTICE_SERVICE);
        super.onDestroy();
    }

    /**
     * 点击游戏条目
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClickListener(final int position, int id) {
            // An id of 0 means the game itself was tapped. An id of 1 requests the ranking for
            // that row's game id in the current language.
            switch (id) {
                case 0:
                    clickGame(position);
                    break;
                case 1:
                    showProgressDia();
                    homePresenter.gameRanking(userID, allList.get(position).getId(), language);
                    break;
            }
        }
    };

    /**
     * 点击游戏条目事件
     */
    private void clickGame(int position) {
        LogUtil.i("选择第：" + position);
        final GameListData data = allList.get(position);

        // Only status 1 is playable; any other status shows a toast and stops.
        if (1 != data.getStatus()) {
            ToastUtils.showShort("Coming soon...");
            return;
        }

        // 申请权限
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Continues only when both storage permissions are granted; a denial does
                        // nothing.
                        if (aBoolean) {
                            // Treats the game as installed when the unzip directory for name plus
                            // edition exists. A new edition gives a new key, so it downloads
                            // again.
                            boolean unzipGamePath = PathCommon.isUnzipGamePath(data.getName() + data.getEdition());
                            if (!unzipGamePath) {
                                // 游戏没下载，开始下载
                                if (isDownload) {
                                    // A second game tapped during a download only shows a
                                    // snackbar, and the running download's fields stay untouched.
                                    SnackbarUtil.showShortTop(llAll, R.string.download_task);
                                    return;
                                }
                                // Stored before the request because writeResponseBodyToDisk and
                                // onDownloadFinish read them later to name the zip and the unzip
                                // directory.
                                gameName = data.getName();
                                gameVersion = data.getEdition();
                                adapterPositionDownload = position;

                                // Every state other than Wi-Fi, including no network, goes through
                                // the confirmation dialog first.
                                if (NetworkUtil.NETWORK_WIFI != NetworkUtil.getNetWorkState(mContext)) {
                                    // 手机流量弹窗提示
                                    // 点击游戏弹窗提示，是在流量下
                                    downloadHint(data.getCache_url());
                                } else {
                                    downloadGame(data.getCache_url());
                                }
                            } else {
                                // 游戏已下载，打开游戏
                                adapterPosition = position;
                                startGame(data);
                            }
                        }
                    }
                });
    }

    /**
     * 下载游戏
     */
    private void downloadGame(String gameDownLoadUrl) {
        // The flag is set before the request, so a tap during the download is refused. Progress is
        // reset so the row shows a bar at 0.
        isDownload = true;
        gameDownloadProgress = 0.00f;
        updateDownloadState(true);
        // The response body and any failure are delivered to downloadHandler.
        homePresenter.gameDownload(gameDownLoadUrl, downloadHandler);
    }

    /**
     * 点击游戏弹窗提示（当前是流量网络）
     */
    private void downloadHint(final String gameDownLoadUrl) {
        View view = View.inflate(mContext, R.layout.dialog_hint, null);
        createView(mContext, view);

        TextView title = view.findViewById(R.id.dialog_hint_tv_title);
        TextView quit = view.findViewById(R.id.dialog_hint_tv_quit);
        TextView stay = view.findViewById(R.id.dialog_hint_tv_stay);

        title.setText(R.string.dialog_download_game_title);
        quit.setText(R.string.dialog_no);
        stay.setText(R.string.dialog_yes);

        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing "no" only closes the dialog. isDownload stays false, so the game can be
                // tapped again.
                dialog.dismiss();
            }
        });
        stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the download starts. The URL comes from the
                // captured parameter, not from a field.
                downloadGame(gameDownLoadUrl);
            }
        });
    }

    /**
     * 开始游戏
     */
    private void startGame(GameListData data) {
        // The launch path is the unzip directory for name plus edition, followed by the game's
        // relative game_url entry.
        String url = PathCommon.unzipGamePath(data.getName() + data.getEdition()) + data.getGame_url();
        Intent intent = new Intent(mContext, GameActivity.class);
        // GameActivity receives the path together with the id, name and both logos of the tapped
        // game.
        intent.putExtra(Common.GAME_URL, url);
        intent.putExtra(Common.GAME_ID, data.getId());
        intent.putExtra(Common.GAME_NAME, data.getName());
        intent.putExtra(Common.GAME_LOGO, data.getLogo());
        intent.putExtra(Common.GAME_LOGO_MIN, data.getMinlogo());
        startActivity(intent);
    }

    /**
     * Messages run on the thread this Handler is bound to, the one that created the activity.
     * Download callbacks therefore reach the adapter only through here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_ERROR:
                    onDownloadError();
                    break;
                case DOWNLOAD_ING:
                    showProgress();
                    break;
                case DOWNLOAD_FINISH:
                    onDownloadFinish();
                    break;
                case NOTICE_SERVICE:
                    setHeartbeatPacket();
                    break;
            }
        }
    };

    /**
     * 下载失败
     */
    private void onDownloadError() {
        ToastUtils.showShort(R.string.download_failed);
        // Resets the progress and hides the row's bar, then clears the flag so the next tap can
        // retry the download.
        gameDownloadProgress = 0.00f;
        updateDownloadState(false);
        isDownload = false;
    }

    /**
     * 下载完成
     */
    private void onDownloadFinish() {
        // 解压包（在子线程解压，大包不卡界面）
        final String unzipGamePath = PathCommon.unzipGamePath(gameName + gameVersion);
        // Must match the file that writeResponseBodyToDisk creates: gameName plus ".zip" inside
        // gameDownLoadPath.
        final String zipPath = gameDownLoadPath + "/" + gameName + ".zip";
        // Unzipping runs on a new thread, and its outcome is handed back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZipUtil.unzipFile(zipPath, unzipGamePath);
                    // 删除下载包
                    FileUtil.deleteFile(zipPath);
                    // Posts back to the handler's thread before touching the adapter and the flag.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Hides the progress bar but does not launch the game. The next tap
                            // finds the unzip directory and starts it.
                            updateDownloadState(false);
                            isDownload = false;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // 解压失败：删掉解压目录，否则该游戏会被当作已解压
                    FileUtil.deleteDir(unzipGamePath);
                    // Routes the failure through onDownloadError, which resets the row and clears
                    // isDownload.
                    mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
                }
            }
        }).start();
    }

    /**
     * 下载进度中
     */
    private void showProgress() {
        // Rebinds the downloading row with the latest value of gameDownloadProgress.
        updateDownloadState(true);
    }

    /**
     * 下载状态更新
     *
     * @param isDownload 是否显示下载进度
     */
    private void updateDownloadState(boolean isDownload) {
        // Always updates the row stored when the download started, not the row tapped last.
        GameListData data = allList.get(adapterPositionDownload);
        data.setCacheProgress(gameDownloadProgress);
        data.setIsCacheProgress(isDownload);
        // 通过notifyItemChanged()更新数据,weplay为自己随意设置的一个字符串,注意不要写错
        adapter.notifyItemChanged(adapterPositionDownload, "weplay");
    }

    /**
     * A failed write posts DOWNLOAD_ERROR. On success, DOWNLOAD_FINISH has already been posted
     * from inside the writer.
     */
    DownloadHandler downloadHandler = new DownloadHandler() {
        @Override
        public void onBody(ResponseBody body) {
            if (!writeResponseBodyToDisk(body)) {
                mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
            }
        }

        @Override
        public void onError() {
            mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
        }
    };

    @Override
    public void onSuccess(String interfaceTag, Object o) {
        // Each branch casts the reply to the bean type its request returns, so a new tag needs a
        // matching cast.
        switch (interfaceTag) {
            case Url.GAME_LIST:
                LogUtil.i("游戏列表：" + o.toString());
                BaseBeanList beanList = (BaseBeanList) o;
                if (1 == beanList.getStatus()) {
                    List<GameListData> list = beanList.getData();
                    if (list != null) {
                        // The Refreshing state tells a pull-to-refresh apart from the first load
                        // and load more. The first load appends to an empty list, which gives the
                        // same result as replacing it.
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            allList.clear();
                            allList.addAll(list);
                        } else {
                            allList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // 广告类容刷新
                    String adVersion = sharedPreferenceUtil.getString(Common.ADMOB_VERSION, "");
                    // A mismatch with the stored version triggers admobContent. An empty or
                    // missing stored value always mismatches a non-empty reply version.
                    admobVersion = beanList.getVersion();
                    if (!adVersion.equals(admobVersion)) {
                        // 获取广告内容
                        homePresenter.admobContent();
                    }
                } else {
                    ToastUtils.showShort(beanList.getErrorMsg());
                }
                break;
            case Url.ADMOB_CONTENT:
                BaseBeanList advert = (BaseBeanList) o;
                if (1 == advert.getStatus()) {
                    List advertList = advert.getData();
                    if (advertList != null) {
                        String adContent = new Gson().toJson(advertList);
                        // The version is saved together with the content. If the content fetch
                        // fails, the next list reply still sees a mismatch and fetches again.
                        sharedPreferenceUtil.setString(Common.ADMOB_VERSION, admobVersion);
                        sharedPreferenceUtil.setString(Common.ADMOB_CONTENT, adContent);
                    }
                }
                break;
            case Url.APP_VERSION:
                BaseBean baseBean = (BaseBean) o;
                if (1 == baseBean.getStatus()) {
                    AppUpdateData data = (AppUpdateData) baseBean.getData();
                    if (data != null) {
                        int versionCode = data.getVersionCode();
                        // Values 1 and 2 open the update dialog; any other value shows nothing.
                        if (1 == versionCode || 2 == versionCode) {
                            showAppUpdate(data);// 商店提醒升级
                        }
                    }
                }
                break;
            case Url.SHARE_CONTENT:
                BaseBean baseBeanShare = (BaseBean) o;
                if (1 == baseBeanShare.getStatus()) {
                    shareContentData = (ShareContentData) baseBeanShare.getData();
                    // 邀请好友界面
                    Intent intent = new Intent(mContext, InviteFriendActivity.class);
                    intent.putExtra("data", shareContentData);
                    // Passes the share data as the "data" extra and opens the screen for a result
                    // with request code 5002.
                    startActivityForResult(intent, 5002);
                }
                break;
            case Url.GAME_RANKING: {
                BaseBean baseBeanRank = (BaseBean) o;
                if (1 == baseBeanRank.getStatus()) {
                    GameRanking data = (GameRanking) baseBeanRank.getData();
                    if (data != null) {
                        List<GameRankingUserRank> userRank = data.getUserRank();
                        List<GameRankingRank> rank = data.getRank();
                        // Each user entry is inserted at index 0, which reverses their order. With
                        // userRank [A, B] and rank [R1], the list becomes [B, A, R1].
                        int len = userRank.size();
                        for (int i = 0; i < len; i++) {
                            GameRankingUserRank ur = userRank.get(i);
                            String remark = "";
                            // The current user's own row is labelled with the "my score" string,
                            // and every other row shows its country.
                            if (userID == ur.getUser_id()) {
                                // 自己得分
                                remark = getResources().getString(R.string.dialog_game_ranking_my_score);
                            } else {
                                remark = ur.getCountry();
                            }
                            GameRankingRank grr = new GameRankingRank(remark, ur.getNumber(), ur.getRank());
                            rank.add(0, grr);
                        }
                        // len is the count of leading rows that came from userRank, passed along
                        // with the merged list.
                        rankingAdapter = new GameRankingAdapter(mContext, rank, len);
                        showGameRanking();
                    }
                } else {
                    ToastUtils.showShort(baseBeanRank.getErrorMsg());
                }
                break;
            }
        }
    }

    @Override
    public void onError(String interfaceTag, String code) {
        switch (interfaceTag) {
            case Url.GAME_LIST:
                // Both finish calls run because the reply may belong to either a refresh or a load
                // more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                hideProgressDia();
                break;
            case Url.SHARE_CONTENT:
            case Url.GAME_RANKING:
                hideProgressDia();
                break;
        }
    }

    @Override
    public void onFulfill(String interfaceTag, String code) {
        switch (interfaceTag) {
            case Url.GAME_LIST:
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                hideProgressDia();
                break;
            case Url.SHARE_CONTENT:
            case Url.GAME_RANKING:
                hideProgressDia();
                break;
        }
    }

    /**
     * 应用升级提示  int version_code （1:提醒升级版本，2:强制升级版本)
     */
    private void showAppUpdate(final AppUpdateData data) {
        View view = View.inflate(mContext, R.layout.dialog_update_app_hint, null);
        createView(mContext, view);
        // Outside touches do not dismiss the dialog, so closing it goes through the install or
        // close buttons.
        dialog.setCanceledOnTouchOutside(false);

        TextView title = view.findViewById(R.id.dialog_app_update_hint_tv_title);
        TextView content = view.findViewById(R.id.dialog_app_update_hint_tv_content);
        TextView install = view.findViewById(R.id.dialog_app_update_hint_tv_install);
        ImageView close = view.findViewById(R.id.dialog_app_update_hint_iv_close);

        String t = getString(R.string.dialog_update_app_hint_title) + " ";
        title.setText(t + data.getVersion() + "?");
        content.setText(data.getContent());

        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转应用商店的详情界面
                PhoneUtil.launchAppDetail(mContext, mContext.getPackageName(), "com.android.vending");
                // For a forced update (version code 2), the store page opens and the process then
                // exits, so the app cannot be used on the old version.
                if (2 == data.getVersionCode()) {
                    System.exit(0);
                }
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing a forced update also exits the process, while an optional update just
                // dismisses the dialog.
                if (2 == data.getVersionCode()) {
                    System.exit(0);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key for a forced update; an optional update
                // lets back close the dialog normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && 2 == data.getVersionCode()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private boolean writeResponseBodyToDisk(ResponseBody body) {
        // The file is named by gameName only, so a new edition of the same game overwrites the
        // earlier zip.
        File zipFile = new File(gameDownLoadPath, gameName + ".zip");

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] buffer = new byte[4096];

            // contentLength is -1 when the length is unknown, and the progress update below is
            // skipped in that case.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(zipFile);

            while (true) {
                int read = inputStream.read(buffer);

                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                fileSizeDownloaded += read;
                if (fileSize > 0) { // 长度未知（-1）时不算进度
                    // For example, 2048000 of 4096000 bytes gives 2048000 * 100.0 / 4096000 =
                    // 50.0.
                    gameDownloadProgress = (float) (fileSizeDownloaded * 100.0 / fileSize);
                }
                // Posts one progress message for every read of up to 4096 bytes.
                mHandler.sendEmptyMessage(DOWNLOAD_ING);
            }

            // Reached only after the stream ends. Any exception from a read or write returns false
            // instead, and onBody turns that into DOWNLOAD_ERROR.
            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
            outputStream.flush();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed on every path, and a failure to close is only printed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the ranking list in a dialog built from the rankingAdapter assigned just before this
     * call.
     */
    private void showGameRanking() {
        View view = View.inflate(mContext, R.layout.dialog_game_ranking, null);

        ImageView close = view.findViewById(R.id.dialog_game_ranking_iv_close);
        RecyclerView rvRanking = view.findViewById(R.id.dialog_game_ranking_recycler_view);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Adds spacing between ranking rows through RecycleViewItemPadding with arguments 0 and
        // 10.
        rvRanking.addItemDecoration(new RecycleViewItemPadding(0, 10));
        rvRanking.setLayoutManager(manager);
        rvRanking.setHasFixedSize(true);
        rvRanking.setAdapter(rankingAdapter);
        // Called last, after the close listener and the list are wired, so the dialog opens fully
        // configured.
        createViewBottom(mContext, view);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_home;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        b.a(null, this, this);
    }
}
