/*
 * Receives a streamed download's outcome: the body on success, otherwise an error signal.
 */
package com.fenrimex.gamebox.http;

import okhttp3.ResponseBody;

public interface DownloadHandler {
    void onBody(ResponseBody body);

    void onError();
}
