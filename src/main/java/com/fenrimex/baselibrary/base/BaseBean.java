/*
 * Generic envelope for one API response: a status code, an error message and a typed payload. It
 * has only getters, so its values are filled reflectively, for example by a JSON parser.
 */
package com.fenrimex.baselibrary.base;

/**
 * <p>描述：接口返回的基本数据</p>
 */
public class BaseBean<T> {
    private int status;
    private String errorMsg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseBean{status=" + status + ", errorMsg='" + errorMsg + "', data=" + data + "}";
    }
}
