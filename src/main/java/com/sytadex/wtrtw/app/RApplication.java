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
        LPPrefsUtil.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        SDKInitializer.initialize(this);
        locationService = new LocationService(getApplicationContext());
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new ServerInterceptor(HttpUrl.parse(getString(R.string.api_server))))
                .build());
    }

    /**
     * Sends every request to the server named by the setting api_server, whatever host its URL
     * names; the path and query stay.
     */
    private static class ServerInterceptor implements Interceptor {

        private final HttpUrl server;

        ServerInterceptor(HttpUrl server) {
            this.server = server;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
