/*
 * Checks that DialogCallback routes a reply by its rt_code, using a local HTTP server started
 * before each test that echoes the request's code back as rt_code. For code 0 the reply carries a
 * user object as data; otherwise data is an empty string. Each test swaps OkGo's client for a
 * plain OkHttpClient and restores it afterwards. call() sends one GET, records which callback
 * fired, and pumps the main looper until onFinish runs.
 */
package com.sytadex.wtrtw.network;

import android.app.Activity;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.base.RunException;
import com.sytadex.wtrtw.entity.result.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DialogCallback's rt_code rule, against a local server that answers with the query's reply. */
@RunWith(RobolectricTestRunner.class)
public class DialogCallbackTest {

    private HttpServer server;
    private OkHttpClient appClient;
    private Activity activity;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which call() reads back; a backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // A GET with params("code", n) arrives with the query "code=n", so stripping the
                // prefix leaves the bare number. For example, "code=1" puts 1 into the JSON as the
                // rt_code. A request with no query would throw here.
                String code = ex.getRequestURI().getQuery().replace("code=", "");
                byte[] body = ("{\"rt_code\":" + code + ",\"msg\":\"账号不存在\",\"data\":"
                        + ("0".equals(code) ? "{\"id\":7,\"username\":\"跑友\"}" : "\"\"") + "}")
                        .getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the character count: each Chinese
                // character in the body takes three bytes.
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        // a plain client: the app's one sends every request to the configured api_server
        appClient = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(new OkHttpClient());
        // DialogCallback is constructed with an Activity, so a fully set-up Robolectric activity
        // is supplied.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Restores the app's client so later tests in the same JVM see OkGo as the app configured
        // it.
        OkGo.getInstance().setOkHttpClient(appClient);
        server.stop(0);
    }

    @Test
    public void nonZeroRtCodeReachesOnErrorWithMsg() throws Exception {
        Response<JavaBean<UserInfo>>[] got = call(1, true);
        assertNull(got[0]);
        assertTrue(got[1].getException() instanceof RunException);
        assertEquals("账号不存在", ((RunException) got[1].getException()).msg);
    }

    @Test
    public void zeroRtCodeReachesOnSuccessWithData() throws Exception {
        Response<JavaBean<UserInfo>>[] got = call(0, false);
        assertNull(got[1]);
        // The JSON number 7 is read back as the string "7" from the parsed UserInfo.
        assertEquals("7", got[0].body().data.id);
        assertEquals("跑友", got[0].body().data.username);
    }

    /** Runs one request; returns {success response, error response}, one of them null. */
    @SuppressWarnings("unchecked")
    private Response<JavaBean<UserInfo>>[] call(int code, boolean quiet) throws InterruptedException {
        // One-element and two-element arrays let the anonymous callback write results the
        // enclosing method can read after it returns.
        final Response<JavaBean<UserInfo>>[] got = new Response[2];
        final boolean[] finished = new boolean[1];
        // The context is registered on "/", so any path, including this one, reaches the handler.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/login.php";
        OkGo.<JavaBean<UserInfo>>get(url).tag(this).params("code", code)
                .execute(new DialogCallback<JavaBean<UserInfo>>(activity, quiet) {
                    @Override
                    public void onSuccess(Response<JavaBean<UserInfo>> response) {
                        got[0] = response;
                    }

                    @Override
                    public void onError(Response<JavaBean<UserInfo>> response) {
                        got[1] = response;
                    }

                    @Override
                    public void onFinish() {
                        // Calls super first so DialogCallback's own finish step still runs before
                        // the flag tells the wait loop to stop.
                        super.onFinish();
                        finished[0] = true;
                    }
                });
        // Waits at most 500 × 10 ms, about 5 s. Idling the main looper runs the callbacks OkGo
        // posts there, which Robolectric would otherwise hold back.
        for (int i = 0; i < 500 && !finished[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback came back", finished[0]);
        return got;
    }
}
