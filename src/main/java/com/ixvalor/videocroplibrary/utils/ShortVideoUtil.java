/*
 * Holds one process-wide pair of thread pools, each created lazily: a fixed pool of six threads
 * and a scheduled pool of six threads. initConfig builds both up front, but each getter also
 * builds its own pool on first use, so callers need not call initConfig first. clear shuts both
 * pools down and nulls the fields, so a later getter call builds a fresh pool instead of returning
 * a terminated one.
 */
package com.ixvalor.videocroplibrary.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ShortVideoUtil{



    private static final ShortVideoUtil ourInstance = new ShortVideoUtil();

    private ExecutorService mFixedExecutorService = null;
    private ScheduledExecutorService mScheduledExecutorService = null;

    private ShortVideoUtil() {
    }

    public static ShortVideoUtil getInstance() {
        return ourInstance;
    }

    public void initConfig() {
        initFixedThreadPool();
        initScheduledThreadPool();
    }

    private void initFixedThreadPool() {
        if (mFixedExecutorService == null) {
            mFixedExecutorService = Executors.newFixedThreadPool(6);
        }
    }

    private void initScheduledThreadPool() {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(6);
        }
    }

    public ExecutorService getExecutorService() {
        initFixedThreadPool();
        return mFixedExecutorService;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        initScheduledThreadPool();
        return mScheduledExecutorService;
    }

    public void clear() {
        if (mFixedExecutorService != null) {
            // The list of queued tasks that shutdownNow returns is dropped, so those tasks never
            // run.
            mFixedExecutorService.shutdownNow();
            mFixedExecutorService = null;
        }

        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }
}
