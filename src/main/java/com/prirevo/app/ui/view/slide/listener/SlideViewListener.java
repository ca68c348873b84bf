package com.prirevo.app.ui.view.slide.listener;

import android.view.View;

/**
 * <br/>SlideView回调接口
 */
public interface SlideViewListener {
    /**
     * 滚动
     * @param button 滚动view
     * @param value 滚动百分比
     * @param isBtnLeft true 按钮滚动面板， false 面板滚动按钮
     */
    void scroll(View button, float value, boolean isBtnLeft);

}
