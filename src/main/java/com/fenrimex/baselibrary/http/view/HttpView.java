/*
 * Callbacks a request reports to, each tagged with the request's url string: success data, error
 * reason or completion.
 */
package com.fenrimex.baselibrary.http.view;

public interface HttpView extends IView{

    /**
     * <p>描述：请求返回后回调</p>
     * @param data 数据
     */
    void onSuccess(String url, Object data);

    /**
     * <p>描述：错误处理</p>
     */
    void onError(String url, String reason);

    /**
     * <p>描述：完成任务</p>
     */
    void onFulfill(String url, String reason);

}
