/*
 * Abstract LazyFragment base whose lifecycle hooks are empty defaults, with layout id 0 and a null
 * view, so subclasses supply their own content and refreshDataStatus.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.calrolix.lib.base.fragment.LazyFragment;

/**
 * @describe:切换刷新商品状态类
 */

public abstract class BaseVisitingCardFragment extends LazyFragment {

    /**
     * Subclasses implement the refresh; this base never calls it itself and only passes isRefresh
     * through as the caller gives it.
     */
    protected abstract void refreshDataStatus(boolean isRefresh);

    @Override
    protected int initLayoutId() {
        return 0;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View baseContentView) {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

}
