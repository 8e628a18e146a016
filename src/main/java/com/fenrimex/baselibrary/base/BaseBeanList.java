/*
 * Envelope for an API response whose payload is a list, with a version string beside the status
 * and error message. Like BaseBean, it has only getters, and toString prints every field for
 * logging.
 */
package com.fenrimex.baselibrary.base;

import java.util.List;

/**
 * <p>描述：接口返回的基本数据（列表）</p>
 */
public class BaseBeanList<T> {
    private int status;
    private String errorMsg;
    private String version;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getVersion() {
        return version;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseBeanList{status=" + status + ", errorMsg='" + errorMsg + "', version='" + version
                + "', data=" + data + "}";
    }
}
