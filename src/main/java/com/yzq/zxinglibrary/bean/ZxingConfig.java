package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * 扫码页（CaptureActivity）的设置，经 Intent 的 "zxingConfig" 传入
 */
public class ZxingConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 识别成功时是否震动
     */
    private boolean shake = true;
    /**
     * 是否整个画面都参与识别（否则只识别中间的扫描框）
     */
    private boolean fullScreenScan = true;
    /**
     * 是否显示底部的“相册”等操作栏
     */
    private boolean showBottomLayout = true;

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public boolean isShowBottomLayout() {
        return showBottomLayout;
    }

    public void setShowBottomLayout(boolean showBottomLayout) {
        this.showBottomLayout = showBottomLayout;
    }
}
