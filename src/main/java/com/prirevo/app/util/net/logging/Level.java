package com.prirevo.app.util.net.logging;

/**
 * 日志工具
 **/
public enum Level {
    /**
     * 无
     * No logs.
     */
    NONE,
    /**
     * 基础
     * Logs request and response lines.
     * <p>
     * <p>Example:
     * <pre>{@code
     * --> POST //greeting HTTP/1.1 (3-byte body)
     * <p>
     * <-- HTTP/1.1 200 OK (22ms, 6-byte body)
     * }</pre>
     */
    BASIC,
    /**
     * 头部
     * Logs request and response lines and their respective headers.
     * <p>
     * <p>Example:
     * <pre>{@code
     * --> POST /greeting HTTP/1.1
     * Host: example.com
     * Content-Type: plain/text
     * Content-Length: 3
     * --> END POST
     * <p>
     * <-- HTTP/1.1 200 OK (22ms)
     * Content-Type: plain/text
     * Content-Length: 6
     * <-- END HTTP
     * }</pre>
     */
    HEADERS,
    /**
     * 提示
     * Logs request and response lines and their respective headers and bodies (if present).
     * <p>
     * <p>Example:
     * <pre>{@code
     * --> POST /greeting HTTP/1.1
     * Host: example.com
     * Content-Type: plain/text
     * Content-Length: 3
     * <p>
     * Hi?
     * --> END POST
     * <p>
     * <-- HTTP/1.1 200 OK (22ms)
     * Content-Type: plain/text
     * Content-Length: 6
     * <p>
     * Hello!
     * <-- END HTTP
     * }</pre>
     */
    BODY
}
