/* Stand-in for the OkGo 3.x network library: hands requests to OkHttp asynchronously and delivers
 * the callbacks on the main thread. Written from this app's callers. */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient client;
    // Calls whose callbacks have not been delivered yet, so cancelTag can reach them.
    private final List<Call> pending = new ArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public synchronized void track(Call call) {
        pending.add(call);
    }

    /** Forgets the call; false when it was cancelled, so its callbacks must not be delivered. */
    public synchronized boolean untrack(Call call) {
        pending.remove(call);
        return !call.isCanceled();
    }

    public synchronized void cancelTag(Object tag) {
        if (tag == null) return;
        for (Iterator<Call> it = pending.iterator(); it.hasNext(); ) {
            Call call = it.next();
            if (tag.equals(call.request().tag())) {
                call.cancel();
                it.remove();
            }
        }
    }
}
