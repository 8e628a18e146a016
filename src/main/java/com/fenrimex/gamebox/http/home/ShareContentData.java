/*
 * Share payload with title, content, link and image fields. It is Serializable so it can travel as
 * an Intent extra, and it is read-only through getters.
 */
package com.fenrimex.gamebox.http.home;

import java.io.Serializable;

/**
 * 分享内容，随 Intent 的 "data" 传给邀请好友界面
 */
public class ShareContentData implements Serializable {
    private String title;
    private String content;
    private String url;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
