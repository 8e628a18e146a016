package com.fenrimex.baselibrary.http.view;

/**
 * <p>描述：请求View</p>
 */
public interface IView {
}
