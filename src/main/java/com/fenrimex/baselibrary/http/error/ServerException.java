package com.fenrimex.baselibrary.http.error;

/**
 * <p>描述：服务器报错</p>
 */
public class ServerException extends RuntimeException {
}
