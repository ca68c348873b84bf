package com.prirevo.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in's rules over plain HTTP: the login gate, tokens, and a change read back. */
public class BackendServerTest {

    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        server = new BackendServer().start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String method, String path, String token, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "/" + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Map.class);
        }
    }

    private static int code(Map<String, Object> answer) {
        return ((Number) answer.get("code")).intValue();
    }

    @Test
    public void memberCallsNeedTheTokenThatLoginIssues() throws IOException {
        assertEquals(401, code(call("GET", "member/memberCenter/querySettings", null, null)));
        assertEquals(401, code(call("GET", "member/memberCenter/querySettings", "not-a-token", null)));
        assertEquals(1, code(call("POST", "member/mobile/passLogin", null, "{\"phone\":\"13800000001\",\"password\":\"wrong\"}")));

        Map<String, Object> login = call("POST", "member/mobile/passLogin", null, "{\"phone\":\"13800000001\",\"password\":\"123456\"}");
        String token = (String) ((Map<?, ?>) login.get("data")).get("token");
        Map<String, Object> mine = call("GET", "member/memberCenter/querySettings", token, null);
        assertEquals(0, code(mine));
        assertEquals("13800000001", ((Map<?, ?>) mine.get("data")).get("phone"));

        call("POST", "member/mobile/verifyCode4Register", null, "{\"phone\":\"13900000009\"}");
        assertEquals(1, code(call("POST", "member/mobile/loginChange", null, "{\"phone\":\"13900000009\",\"code\":\"x\"}")));
        String sms = "{\"phone\":\"13900000009\",\"code\":\"" + server.store.where("smsCodes", "phone", "13900000009").get(0).get("code") + "\"}";
        assertEquals(0, code(call("POST", "member/mobile/loginChange", null, sms)));
    }

    @Test
    public void cartAddShowsOnTheNextCartReadAndSearchFilters() throws IOException {
        Map<String, Object> login = call("POST", "member/mobile/passLogin", null, "{\"phone\":\"13800000002\",\"password\":\"abc123\"}");
        String token = (String) ((Map<?, ?>) login.get("data")).get("token");
        assertTrue(((List<?>) call("GET", "order/cart/list", token, null).get("data")).isEmpty());

        assertEquals(0, code(call("POST", "order/cart/add", token, "{\"number\":\"2\",\"productId\":\"504\",\"skuId\":\"5042\"}")));
        assertEquals(1, code(call("POST", "order/cart/add", token, "{\"number\":\"999\",\"productId\":\"504\",\"skuId\":\"5042\"}")));
        List<?> groups = (List<?>) call("GET", "order/cart/list", token, null).get("data");
        Map<?, ?> line = (Map<?, ?>) ((List<?>) ((Map<?, ?>) groups.get(0)).get("orderGoodsDTOS")).get(0);
        assertEquals("5042", line.get("skuId"));
        assertEquals(2.0, ((Number) line.get("number")).doubleValue(), 0);

        Map<?, ?> found = (Map<?, ?>) call("GET", "goods/indexAPI/searchProduct?keyword=%E9%9D%A2%E8%86%9C&pageNo=1&pageSize=10", null, null).get("data");
        assertEquals(1.0, ((Number) found.get("total")).doubleValue(), 0);
    }

    @Test
    public void liveChatReachesTheOtherSocketsOfTheRoomWithItsSender() throws InterruptedException {
        OkHttpClient client = new OkHttpClient();
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        Request request = new Request.Builder().url(server.getUrl() + "/ws").build();
        WebSocket watcher = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                received.add(text);
            }
        });
        WebSocket talker = client.newWebSocket(request, new WebSocketListener() { });
        watcher.send("{\"msgType\":106,\"msgContext\":\"1\",\"roomId\":\"801\",\"userId\":\"1002\"}");
        String chat = null;
        // the watcher's heartbeat puts it in the room; until the server has read it, chat passes it by
        for (int i = 0; i < 10 && chat == null; i++) {
            talker.send("{\"msgType\":109,\"msgContext\":\"你好\",\"roomId\":\"801\",\"userId\":\"1003\"}");
            chat = received.poll(1, TimeUnit.SECONDS);
        }
        assertTrue(chat, chat.contains("你好") && chat.contains("老王"));
        watcher.close(1000, null);
        talker.close(1000, null);
    }
}
