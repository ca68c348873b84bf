/*
 * Fragment base that delays initData until the view exists and the fragment is visible, and can
 * reload when setForceLoad is called. Visibility comes from both setUserVisibleHint and
 * onHiddenChanged, and onVisible calls lazyLoad each time. Each load runs initData and then
 * initListener, and canGetApi4TabChange turns true only 1000 ms later. isFirstLoad is reset on
 * every onCreateView, so a recreated view loads again once it is visible.
 */
package com.calrolix.lib.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirevo.app.glide.UIHandlerUtil;

public abstract class LazyFragment extends BaseFragment {

    private boolean isPrepared;

    /**
     * 是否还未加载过数据
     */
    private boolean isFirstLoad = true;

    /**
     * Set through setForceLoad; consumed and cleared by the next load that runs.
     */
    private boolean forceLoad = false;

    /**
     * Starts false and changes only through the two visibility callbacks or setFragmentVisible;
     * lazyLoad needs it true.
     */
    private boolean isFragmentVisible = false;

    protected int layoutRes;
    private boolean hasInitData;
    public String fragmentTitle;
    protected boolean canGetApi4TabChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments(Bundle) gets only a non-empty bundle, while initBundleData in onCreateView
        // gets any non-null bundle, so both hooks can see the same arguments.
        if(bundle!=null && bundle.size()>0){
            getArguments(bundle);
        }
    }

    /**
     * 支持实现动态传参的方法
     */
    public void getArguments(Bundle bundle) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            initBundleData(bundle);
        }
        // Resetting this lets a recreated view load once more.
        isFirstLoad = true;
        View contentView = inflater.inflate(layoutRes = initLayoutId(), container, false);
        View rootView = initViews(inflater, container, savedInstanceState, contentView);
        // Set before lazyLoad, so a fragment that is already visible loads during onCreateView.
        isPrepared = true;
        lazyLoad();
        return rootView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//显示
            onVisible();
        } else {//隐藏
            onInvisible();
        }
    }

    protected void onVisible() {
        isFragmentVisible = true;
        lazyLoad();
    }

    protected void onInvisible() {
        isFragmentVisible = false;
    }


    protected void lazyLoad() {
        // For example, after setForceLoad(true) on a fragment that has already loaded, the next
        // time it becomes visible it loads again, because forceLoad stands in for isFirstLoad.
        if (isPrepared() && isFragmentVisible() && (forceLoad || isFirstLoad() )) {
            forceLoad = false;
            isFirstLoad=false;
            // Stays false while initData runs and for 1000 ms afterwards.
            canGetApi4TabChange = false;
            initData();
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    canGetApi4TabChange = true;
                }
            }, 1000);
            hasInitData=true;
            // initListener runs after every load, forced reloads included, not once per view.
            initListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that lazyLoad does nothing until the next onCreateView.
        isPrepared=false;

    }

    public boolean isPrepared() {
        return isPrepared;
    }
    public boolean hasInitData() {
        return hasInitData;
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public void setFragmentVisible(boolean fragmentVisible) {
        isFragmentVisible = fragmentVisible;
    }

    public void initBundleData(Bundle bundle) {
    }

    protected abstract int initLayoutId();

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view);


    protected abstract void initListener();

    protected abstract void initData();

    public String getTitle() {
        // A null title asks the subclass for a default through setDefaultFragmentTitle(null); if
        // the title is still null or empty, "" is returned.
        if (fragmentTitle == null) {
            setDefaultFragmentTitle(null);
        }
        return TextUtils.isEmpty(fragmentTitle) ? "" : fragmentTitle;
    }

    public void setTitle(String title) {
        this.fragmentTitle = title;
    }

    protected abstract void setDefaultFragmentTitle(String title);


}
