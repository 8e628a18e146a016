/*
 * Login result holding only the user id, with toString for logging.
 */
package com.fenrimex.gamebox.http.login;

/**
 * 登录返回的用户信息
 */
public class LoginData {
    private int id;

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "LoginData{" +
                "id=" + id +
                '}';
    }
}
