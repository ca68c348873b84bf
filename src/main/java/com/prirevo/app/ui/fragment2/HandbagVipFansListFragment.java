/*
 * Shows the paged list of VIP fans, with pull-to-refresh and pull-up paging through a shared
 * PageNumBean. getApiList sets the page state and sends a type 1 request with "1". getDataSuccess
 * then either appends the reply or swaps in a new adapter, and it posts the totals on EventBus
 * with a true flag. There is no search or upgrade action here: row taps are ignored. The list
 * reloads on UpdateFansSuccessEvent, such as the one HandbagFansListFragment posts after an
 * upgrade.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.MyFansListBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.HandbagFansNumEvent;
import com.prirevo.app.bean.msg.UpdateFansSuccessEvent;
import com.prirevo.app.contract.HandbagFansPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.MyHandbagFansListAdapter;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.kongzue.dialog.util.DialogSettings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Desc ： VIP粉丝Fragment
 */
public class HandbagVipFansListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView, MyHandbagFansListAdapter.FansCallback {
    private MyHandbagFansListAdapter mAdapter;
    private RecyclerView rvHandbagFansList;
    private LinearLayoutManager layoutManage;
    /**
     * Shared by request and reply: getApiList moves it, getDataSuccess reads isLoadMore and the
     * total, and onError steps the index back.
     */
    private PageNumBean mPageNum;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;

    /**
     * Created in initData before the first refreshList, which uses it at once.
     */
    private IAppStringContract.IPresenter mHandbagVipFansPresenter;


    public static HandbagVipFansListFragment newInstance() {
        HandbagVipFansListFragment fragment = new HandbagVipFansListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my_handbag_fan_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        rvHandbagFansList = rootView.findViewById(R.id.rvHandbagFansList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        mRefreshLayout.setEnableRefresh(true);//开启刷新功能
        mRefreshLayout.setEnableLoadMore(true);//开启加载功能

        return rootView;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        mPageNum = new PageNumBean();

        // Static dialog-library settings, so these values apply process-wide; no dialog is built
        // in this class.
        DialogSettings.init();
        DialogSettings.checkRenderscriptSupport(getActivity());
        DialogSettings.DEBUGMODE = true;         //此为调试日志开关
        DialogSettings.isUseBlur = true;         //全局默认开启模糊效果
        DialogSettings.autoShowInputKeyboard = true; //全局弹出对话框时是否自动显示输入法
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;

        LibApplication.getInstance().showLoadingDialog(getContext());

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvHandbagFansList.setLayoutManager(layoutManage);
        // The true flag is what sets this adapter apart from the plain fans list's, which passes
        // false.
        mAdapter = new MyHandbagFansListAdapter(true, this);
        rvHandbagFansList.setAdapter(mAdapter);

        mHandbagVipFansPresenter = new HandbagFansPresenter(this);
        refreshList(true);
    }

    /**
     * Clears any no-more-data footer state and requests afresh; it leaves setEnableLoadMore alone,
     * since nothing in this class turns loading off.
     */
    private void refreshList(boolean isShowLoading) {
        mRefreshLayout.resetNoMoreData();
        getApiList(isShowLoading, false);
    }

    /**
     * There is only one request shape here: type 1 with "1", and the page index and size as
     * strings.
     */
    private void getApiList(boolean isShowLoading, boolean isLoadMore) {
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        mHandbagVipFansPresenter.getData(1, "1", mPageNum.pageIndex + "", mPageNum.pageSize + "");
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes before the request, and refreshList(false) skips the loading
                // dialog; the reply then repaints the list.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced here; loadMore() in getApiList only marks a load-more, so
                // noMoreData() is checked against the page being requested.
                mPageNum.pageIndex++;
                // Example: at page 2 a pull-up makes the index 3; if noMoreData() holds, the
                // footer shows no more data and no request is sent.
                if (mPageNum.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The reply is appended rather than replaced because getApiList flags this
                    // request as a load-more.
                    mRefreshLayout.finishLoadMore();
                    getApiList(false, true);
                }
            }
        });
    }

    @Override
    public void checkListEmpty() {
        // Fetches again only while the empty view is visible.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the bus here stops UpdateFansSuccessEvent from reloading a list whose views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // Dismissed for every reply type, including any without a case.
        dismissLoadingDialog();
        switch (type) {
            case 1://获取Vip粉丝列表
                MyFansListBean bean = (MyFansListBean) data;
                mPageNum.setTotalPage(bean.getTotal());
                // Unlike the plain list, the totals are posted after every page, appended ones
                // included, with true as the flag.
                EventBus.getDefault().post(new HandbagFansNumEvent(String.valueOf(ParseUtil.parseLong(bean.getTotalFans())), String.valueOf(ParseUtil.parseLong(bean.getTotal())), true));
                List<MyFansListBean.NewBagTotalFansListResponseDTOSDTO> newBagTotalFansListResponseDTOS = bean.getNewBagTotalFansListResponseDTOS();

                // An empty reply shows the empty view only on page 1; an empty later page keeps
                // what is on screen.
                if (!ListUtil.isEmpty(newBagTotalFansListResponseDTOS)) {
                    ViewUtil.showViews(rvHandbagFansList);
                    ViewUtil.goneViews(llEmptyList);
                    if (mPageNum.isLoadMore) {
                        mAdapter.addData(newBagTotalFansListResponseDTOS);
                    } else {
                        // A fresh load attaches a new adapter, so earlier rows are dropped rather
                        // than kept.
                        mAdapter = new MyHandbagFansListAdapter(true, this);
                        rvHandbagFansList.setAdapter(mAdapter);
                        mAdapter.setList(newBagTotalFansListResponseDTOS);
                    }
                } else {
                    checkShowEmptyDataView();
                }
                break;
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // -1 ends both spinners as failed and may show the empty view; any other code only closes
        // the loading dialog.
        if (type == -1) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            checkShowEmptyDataView();
            // The index only steps back while it is above 1, so a failed load never takes it below
            // 1 through this branch.
            if (mPageNum.pageIndex > 1) {
                mPageNum.pageIndex--;
            }
        }
    }

    /**
     * Example: a failed fetch of page 3 keeps pages 1 and 2 on screen, since onError runs this
     * check before it steps the index back.
     */
    private void checkShowEmptyDataView() {
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvHandbagFansList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Subscribe
    public void onUpdateFansSuccessEvent(UpdateFansSuccessEvent event) {
        // Reloads with the loading dialog after an upgrade elsewhere; a null event is ignored.
        if (event != null) {
            refreshList(true);
        }
    }

    /**
     * Left empty, so tapping a VIP row starts nothing in this list.
     */
    @Override
    public void onFansUpdateClick(String phone, String nickName) {

    }
}
