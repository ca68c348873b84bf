/*
 * Adapts the platform MediaPlayer to the Jzvd player interface. prepare() releases any earlier
 * player, builds a new one from the player's data source (looping flag, url, headers) and starts
 * asynchronous preparation. The MediaPlayer callbacks are reposted through one main-looper
 * handler. Every other control forwards to the current MediaPlayer, and while none exists it does
 * nothing or reports false or 0. release() clears the handler's pending posts as well as freeing
 * the player, so callbacks queued for an old player are dropped.
 */
package com.prirevo.app.view;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * 视频播放引擎 handed to the Jzvd players (setUp(..., JZMediaExo.class)): plays the player's
 * current url, with its headers, through the platform MediaPlayer and reports prepared,
 * completion and errors back to the player on the main thread.
 */
public class JZMediaExo extends JZMediaInterface {

    /**
     * Shared by every MediaPlayer this engine creates, so release can clear all posts queued for
     * any of them in one call.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Releasing first keeps a repeated prepare from leaving the previous player alive or
        // letting its queued callbacks reach jzvd for the new source.
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(jzvd.jzDataSource.looping);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        jzvd.onPrepared();
                    }
                });
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        jzvd.onCompletion();
                    }
                });
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, final int what, final int extra) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        jzvd.onError(what, extra);
                    }
                });
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener for the same failure.
                return true;
            }
        });
        try {
            // String.valueOf accepts whatever object the data source holds as its current url; a
            // null becomes the text "null" rather than an exception here.
            Uri uri = Uri.parse(String.valueOf(jzvd.jzDataSource.getCurrentUrl()));
            mMediaPlayer.setDataSource(jzvd.getContext(), uri, jzvd.jzDataSource.headerMap);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Failures thrown while setting the source or starting preparation are reported at
            // once on the calling thread, with what and extra both 0.
            jzvd.onError(0, 0);
        }
    }

    @Override
    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mMediaPlayer != null) {
            // The long position is narrowed to the int milliseconds MediaPlayer.seekTo(int) takes;
            // values above Integer.MAX_VALUE wrap.
            mMediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public void release() {
        // Clears every pending message and runnable on the handler, including prepared, completion
        // and error posts not yet run.
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Reports 0 while no player exists, for example before prepare() or after release().
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }
}
