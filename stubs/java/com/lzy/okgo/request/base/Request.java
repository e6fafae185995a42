/* Stand-in for OkGo 3.x's request base: collects tag and parameters, then execute() enqueues the
 * call on OkGo's OkHttp client and delivers the callbacks on the main thread.
 * Written from this app's callers. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, double value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(HttpParams other) {
        params.put(other);
        return (R) this;
    }

    /** The OkHttp request for the url and params; the tag is set by execute. */
    protected abstract okhttp3.Request.Builder build();

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart();
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(build().tag(tag).build());
        } catch (final RuntimeException e) {
            // e.g. a malformed url: report it like a failed call
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new Response<T>(null, e));
                    callback.onFinish();
                }
            });
            return;
        }
        OkGo.getInstance().track(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(main, call, callback, null, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) throw new HttpException(response.code(), response.message());
                    deliver(main, call, callback, callback.convertResponse(response), null);
                } catch (Throwable t) {
                    deliver(main, call, callback, null, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(Handler main, final Call call, final Callback<T> callback,
                                    final T body, final Throwable error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // A call cancelled by cancelTag gets neither onSuccess nor onError; onFinish still
                // runs so a progress dialog opened in onStart is closed.
                if (OkGo.getInstance().untrack(call)) {
                    if (error == null) callback.onSuccess(new Response<T>(body, null));
                    else callback.onError(new Response<T>(null, error));
                }
                callback.onFinish();
            }
        });
    }
}
