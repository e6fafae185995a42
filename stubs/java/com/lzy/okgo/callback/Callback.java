/* Stand-in for OkGo 3.x's request callback. Written from this app's callers. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    /** Main thread, before the request is sent. */
    void onStart();

    /** OkHttp's thread: turns a 2xx reply into T; anything thrown goes to onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    /** Main thread, after onSuccess or onError. */
    void onFinish();
}
