/*
 * Sends real HTTP calls through ApiService's service interfaces and RxManager to an in-process
 * HttpServer on a free loopback port, whose address goes into the api.host property before each
 * test. The server keeps the last request's headers and path and answers with the JSON held in
 * answer. Each test then idles the main looper until a subscriber writes to an AtomicReference,
 * and checks which callback ran, on which thread, the error text, and how many ReLoginEvents
 * EventBus delivered. tearDown clears the property, the EventBus registration and the user token,
 * so no state leaks into the next test.
 */
package com.prirevo.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirevo.app.api.AlApiServiceV2;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.msg.ReLoginEvent;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Requests go through ApiService/NetManager (host from the api.host property) and RxManager to a
 * local server, and come back on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibApplication.class)
public class RxManagerApiTest {

    private HttpServer server;
    /** body the server answers every request with */
    private volatile String answer;
    /**
     * The server's handler thread writes these and the test thread reads them, hence volatile;
     * only the latest request is kept.
     */
    private volatile Headers lastHeaders;
    private volatile String lastPath;
    /**
     * onReLogin increments this count, and nothing resets it within a test method, so the 401 test
     * expects running totals of 1, 1, then 2.
     */
    private int reLoginEvents;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which getPort() reads back after start; backlog
        // 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            lastHeaders = exchange.getRequestHeaders();
            lastPath = exchange.getRequestURI().getPath();
            // The handler reads answer on each exchange, so every test sets it before making its
            // request; the exact body length is sent with the 200 status.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        // Registering routes ReLoginEvents to onReLogin. The default EventBus is process-wide,
        // which is why tearDown unregisters.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        System.clearProperty("api.host");
        // Each test starts with the token cleared; nonZeroCodeGoesToErrorWithServerMessage, which
        // sets no token, expects no token header.
        TCUserMgr.getInstance().setUserToken("");
        server.stop(0);
    }

    @Subscribe
    public void onReLogin(ReLoginEvent event) {
        reLoginEvents++;
    }

    /** idles the main looper until the subscriber has finished */
    private void awaitMain(AtomicReference<?> done) throws InterruptedException {
        // The response arrives on another thread and is handed to the main looper, which under
        // Robolectric runs only when idled. So the loop idles it, sleeps 5 ms and tries again for
        // up to 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no callback in time", done.get() != null);
    }

    /** runs getCurrentTime through doSubscribeData (checkLogin) or doSubscribeDataNoCheckLogin */
    private AtomicReference<Object> currentTime(boolean checkLogin, final AtomicReference<String> error) throws InterruptedException {
        final AtomicReference<Object> result = new AtomicReference<>();
        RxDataSubscriber<String> subscriber = new RxDataSubscriber<String>(false, checkLogin) {
            @Override
            public void showErrorToast(String errorMessage) {
                error.set(errorMessage);
            }

            @Override
            protected void _onError() {
                result.set("error");
            }

            @Override
            protected void _onNext(String s) {
                // The prefix records whether delivery happened on the main looper, which the
                // success test expects.
                result.set((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + "data:" + s);
            }
        };
        GoodsApiService service = ApiService.getInstance().initService(GoodsApiService.class);
        // checkLogin picks between doSubscribeData and doSubscribeDataNoCheckLogin; the 401 test
        // shows that only the first one posts a ReLoginEvent.
        if (checkLogin) {
            RxManager.getInstance().doSubscribeData(service.getCurrentTime(), subscriber);
        } else {
            RxManager.getInstance().doSubscribeDataNoCheckLogin(service.getCurrentTime(), subscriber);
        }
        awaitMain(result);
        return result;
    }

    @Test
    public void successEnvelopeHandsDataToSubscriberOnMainThreadAndSendsHeaders() throws Exception {
        TCUserMgr.getInstance().setUserToken("token-abc");
        // A code-0 envelope passes its data to _onNext unwrapped, so the result reads "main
        // data:1700000000000".
        answer = "{\"code\":0,\"msg\":\"ok\",\"data\":\"1700000000000\"}";

        AtomicReference<String> error = new AtomicReference<>();
        assertEquals("main data:1700000000000", currentTime(true, error).get());
        assertNull(error.get());

        assertEquals("/goods/indexAPI/getCurrentTime", lastPath);
        // The client adds these headers on its own: the token from TCUserMgr, os, and app_version.
        assertEquals("token-abc", lastHeaders.getFirst("token"));
        assertEquals("android", lastHeaders.getFirst("os"));
        assertTrue(lastHeaders.containsKey("app_version"));
    }

    @Test
    public void nonZeroCodeGoesToErrorWithServerMessage() throws Exception {
        // With a non-zero code, _onError runs and showErrorToast receives the msg field unchanged.
        answer = "{\"code\":500,\"msg\":\"库存不足\",\"data\":null}";

        AtomicReference<String> error = new AtomicReference<>();
        assertEquals("error", currentTime(true, error).get());
        assertEquals("库存不足", error.get());
        // Code 500 is not 401, so no ReLoginEvent is posted.
        assertEquals(0, reLoginEvents);
        assertFalse(lastHeaders.containsKey("token"));
    }

    @Test
    public void code401PostsReLoginUnlessLoginCheckIsOff() throws Exception {
        answer = "{\"code\":401,\"msg\":\"请登录\"}";

        // A 401 with the login check posts one ReLoginEvent; the same answer without the check
        // leaves the count at 1.
        assertEquals("error", currentTime(true, new AtomicReference<String>()).get());
        assertEquals(1, reLoginEvents);

        assertEquals("error", currentTime(false, new AtomicReference<String>()).get());
        assertEquals(1, reLoginEvents);

        // RxSubscriber reads the code itself through doSubscribe
        final AtomicReference<Object> result = new AtomicReference<>();
        // resetPass needs a RequestBody; the local server ignores its content, so "{}" is enough.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiServiceV2.class).resetPass(body),
                new RxSubscriber<HttpResult>(false) {
                    @Override
                    protected void _onError() {
                        result.set("error");
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        result.set("next");
                    }

                    // Returning the envelope's code lets RxSubscriber see the 401 itself, which
                    // leads to _onError and the second ReLoginEvent.
                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }
                });
        awaitMain(result);
        assertEquals("error", result.get());
        assertEquals(2, reLoginEvents);
        assertEquals("/member/mobile/resetPass", lastPath);
    }
}
