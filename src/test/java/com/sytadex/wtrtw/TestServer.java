package com.sytadex.wtrtw;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server once and waits on the main looper for the app's requests to come back. */
public final class TestServer {

    private static ApiServer server;

    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(ApiServer.PORT);
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** The screen on top of the activity's fragment stack. */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }
}
