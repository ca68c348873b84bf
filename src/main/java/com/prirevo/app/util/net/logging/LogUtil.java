/*
 * Passes a tagged message to java.util.logging under a logger named by the tag, at INFO when level
 * is 4 and at WARNING for any other level.
 */
package com.prirevo.app.util.net.logging;

/**
 * 日志工具类
 **/
class LogUtil {
    protected LogUtil() {
        throw new UnsupportedOperationException();
    }

    /**
     * 打印日志
     *
     * @param level 日志
     * @param tag   标记
     * @param msg   信息
     */
    static void log(int level, String tag, String msg) {
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger(tag);
        switch (level) {
            case 4:
                logger.log(java.util.logging.Level.INFO, msg);
                break;
            default:
                logger.log(java.util.logging.Level.WARNING, msg);
        }
    }
}
