/*
 * String constants shared across the app: AdMob unit and app IDs, keys for settings, keys for URL
 * and ad content, keys for game name, URL, logo and ID extras, and the preference keys for the
 * advertising ID and user ID.
 */
package com.fenrimex.gamebox.common;

/**
 * MainActivity writes and reads USER_ID and GAID in shared preferences. Renaming either key makes
 * values saved by earlier launches unreadable.
 */
public class Common {
    // admob banner id
    public static final String ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
    // admob 视频 ID
    public static final String ADMOB_VIDEO_ID = "ca-app-pub-0000000000000000/0000000002";
    // admob id
    public static final String ADMOB_ID = "ca-app-pub-0000000000000000~0000000000";

    /**
     * 设置参数
     */
    public static final String SET_SOUND_EFFECT = "set_sound_effect";
    public static final String SET_NOTICE = "set_notice";
    public static final String SET_DOWNLOAD = "set_download";

    /**
     * URL
     */
    public static final String URL_CONTENT = "url_content";
    public static final String ADMOB_CONTENT = "admob_content";
    public static final String ADMOB_VERSION = "admob_version";

    /**
     * EXTRA
     */
    public static final String GAME_NAME = "game_name";
    public static final String GAME_URL = "game_url";
    public static final String GAME_LOGO = "game_logo";
    public static final String GAME_ID = "game_id";
    public static final String GAME_LOGO_MIN = "game_logo_min";

    /**
     * gaid
     */
    public static final String GAID = "gaid";

    /**
     * 用户ID
     */
    public static final String USER_ID = "user_id";
}
