/*
 * Shows the paged list of bag fans, lets the user search it by phone, and lets them ask for a fan
 * to be upgraded to VIP. Every request goes through one presenter as a numeric type: 1 for a page,
 * 2 for an upgrade and 3 for a search. getDataSuccess and onError switch on those same codes to
 * update the list, the empty view and the refresh layout. A shared PageNumBean carries the page
 * index and the load-more flag from each request to its reply. After a fresh first load the
 * reply's totals are posted on EventBus, and a successful upgrade posts an event that the VIP list
 * listens for.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.MyFansListBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.HandbagFansNumEvent;
import com.prirevo.app.bean.msg.SearchHandbagFansEvent;
import com.prirevo.app.bean.msg.UpdateFansSuccessEvent;
import com.prirevo.app.contract.HandbagFansPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.MyHandbagFansListAdapter;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Desc ： 我的包袋粉丝列表
 */
public class HandbagFansListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView, MyHandbagFansListAdapter.FansCallback {
    private MyHandbagFansListAdapter mAdapter;
    private RecyclerView rvHandbagFansList;
    private LinearLayoutManager layoutManage;
    /**
     * Page state shared by the request and reply paths: getApiList moves it before calling the
     * presenter, getDataSuccess reads isLoadMore and the total from it, and onError steps the
     * index back.
     */
    private PageNumBean mPageNum;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    /**
     * Created in initData; every list, search and upgrade call goes through it, so it must exist
     * before refreshList runs.
     */
    private IAppStringContract.IPresenter mHandbagVipFansPresenter;

    /**
     * Arguments are set to an empty Bundle; nothing in this class reads them.
     */
    public static HandbagFansListFragment newInstance() {
        HandbagFansListFragment fragment = new HandbagFansListFragment();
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
        // Paired with the unregister in onDestroyView so each view creation has one teardown;
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        rvHandbagFansList = rootView.findViewById(R.id.rvHandbagFansList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true); //开启自动加载功能
        mRefreshLayout.setEnableRefresh(true);// 开启刷新功能
        mRefreshLayout.setEnableLoadMore(true);// 开启加载功能
        return rootView;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        // Each initData starts from a new PageNumBean, not the paging of an earlier view.
        mPageNum = new PageNumBean();

        // These are static fields of the dialog library, so the values set here hold process-wide,
        // not only for the upgrade dialog built below.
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
        // The false flag is what sets this adapter apart from the VIP fragment's, which passes
        // true; row taps come back through onFansUpdateClick.
        mAdapter = new MyHandbagFansListAdapter(false, this);
        rvHandbagFansList.setAdapter(mAdapter);

        // Must be built before refreshList, which calls it straight away.
        mHandbagVipFansPresenter = new HandbagFansPresenter(this);
        refreshList(true, false, null);
    }

    /**
     * Starts a non-load-more request for either the plain list or a phone search.
     */
    private void refreshList(boolean isShowLoading, boolean isSearch, String phone) {
        // Clears any no-more-data state left by an earlier last page and turns loading back on,
        // which a search reply or a -3 error may have switched off.
        mRefreshLayout.resetNoMoreData();
        mRefreshLayout.setEnableLoadMore(true);
        getApiList(isShowLoading, false, isSearch, phone);
    }

    /**
     * Sets the page state, then sends either a search (type 3, phone only, no paging) or a page
     * request (type 1 with "2", and the index and size as strings).
     */
    private void getApiList(boolean isShowLoading, boolean isLoadMore, boolean isSearch, String phone) {
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        if (isSearch) {
            mHandbagVipFansPresenter.getData(3, phone);
        } else {
            mHandbagVipFansPresenter.getData(1, "2", mPageNum.pageIndex + "", mPageNum.pageSize + "");
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs before the request, so the pull spinner closes at once, and
                // refreshList(false, ...) skips the loading dialog; the reply then repaints the
                // list.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false, false, null);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page index is advanced here; loadMore() in getApiList only marks a load-more,
                // so the noMoreData() check sees the page being fetched.
                mPageNum.pageIndex++;
                // Example: on page 1 a pull-up makes the index 2; if noMoreData() then holds, the
                // footer shows no more data and no request is sent.
                if (mPageNum.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer closes before the fetch is sent; the reply is appended because
                    // getApiList flagged this request as a load-more.
                    mRefreshLayout.finishLoadMore();
                    getApiList(false, true, false, null);
                }
            }
        });
    }

    @Override
    public void checkListEmpty() {
        // Reloads only while the empty view is showing, so a filled list is not fetched again.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true, false, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // The loading dialog is dismissed first for every type, including types with no case
        // below.
        dismissLoadingDialog();
        switch (type) {
            case 1:
                MyFansListBean bean = (MyFansListBean) data;
                // The reply's total feeds the paging that noMoreData() checks on the next pull-up.
                mPageNum.setTotalPage(bean.getTotal());
                // Totals are posted only for a fresh load, not for each appended page; the false
                // flag tells this list's counts apart from the VIP list, which posts true.
                if (!mPageNum.isLoadMore) {
                    EventBus.getDefault().post(new HandbagFansNumEvent(String.valueOf(ParseUtil.parseLong(bean.getTotalFans())), String.valueOf(ParseUtil.parseLong(bean.getTotal())), false));
                }

                List<MyFansListBean.NewBagTotalFansListResponseDTOSDTO> newBagTotalFansListResponseDTOS = bean.getNewBagTotalFansListResponseDTOS();
                // An empty page leaves the adapter untouched, and checkShowEmptyDataView swaps in
                // the empty view only at index 1, so an empty later page keeps the rows already
                // shown.
                if (!ListUtil.isEmpty(newBagTotalFansListResponseDTOS)) {
                    ViewUtil.showViews(rvHandbagFansList);
                    ViewUtil.goneViews(llEmptyList);
                    if (mPageNum.isLoadMore) {
                        mAdapter.addData(newBagTotalFansListResponseDTOS);
                    } else {
                        // A fresh load builds and attaches a new adapter before filling it, so
                        // rows from an earlier list or search are dropped rather than added to.
                        mAdapter = new MyHandbagFansListAdapter(false, this);
                        rvHandbagFansList.setAdapter(mAdapter);
                        mAdapter.setList(newBagTotalFansListResponseDTOS);
                    }
                } else {
                    checkShowEmptyDataView();
                }
                break;
            case 2:
                // Upgrade succeeded: reload this list from the start and post
                // UpdateFansSuccessEvent, which HandbagVipFansListFragment subscribes to and
                // answers by reloading its own list.
                refreshList(true, false, null);
                EventBus.getDefault().post(new UpdateFansSuccessEvent());
                break;
            case 3:
                // Search results come as one set. Load-more is switched off so that a pull-up
                // can't call getApiList without the phone and append plain pages. refreshList
                // turns it back on.
                mRefreshLayout.setEnableLoadMore(false);
                List<MyFansListBean.NewBagTotalFansListResponseDTOSDTO> newBagTotalFansListResponseDTOS1 = ((MyFansListBean) data).getNewBagTotalFansListResponseDTOS();
                if (!ListUtil.isEmpty(newBagTotalFansListResponseDTOS1)) {
                    ViewUtil.showViews(rvHandbagFansList);
                    ViewUtil.goneViews(llEmptyList);
                    mAdapter = new MyHandbagFansListAdapter(false, this);
                    rvHandbagFansList.setAdapter(mAdapter);
                    mAdapter.setList(newBagTotalFansListResponseDTOS1);
                } else {
                    // Unlike case 1, an empty search always shows the empty view, whatever the
                    // page index.
                    ViewUtil.goneViews(rvHandbagFansList);
                    ViewUtil.showViews(llEmptyList);
                }
                break;
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // -1 ends both spinners as failed and, on page 1, shows the empty view; -3 only stops
        // further loading; any other code only closes the loading dialog.
        if (type == -1) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            checkShowEmptyDataView();
            // The index only steps back while it is above 1, so a failed load never takes it below
            // 1 through this branch.
            if (mPageNum.pageIndex > 1) {
                mPageNum.pageIndex--;
            }
        } else if (type == -3) {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * The empty view replaces the list only on page 1; for example, a failed or empty fetch of
     * page 3 keeps the rows from pages 1 and 2 in view.
     */
    private void checkShowEmptyDataView() {
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvHandbagFansList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onFansUpdateClick(String phone, String nickName) {
        showUpdateFansPopup(phone, nickName);
    }

    private void showUpdateFansPopup(String phone, String name) {
        // A null name would join into the prompt as "null", so it becomes an empty string.
        String nickName = name == null ? "" : name;
        // Builds the confirm dialog from a custom layout; onBind fills in the prompt and wires its
        // two close controls and the confirm button.
        FragmentCustomDialog fansDialog = FragmentCustomDialog.build(getActivity(), R.layout.layout_update_my_fans_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(FragmentCustomDialog dialog, View v) {
                TextView tvUpdatePhone = (TextView) v.findViewById(R.id.tvUpdatePhone);
                TextView btnNegative = (TextView) v.findViewById(R.id.btn_selectNegative);
                AppCompatImageView ivNegative = (AppCompatImageView) v.findViewById(R.id.iv_selectNegative);
                TextView btnPositive = (TextView) v.findViewById(R.id.btn_selectPositive);

                ViewUtil.setText(tvUpdatePhone, "是否确认帮" + nickName + "(" + phone + ")升级VIP？");
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both close controls hide the keyboard and then dismiss; back presses and
                        // outside taps are blocked below, so these buttons are the only way out.
                        KeyboardUtil.hideKeyboard(v);
                        dialog.doDismiss();
                    }
                });

                ivNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtil.hideKeyboard(v);
                        dialog.doDismiss();
                    }
                });
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no network nothing is sent and the dialog stays open; otherwise the
                        // type 2 upgrade goes out for this phone and its success is handled under
                        // case 2.
                        if (PlatformUtil.checkNetworkIsOk()) {
                            showLoadingDialog();
                            mHandbagVipFansPresenter.getData(2, phone);
                            dialog.doDismiss();
                        }
                    }
                });
            }
        });
        fansDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;//拦截返回按键事件
            }
        });
        fansDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        fansDialog.setCancelable(false);
        fansDialog.show();
    }

    /**
     * A search event restarts the list as a type 3 lookup for the given phone; a null event is
     * ignored.
     */
    @Subscribe
    public void onSearchHandbagFansEvent(SearchHandbagFansEvent event) {
        if (event != null) {
            refreshList(true, true, event.getPhone());
        }
    }
}
