/*
 * Runs CustomGetRequest and CustomPostRequest against a JDK HttpServer on a free local port and
 * checks how the CommonApiResult envelope is split. Code 0 passes data to onSuccess, while a
 * non-zero code such as 401 arrives in onError with that code and msg. startServer registers two
 * fixed handlers that also record the token header and the request body, then points the api.host
 * system property at the server; stopServer clears it. Responses come back off the main thread, so
 * waitFor runs the main looper until a callback has written its AtomicReference.
 */
package com.prirevo.app.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's EasyHttp requests (CommonApiResult envelope) against a local server that stands in
 * for the backend, reached through the api.host setting instead of the host the code names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomRequestTest {

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence AtomicReference.
     */
    private final AtomicReference<String> seenToken = new AtomicReference<>();
    private final AtomicReference<String> seenBody = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/member/info", exchange -> {
            seenToken.set(exchange.getRequestHeaders().getFirst("token"));
            // An envelope with code 0 whose data object holds a single field.
            answer(exchange, "{\"code\":0,\"msg\":\"ok\",\"done\":true,\"data\":{\"nickname\":\"Ann\"}}");
        });
        server.createContext("/member/save", exchange -> {
            seenBody.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Answered with HTTP 200 but code 401 in the envelope, so the failure comes only from
            // the body.
            answer(exchange, "{\"code\":401,\"msg\":\"token expired\",\"data\":null}");
        });
        server.start();
        // Set only after start, when the bound port is known.
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Cleared so the property does not carry over into other tests in the same JVM.
        System.clearProperty("api.host");
        server.stop(0);
    }

    @Test
    public void envelopeDataReachesSuccessAndAFailedCodeReachesError() {
        AtomicReference<Map<String, Object>> data = new AtomicReference<>();
        AtomicReference<ApiException> error = new AtomicReference<>();
        // baseUrl names a host that is not contacted; seenToken being set below shows that the
        // request reached the local server through api.host.
        new CustomGetRequest("/member/info").baseUrl("https://api.shop-app.example")
                .headers("token", "t-1")
                .execute(new SimpleCallBack<Map<String, Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        error.set(e);
                    }

                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        data.set(result);
                    }
                });
        // Returns as soon as either reference is set, or after 5 s; on a timeout the lines below
        // fail with an assertion error or a NullPointerException.
        waitFor(data, error);
        assertNull(error.get());
        assertEquals("Ann", data.get().get("nickname"));
        assertEquals("t-1", seenToken.get());

        error.set(null);
        AtomicReference<Map<String, Object>> saved = new AtomicReference<>();
        new CustomPostRequest("/member/save").upJson("{\"nickname\":\"Bob\"}")
                .execute(new SimpleCallBack<Map<String, Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        error.set(e);
                    }

                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        saved.set(result);
                    }
                });
        waitFor(saved, error);
        // The envelope's code and msg become the ApiException's code and message.
        assertEquals(401, error.get().getCode());
        assertEquals("token expired", error.get().getMessage());
        // upJson sends the string unchanged as the request body.
        assertEquals("{\"nickname\":\"Bob\"}", seenBody.get());
    }

    /**
     * Sends the JSON with its exact byte length as the content length; closing the body stream
     * completes the exchange.
     */
    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the main looper until one of the callbacks has delivered (at most 5 s). */
    private static void waitFor(AtomicReference<?> success, AtomicReference<?> failure) {
        // 5 s deadline, polling every 10 ms.
        long end = System.currentTimeMillis() + 5000;
        while (success.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
