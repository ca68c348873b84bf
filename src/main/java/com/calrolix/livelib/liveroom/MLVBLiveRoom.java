/*
 * Provides one process-wide live room object that keeps camera, preview, push, pause and music
 * state in boolean fields, and hands out a single BeautyManager that records levels. Pages get it
 * through sharedInstance and register a listener. They start a preview, then call
 * startPushAndCreateRoom, pause and resume as they go to the background, and call exitRoom at the
 * end. No method here throws or reports an error.
 */
package com.calrolix.livelib.liveroom;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 主播推流的直播间。推流要用相机、麦克风和推流 SDK，这些设备在这里没有：这是一个不推任何画面的替身，
 * 只记住推流、预览、背景音乐和美颜的状态，让主播页面照常运行；进房（startPushAndCreateRoom）总是成功
 */
public class MLVBLiveRoom {

    /**
     * Once created it lives for the whole process, so all pages share its state.
     */
    private static MLVBLiveRoom instance;

    /**
     * Holds one listener; a later setListener replaces the earlier one, and null clears it.
     */
    private IMLVBLiveRoomListener listener;
    private final BeautyManager beautyManager = new BeautyManager();
    private boolean frontCamera = true;
    private boolean previewing;
    private boolean pushing;
    private boolean pusherPaused;
    private boolean bgmPaused;

    /**
     * Synchronized so that two threads calling at once still get one instance. The context is not
     * stored, so the singleton holds no Activity reference.
     */
    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoom();
        }
        return instance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // Records the requested facing, so a later switchCamera toggles from this value.
        this.frontCamera = frontCamera;
        previewing = true;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /**
     * 开始推流并进房；回调在调用线程里同步返回
     */
    public void startPushAndCreateRoom(String pushUrl, String roomId, CreateRoomCallback callback) {
        pushing = true;
        // Clears any earlier pause, so a new room always starts unpaused.
        pusherPaused = false;
        if (callback != null) {
            // onSuccess runs before this method returns, so code after the call already sees the
            // room as created. onError is never called from here.
            callback.onSuccess(roomId);
        }
    }

    /**
     * 停止推流并退房
     */
    public void exitRoom() {
        // pusherPaused, bgmPaused and the camera facing are not reset, so they carry over to the
        // next room unless set again.
        pushing = false;
        previewing = false;
    }

    public void pausePusher() {
        pusherPaused = true;
    }

    public void resumePusher() {
        pusherPaused = false;
    }

    public void pauseBGM() {
        bgmPaused = true;
    }

    public void resumeBGM() {
        bgmPaused = false;
    }

    public BeautyManager getBeautyManager() {
        return beautyManager;
    }

    public interface CreateRoomCallback {
        void onSuccess(String roomId);

        void onError(int errorCode, String errorMsg);
    }

    /**
     * 美颜设置：只保存各项级别
     */
    public static class BeautyManager {
        /**
         * Each level is stored as given, without range checks.
         */
        private int beautyStyle;
        private int beautyLevel;
        private int whitenessLevel;
        private int ruddyLevel;
        private int faceSlimLevel;
        private int eyeScaleLevel;

        public void setBeautyStyle(int beautyStyle) {
            this.beautyStyle = beautyStyle;
        }

        public void setBeautyLevel(int beautyLevel) {
            this.beautyLevel = beautyLevel;
        }

        public void setWhitenessLevel(int whitenessLevel) {
            this.whitenessLevel = whitenessLevel;
        }

        public void setRuddyLevel(int ruddyLevel) {
            this.ruddyLevel = ruddyLevel;
        }

        public void setFaceSlimLevel(int faceSlimLevel) {
            this.faceSlimLevel = faceSlimLevel;
        }

        public void setEyeScaleLevel(int eyeScaleLevel) {
            this.eyeScaleLevel = eyeScaleLevel;
        }
    }
}
