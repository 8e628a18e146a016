/*
 * Turns any request failure into a short display message. It tests the throwable's type in a fixed
 * order and returns the text for the first match.
 */
package com.fenrimex.baselibrary.http.error;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * <p>描述：请求异常转换为提示信息</p>
 */
public class ExceptionEngine {

    public static String handleException(Throwable t) {
        // Example: an HttpException with code 404 yields "HTTP error 404". Where one type is a
        // subclass of another, the first matching branch wins.
        if (t instanceof HttpException) {
            // HTTP错误
            return "HTTP error " + ((HttpException) t).code();
        } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
            // 连接失败
            return "Network connection failed";
        } else if (t instanceof SocketTimeoutException) {
            // 超时
            return "Network timeout";
        } else if (t instanceof JsonParseException || t instanceof JSONException
                || t instanceof ParseException || t instanceof MalformedJsonException) {
            // 解析错误（JsonSyntaxException 是 JsonParseException 的子类）
            return "Data parsing error";
        } else if (t instanceof ServerException) {
            // 服务器错误
            return "Server error";
        }
        // Unmatched types fall back to getMessage, which can be null for exceptions built without
        // a message.
        return t.getMessage();
    }
}
