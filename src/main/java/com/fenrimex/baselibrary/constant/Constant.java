package com.fenrimex.baselibrary.constant;

/**
 * 全局常量
 */

public class Constant {
    /**
     * 基础请求URL
     */
    public final static String BASE_URL = "http://api.service.example";
}
