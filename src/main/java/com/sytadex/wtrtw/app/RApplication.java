package com.sytadex.wtrtw.app;

import android.app.Application;

import com.baidu.location.service.LocationService;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RApplication extends Application {

    private static RApplication instance;
    /** The server named by the setting api_server. */
    private static HttpUrl server;

    /**
     * True while a run is going on.
     */
    public static boolean isRun;

    public LocationService locationService;

    public static RApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        server = HttpUrl.parse(getString(R.string.api_server));
        LPPrefsUtil.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        SDKInitializer.initialize(this);
        locationService = new LocationService(getApplicationContext());
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new ServerInterceptor())
                .build());
    }

    /** The URL on the server named by the setting api_server, whatever host it names; the path and query stay. */
    public static HttpUrl onServer(HttpUrl url) {
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /** Sends every request to the server named by the setting api_server. */
    private static class ServerInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(onServer(request.url())).build());
        }
    }
}
