package com.sytadex.wtrtw;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.module.mian.RunActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server once and waits on the main looper for the app's requests to come back. */
public final class TestServer {

    private static ApiServer server;
    private static RunActivity launched;
    private static final List<Request> SENT = new CopyOnWriteArrayList<>();
    private static OkHttpClient recording;

    /** Starts the server where the app's api_server setting points. */
    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_server)).getPort());
        }
        return server;
    }

    /**
     * An account in the stub server's store, logged in on this device (the guide already seen), so
     * that the next start opens the home. Returns its uid.
     */
    public static String signIn(String phone, String password) throws IOException {
        String uid = start().accounts.create(phone, null, password).uid;
        LPPrefsUtil.getInstance().putString("uid", uid);
        LPPrefsUtil.getInstance().putBoolean("first_open", true);
        return uid;
    }

    /**
     * Starts the program and waits until the splash has shown the ad and counted down. The screens
     * of the program started before stop hearing the events.
     */
    public static RunActivity launch() throws Exception {
        start();
        if (launched != null) {
            quiet(launched.getSupportFragmentManager());
        }
        final RunActivity activity = Robolectric.buildActivity(RunActivity.class).setup().get();
        launched = activity;
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.lpRLCount).getVisibility() == View.VISIBLE;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    /** The requests that the app sends from now on, as they leave its client (made anew with each application). */
    public static synchronized List<Request> sent() {
        if (OkGo.getInstance().getOkHttpClient() != recording) {
            recording = OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
                SENT.add(chain.request());
                return chain.proceed(chain.request());
            }).build();
            OkGo.getInstance().setOkHttpClient(recording);
        }
        SENT.clear();
        return SENT;
    }

    /** Takes these screens and their children off the event bus (it outlives a test). */
    public static void quiet(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            EventBus.getDefault().unregister(fragment);
            if (fragment.isAdded()) {
                quiet(fragment.getChildFragmentManager());
            }
        }
    }

    /** The shown view with this id under root: tabs and screens below the top are hidden, and share ids. */
    public static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE || root.getId() == id) {
            return root.getVisibility() == View.VISIBLE ? root : null;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Runs the main looper until no request of the app is under way and every answer is delivered. */
    public static void settle() throws Exception {
        final Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen on top of the activity's fragment stack. */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }
}
