/*
 * Abstract chat client over an OkHttp WebSocket shared by all instances. connect builds the URL,
 * opens the socket asynchronously and tracks state through listener callbacks that run on OkHttp
 * threads. Subclasses receive each text frame in onMessage. send and close work only through the
 * last socket connect created. The open flag plus a non-null socket is what isOpen reports.
 */
package com.calrolix.livelib;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 直播间聊天的 WebSocket 客户端（协议由 OkHttp 的 WebSocket 实现）。子类在 onMessage 里处理收到的文本消息；
 * 连上后回调 OnInitSocketCallBack.onSocketIsOpen。系统属性 api.host（如 http://127.0.0.1:8080）设置时，
 * 连接改发到那台主机，路径不变
 */
public abstract class JWebSocketClient {

    /**
     * Created once and shared, with a 30-second ping to keep idle connections alive.
     */
    private static OkHttpClient sharedClient;

    private final URI serverUri;
    /**
     * volatile because OkHttp's threads write these and callers read them from their own threads.
     */
    private volatile WebSocket webSocket;
    private volatile boolean open;
    private OnInitSocketCallBack onInitSocketCallBack;

    public JWebSocketClient(URI serverUri) {
        this.serverUri = serverUri;
    }

    public abstract void onMessage(String message);

    public void setOnInitSocketCallBack(OnInitSocketCallBack onInitSocketCallBack) {
        this.onInitSocketCallBack = onInitSocketCallBack;
    }

    /**
     * 异步连接；连接结果通过 OnInitSocketCallBack 与 isOpen 得知
     */
    public void connect() {
        Request request = new Request.Builder().url(targetUrl()).build();
        webSocket = client().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                open = true;
                // Read into a local, so a concurrent setOnInitSocketCallBack cannot swap it out
                // between the null check and the call.
                OnInitSocketCallBack callBack = onInitSocketCallBack;
                if (callBack != null) {
                    callBack.onSocketIsOpen();
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                // Runs on an OkHttp thread, so subclasses must switch to the main thread before
                // touching views.
                JWebSocketClient.this.onMessage(text);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                open = false;
                // Answers the server's close with the normal code 1000, so the closing handshake
                // completes.
                socket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                open = false;
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                open = false;
            }
        });
    }

    public boolean isOpen() {
        return open && webSocket != null;
    }

    /**
     * 未连上时不发送
     */
    public void send(String text) {
        // Read once, so the check and the send use the same socket.
        WebSocket socket = webSocket;
        if (isOpen() && socket != null) {
            socket.send(text);
        }
    }

    public void close() {
        // Cleared before closing, so send stops at once even before OkHttp reports the close.
        open = false;
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.close(1000, null);
        }
    }

    /**
     * OkHttp wants http(s) in a request URL and switches to ws(s) itself.
     */
    private String targetUrl() {
        String host = System.getProperty("api.host");
        if (host != null && host.length() > 0) {
            String path = serverUri.getRawPath() == null ? "" : serverUri.getRawPath();
            String query = serverUri.getRawQuery() == null ? "" : "?" + serverUri.getRawQuery();
            return host.replaceAll("/+$", "") + path + query;
        }
        return serverUri.toString().replaceFirst("^ws", "http");
    }

    private static synchronized OkHttpClient client() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
        }
        return sharedClient;
    }

    public interface OnInitSocketCallBack {
        void onSocketIsOpen();
    }
}
