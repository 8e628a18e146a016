/*
 * Holds one game entry from the game list response, plus a flag and a float for cache progress
 * that callers set through the setters. Every field is read and written only through plain getters
 * and setters, with no validation, so any value is stored exactly as given. toString prints most
 * fields on one line.
 */
package com.fenrimex.gamebox.http.home;

public class GameListData {
    private int id;
    private String name;
    private String logo;
    private String color;
    private String cache_url;
    private String game_url;
    private String edition;
    /**
     * num is kept as text rather than a number, so callers must parse it before doing any
     * arithmetic.
     */
    private String num;
    private String minlogo;
    private String shadow;
    /**
     * tag and status are plain ints whose values are never checked here; each is 0 until set.
     */
    private int tag;
    private int status;
    /**
     * These two default to false and 0.0f until their setters change them.
     */
    private boolean isCacheProgress;
    private float cacheProgress;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setCache_url(String cache_url) {
        this.cache_url = cache_url;
    }

    public String getCache_url() {
        return cache_url;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getEdition() {
        return edition;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getGame_url() {
        return game_url;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Uses the get prefix rather than is, following the field name isCacheProgress.
     */
    public boolean getIsCacheProgress() {
        return isCacheProgress;
    }

    public void setIsCacheProgress(boolean isCacheProgress) {
        this.isCacheProgress = isCacheProgress;
    }

    public float getCacheProgress() {
        return cacheProgress;
    }

    public void setCacheProgress(float cacheProgress) {
        this.cacheProgress = cacheProgress;
    }

    public String getMinlogo() {
        return minlogo;
    }

    public void setMinlogo(String minlogo) {
        this.minlogo = minlogo;
    }

    public String getShadow() {
        return shadow;
    }

    public void setShadow(String shadow) {
        this.shadow = shadow;
    }

    /**
     * Builds the text by string concatenation, so a null string field shows up as the word null.
     */
    @Override
    public String toString() {
        return "GameListData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", color='" + color + '\'' +
                ", cache_url='" + cache_url + '\'' +
                ", game_url='" + game_url + '\'' +
                ", edition='" + edition + '\'' +
                ", num='" + num + '\'' +
                ", minlogo='" + minlogo + '\'' +
                ", tag=" + tag +
                ", status=" + status +
                ", isCacheProgress=" + isCacheProgress +
                ", cacheProgress=" + cacheProgress +
                '}';
    }
}
