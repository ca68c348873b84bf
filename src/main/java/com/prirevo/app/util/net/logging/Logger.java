package com.prirevo.app.util.net.logging;

import okhttp3.internal.platform.Platform;

/**
 * 日志工具
 **/
public interface Logger {

    /**
     * A {@link Logger} defaults output appropriate for the current platform.
     */
    Logger DEFAULT = new Logger() {
        @Override
        public void log(int level, String TAG, String msg) {
            // The tag is ignored. The level goes straight to OkHttp's platform logger, with no
            // throwable attached.
            Platform.get().log(level, msg, null /* 无异常 */);
        }
    };

    /**
     * 打印日志
     *
     * @param level 日志等级
     * @param tag   标签
     * @param msg   日志
     */
    void log(int level, String tag, String msg);

}
