package com.fenrimex.baselibrary.constant;

/**
 * 全局常量
 */

public class Constant {
    /**
     * 基础请求URL；系统属性 gamebox.base_url 可指向其他服务器
     */
    public final static String BASE_URL = System.getProperty("gamebox.base_url", "http://api.service.example");
}
