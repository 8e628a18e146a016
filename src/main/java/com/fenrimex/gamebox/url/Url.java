/*
 * Gathers, as string constants in one class, the server endpoints the app calls: login and token
 * upload, version check, user power, adverts, sharing, ranking, heartbeat, and the game list with
 * its start and end calls.
 */
package com.fenrimex.gamebox.url;

/**
 * Each constant except USER_POLICY holds only a path starting with a slash. USER_POLICY alone is a
 * complete http address.
 */
public class Url {

    /**
     * 登录
     */
    public static final String REGISTER_LOGIN = "/login";
    /**
     * 更新token
     */
    public static final String FCM_UPLOAD_TOKEN = "/login/token";
    /**
     * app版本
     */
    public static final String APP_VERSION = "/login/version";
    /**
     * 用户体力
     */
    public static final String SET_POWER = "/user/power";
    /**
     * 视频广告内容
     */
    public static final String ADMOB_CONTENT = "/advert/video";
    /**
     * 分享内容
     */
    public static final String SHARE_CONTENT = "/share/get_share";
    /**
     * 分享信息
     */
    public static final String SHARE_SUCCESS = "/share/info";
    /**
     * 排行榜
     */
    public static final String GAME_RANKING = "/rank/index";
    /**
     * 用户心跳
     */
    public static final String APP_HEART_BEAT = "/heartbeat/index";
    /**
     * 游戏列表
     */
    public static final String GAME_LIST = "/games/lists";
    /**
     * 游戏启动
     */
    public static final String GAME_GAME_START = "/games/gamestart";
    /**
     * 游戏结束
     */
    public static final String GAME_GAME_END = "/games/gameend";
    /**
     * 用户协议
     */
    public static final String USER_POLICY = "http://policy.example/article/agree";

    /**
     * 底部广告
     */
    public static final String ADVERT_FOOTER = "/advert/footer";
    /**
     * 广告设置信息
     */
    public static final String ADVERT_SET_INFO = "/advert/set_info";
}
