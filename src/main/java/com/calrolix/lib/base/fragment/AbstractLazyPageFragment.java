/*
 * Base for ViewPager pages that calls initData only when the page is visible and onActivityCreated
 * has run. A load happens at most once, unless setLazyLoaded(false) is called. onCreateView
 * inflates the layout once and caches the root view, detaching it from any old parent so it can be
 * returned again. lazyLoad is reached from two places, onActivityCreated and
 * setUserVisibleHint(true), and whichever finds both conditions true does the load. flag_UIVisible
 * and hiddenChangedShow only record state for subclasses.
 */
package com.calrolix.lib.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.calrolix.lib.base.util.LogUtils;

import java.util.Objects;

/**
 * 用于 ViewPager 中的懒加载 Fragment: 仅在可见且视图已准备好时加载一次数据
 */
public abstract class AbstractLazyPageFragment extends BaseFragment {

    /**
     * Set true in onActivityCreated and never cleared in this class; setPrepared can change it.
     */
    private boolean isPrepared;//视图是否初始化
    private boolean isLazyLoaded;//懒加载是否加载过
    protected boolean flag_UIVisible = false;//fragment 是否对用户可见
    /**
     * onHiddenChanged 之后是否处于显示状态
     */
    protected boolean hiddenChangedShow = false;


    public final boolean isPrepared() {
        return isPrepared;
    }

    public final void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    public final boolean isLazyLoaded() {
        return isLazyLoaded;
    }

    public final void setLazyLoaded(boolean lazyLoaded) {
        isLazyLoaded = lazyLoaded;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Called only when arguments exist.
            initBundleData(super.getArguments());
        }
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 避免被复用时rootview已经有parent导致crash
        if (rootView == null) {
            // Inflated only on the first call; later calls return the same cached view tree.
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            rootView = activity.getLayoutInflater().inflate(initLayoutId(), container, false);
        }
        // A cached view can still be attached to the previous container; removing it first lets it
        // be attached again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Both hooks run on every onCreateView, including when the cached view is reused, so they
        // must tolerate running again on the same views.
        initViews(rootView);
        initListener();
        return rootView;
    }


    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before lazyLoad, or the load check fails; a fragment outside a pager keeps
        // the default visible hint of true and loads here.
        isPrepared = true;
        /**
         * 初始化的时候去加载数据
         */
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only records the state; a hidden change never triggers loading.
            hiddenChangedShow = true;
        } else {
            hiddenChangedShow = false;
        }

    }

    /**
     * 仅当Fragment可见时才调用lazyLoad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before onActivityCreated, isPrepared is false and nothing loads; onActivityCreated
            // then finds the hint true and does the load.
            lazyLoad();
        }
        if (getUserVisibleHint()) {
            flag_UIVisible = true;
        } else {
            flag_UIVisible = false;
        }

        LogUtils.d("ffffffffff","checkUpdateUserInfo3333"+flag_UIVisible);
    }

    private final void lazyLoad() {
        // For example, with hint true, then onActivityCreated, then hint false and true again,
        // initData runs once, because isLazyLoaded stays true.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            // 避免重复数据加载
            initData();
            isLazyLoaded = true;
        }
    }



    public void initBundleData(Bundle arguments) {
    }


    protected abstract int initLayoutId();

    protected abstract void initViews(View view);


    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
