/*
 * Wraps android.util.Log so each call can omit the tag and still show where it was made. The
 * public v, d, i, w and e methods do nothing unless IS_OPEN_LOG is 1. Otherwise they take the
 * caller's stack frame, choose a tag (the given one, or the caller's file name) and pass a level
 * code to logAllInfo. logAllInfo first runs the text through decodeUnicode, which turns backslash
 * escapes into real characters. It then writes the text to Logcat in 4000-character pieces,
 * prefixing all but the last with the file and line header built by getLogInfo.
 */
package com.calrolix.lib.base.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * log日志打印
 */

public class LogUtils {

    /**
     * Goes between the file name and the line label in the header; it is a space followed by a
     * full-width comma.
     */
    private final static String SEPARATOR = " ，";
    private final static int LOG_MAX_LENGTH = 4000;
    /**
     * Global switch read on every call: only the value 1 enables output, so the default of 0 keeps
     * all logging off until it is set.
     */
    public static int IS_OPEN_LOG;
    /**
     * Level codes passed to logAllInfo, where 1 to 5 pick Log.v through Log.e.
     */
    private static final int VERBOSE = 0x1;
    private static final int DEBUG = 0x2;
    private static final int INFO = 0x3;
    private static final int WARN = 0x4;
    private static final int ERROR = 0x5;

    public static void v(String msg) {
        if (IS_OPEN_LOG == 1) {
            // Index 3 is used as the frame of the code that called this method, so these methods
            // must be called directly from the code being logged; calling them through another
            // helper would report the helper's file and line instead.
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
            logAllInfo(stackTrace, getDefaultTag(stackTrace), msg, VERBOSE);
        }
    }

    public static void v(String tag, String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
            // A null or empty tag falls back to the caller's file name, the same tag the
            // one-argument overload uses.
            logAllInfo(stackTrace, TextUtils.isEmpty(tag) ? getDefaultTag(stackTrace) : tag, msg, VERBOSE);
        }

    }

    public static void d(String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
            logAllInfo(stackTrace, getDefaultTag(stackTrace), msg, DEBUG);
        }
    }

    public static void d(String tag, String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
            logAllInfo(stackTrace, TextUtils.isEmpty(tag) ? getDefaultTag(stackTrace) : tag, msg, DEBUG);
        }
    }


    public static void i(String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
            logAllInfo(stackTrace, getDefaultTag(stackTrace), msg, INFO);
        }

    }

    public static void i(String tag, String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
            logAllInfo(stackTrace, TextUtils.isEmpty(tag) ? getDefaultTag(stackTrace) : tag, msg, INFO);
        }

    }


    public static void w(String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
            logAllInfo(stackTrace, getDefaultTag(stackTrace), msg, WARN);
        }
    }


    public static void w(String tag, String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
            logAllInfo(stackTrace, TextUtils.isEmpty(tag) ? getDefaultTag(stackTrace) : tag, msg, WARN);
        }

    }


    public static void e(String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
            logAllInfo(stackTrace, getDefaultTag(stackTrace), msg, ERROR);
        }

    }

    public static void e(String tag, String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
            logAllInfo(stackTrace, TextUtils.isEmpty(tag) ? getDefaultTag(stackTrace) : tag, msg, ERROR);
        }

    }

    /**
     * 得到默认tag
     */
    public static String getDefaultTag(StackTraceElement stackTrace) {
        // Keeps the text before the first dot, e.g. "MainActivity.java" becomes "MainActivity".
        String className = stackTrace.getFileName().split("\\.")[0];
        return className;
    }

    /**
     * 获取当前信息
     */
    public static String getLogInfo(StackTraceElement stackTraceElement) {
        String threadName = Thread.currentThread().getName();
        long id = Thread.currentThread().getId();
        String fileName = stackTraceElement.getFileName();
        String className = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();
        String lineNum = "lines=" + stackTraceElement.getLineNumber();
        StringBuilder logInfo = new StringBuilder();
        // Only the file name and line number reach the output, e.g. "《=========  MainActivity.java
        // ，lines=42  =========》  ".
        logInfo.append("《=========  " + fileName + SEPARATOR + lineNum + "  =========》  ");

        return logInfo.toString();

    }

    private static void logAllInfo(StackTraceElement stackTrace, String tag, String msg, int DEBUG_LEVEL) {
        // decodeUnicode turns null or empty input into "", so a null message still produces one
        // empty log line.
        String dealMsg = decodeUnicode(msg);
        // Logcat truncates long entries, so the text is written in segments of 4000 characters.
        int segmentSize = 4000;
        int length = dealMsg.length();
        int start = 0;
        int end = segmentSize;
        // Each pass writes one segment, and at most 100 passes run, so only the first 400,000
        // characters can be written. For example, with 9000 characters pass 0 logs 0–4000 and pass
        // 1 logs 4000–8000, both with the header. Pass 2 finds that 9000 is not above 12000, so it
        // logs 8000–9000 and stops.
        for (int i = 0; i < 100; i++) {
            // The test is strictly greater than, so a message of exactly 4000 characters goes to
            // the final branch and is logged once without the header.
            if (length > end) {
                switch (DEBUG_LEVEL) {
                    case VERBOSE:
                        Log.v(tag, getLogInfo(stackTrace) + dealMsg.substring(start, end));
                        break;
                    case DEBUG:
                        Log.d(tag, getLogInfo(stackTrace) + dealMsg.substring(start, end));
                        break;
                    case INFO:
                        Log.i(tag, getLogInfo(stackTrace) + dealMsg.substring(start, end));
                        break;
                    case WARN:
                        Log.w(tag, getLogInfo(stackTrace) + dealMsg.substring(start, end));
                        break;
                    case ERROR:
                        Log.e(tag, getLogInfo(stackTrace) + dealMsg.substring(start, end));
                        break;
                    default:
                        // Codes outside 1 to 5 are logged at debug level.
                        Log.d(tag, getLogInfo(stackTrace) + dealMsg.substring(start, end));

                        break;
                }
                //剩下的文字还是大于规定长度则继续重复截取并输出
                start = end;
                end = start + segmentSize;

            } else {
                // This handles the last or only segment: it is written from start to the end of
                // the text without the getLogInfo header, and then the loop exits.
                switch (DEBUG_LEVEL) {
                    case VERBOSE:
                        Log.v(tag, dealMsg.substring(start, length));
                        break;
                    case DEBUG:
                        Log.d(tag, dealMsg.substring(start, length));
                        break;
                    case INFO:
                        Log.i(tag, dealMsg.substring(start, length));
                        break;
                    case WARN:
                        Log.w(tag, dealMsg.substring(start, length));
                        break;
                    case ERROR:
                        Log.e(tag, dealMsg.substring(start, length));
                        break;
                    default:
                        Log.d(tag, dealMsg.substring(start, length));
                        break;
                }
                break;
            }
        }

    }

    /**
     * Copies the string while turning backslash escapes into characters. A backslash-u followed by
     * four hex digits becomes that UTF-16 unit, and backslash t, r, n and f become tab, carriage
     * return, newline and form feed. Null or empty input returns "".
     */
    public static String decodeUnicode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        char aChar;
        int len = str.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = str.charAt(x++);
            // A backslash as the last character has nothing after it to escape, so it is copied as
            // is.
            if (aChar == '\\' && x < len) {
                aChar = str.charAt(x++);
                // isHexQuad is checked first, so a short or malformed sequence is never parsed as
                // hex, and the switch below always matches one of its cases.
                if (aChar == 'u' && isHexQuad(str, x)) {


                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = str.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each digit shifts the value one hex place; e.g. "0041" gives
                                // ((0·16+0)·16+4)·16+1 = 65, the character 'A'.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    // Other escapes drop the backslash, so a doubled backslash becomes one. A
                    // backslash and 'u' not followed by four hex digits are both kept, so that
                    // text passes through unchanged.
                    if (aChar == 't') aChar = '\t';
                    else if (aChar == 'r') aChar = '\r';
                    else if (aChar == 'n') aChar = '\n';
                    else if (aChar == 'f') aChar = '\f';
                    else if (aChar == 'u') outBuffer.append('\\');
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

    private static boolean isHexQuad(String str, int start) {
        // Returns false when fewer than four characters remain from start, which keeps the reads
        // in decodeUnicode inside the string.
        if (start + 4 > str.length()) {
            return false;
        }
        for (int i = start; i < start + 4; i++) {
            if ("0123456789abcdefABCDEF".indexOf(str.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }

}
