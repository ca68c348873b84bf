/*
 * Shows a paged list of coupons filtered by a used-status string and lets the user give a number
 * of coupons away from a tapped item. initData builds the page counter, the dialog settings, the
 * adapter and the presenter, then asks for the first page. Pull-to-refresh resets the page counter
 * and load-more advances it, and results come back through getDataSuccess under flag 1 or through
 * onError. mPageNum is the state these paths share: it decides whether a response replaces or
 * extends the list, and whether the empty view may show. Tapping an item opens a quantity dialog,
 * posts the request as JSON, opens a share dialog from the reply and then reloads the list.
 */
package com.prirevo.app.ui.fragment2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.ProductCouponBean;
import com.prirevo.app.bean.ShareCouponBean;
import com.prirevo.app.contract.ICouponListContract;
import com.prirevo.app.contract2.CouponListPresenter;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.adapter2.CouponListAdapter;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CouponListFragment extends BaseCheckListEmptyFragment implements ICouponListContract.IView, CouponListAdapter.CouponCallback {
    private CouponListAdapter mAdapter;
    private ICouponListContract.IPresenter mCouponListPresenter;

    /**
     * Page counter shared by every load path; its pageIndex and isLoadMore decide what
     * getDataSuccess and checkShowEmptyDataView do.
     */
    private PageNumBean mPageNum;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvCouponList;
    private LinearLayout llEmptyList;
    /**
     * Read when initData builds the adapter and on every page request, so it must be set before
     * initData runs for the adapter to get it.
     */
    private String usedStatus;

    /**
     * Holds the subscription of the latest give-away request so onDestroyView can dispose of it.
     */
    private Disposable mDisposable;
    /**
     * Rebound each time the give-away dialog lays out; the cancel, confirm and back handlers all
     * read it to hide the keyboard.
     */
    private EditText etCouponNum;
    private LinearLayoutManager layoutManage;

    public String getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(String usedStatus) {
        this.usedStatus = usedStatus;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        rvCouponList = view.findViewById(R.id.rvCouponList);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);


        // Refresh, load-more and auto load-more are all switched on; the listeners in initListener
        // drive the paging.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void initData() {
        mPageNum = new PageNumBean();
        // These DialogSettings fields are static, so they apply to every dialog of that library
        // built after this point, not only to the ones this fragment opens.
        DialogSettings.init();
        DialogSettings.checkRenderscriptSupport(getActivity());//启用RenderScript组件以实现部分特效支持
        DialogSettings.DEBUGMODE = true;//启用调试模式
        DialogSettings.isUseBlur = true;
        DialogSettings.autoShowInputKeyboard = true;
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;

        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvCouponList.setLayoutManager(layoutManage);

        // The adapter gets usedStatus and this fragment as its item callback, which routes taps to
        // onCouponListItemClick.
        mAdapter = new CouponListAdapter(usedStatus, CouponListFragment.this);
        rvCouponList.setAdapter(mAdapter);

        mCouponListPresenter = new CouponListPresenter(this);
        refreshList(true);
    }

    private void refreshList(boolean showLoading) {
        // Clears the footer's no-more-data state so load-more works again after an earlier load
        // reached the last page.
        mRefreshLayout.resetNoMoreData();
        getApiList(showLoading, false);
    }

    private void getApiList(boolean showLoading, boolean loadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // loadMore() or reset() also sets the isLoadMore flag that getDataSuccess later reads to
        // choose between appending and replacing.
        if (loadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        // Flag 1 is the only flag getDataSuccess handles, and the page index and size are read
        // after the counter was updated above.
        mCouponListPresenter.getData(1, new CouponListPresenter.ApiParams(usedStatus, mPageNum.pageIndex, mPageNum.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mRefreshLayout.setEnableLoadMore(true);
            // The refresh header is closed at once, before data arrives, and the reload runs
            // without a loading dialog.
            mRefreshLayout.finishRefresh();
            refreshList(false);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageIndex is bumped before noMoreData() is checked, so the check concerns the page
            // about to be fetched; getApiList then also calls mPageNum.loadMore().
            mPageNum.pageIndex++;
            if (mPageNum.noMoreData()) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
                getApiList(false, true);
            }
        });
    }

    @Override
    public void checkListEmpty() {
        // The reload runs only while the empty view is visible, so a populated list is not fetched
        // again.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void getDataSuccess(Object data, int flag) {
        // The loading dialog is dismissed before the flag is checked, so any successful response
        // closes it.
        dismissLoadingDialog();
        if (flag == 1) {
            ProductCouponBean.DataBean dataBean = (ProductCouponBean.DataBean) data;
            // A null body or empty records only show the empty view on page 1; on a later page the
            // rows already loaded stay visible.
            if (dataBean == null || ListUtil.isEmpty(dataBean.getRecords())) {
                checkShowEmptyDataView();
            } else {
                ViewUtil.showViews(rvCouponList);
                ViewUtil.goneViews(llEmptyList);
                // The total is stored before the rows are placed so the next noMoreData() check
                // uses it.
                mPageNum.setTotalPage(dataBean.getTotal());
                // For example, the first page replaces the list through setList, and after a
                // load-more the isLoadMore flag makes addData append the new records.
                if (mPageNum.isLoadMore) {
                    mAdapter.addData(dataBean.getRecords());
                } else {
                    mAdapter.setList(dataBean.getRecords());
                }
            }
        }
    }

    @Override
    public void onError(int code) {
        // Both the refresh and the load-more state are closed as failed, because the failed
        // request could have come from either path.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
        // Code -1 steps pageIndex back so the next load-more asks for the same page again; here it
        // never drops below 1.
        if (code == -1) {
            if (mPageNum.pageIndex > 1L) {
                mPageNum.pageIndex--;
            }
        }

    }

    private void checkShowEmptyDataView() {
        // Only page 1 swaps the list for the empty view; a failure or empty result on a later page
        // keeps the rows already shown.
        if (1L == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvCouponList);
            ViewUtil.showViews(llEmptyList);
        }
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    /**
     * 分享优惠劵
     */
    @Override
    public void onCouponListItemClick(String id) {

        // The layout callback binds the dialog's buttons and count field each time the dialog view
        // is created.
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(getActivity(),
                R.layout.layout_share_coupon_dialog,
                (dialog, view) -> {
                    TextView cancel = view.findViewById(R.id.btn_selectNegative);
                    etCouponNum = view.findViewById(R.id.etCouponNum);
                    TextView confirm = view.findViewById(R.id.btn_selectPositive);
                        cancel.setOnClickListener(v -> {
                        KeyboardUtil.hideKeyboard(etCouponNum.getWindowToken());
                        dialog.doDismiss();
                    });
                    confirm.setOnClickListener(v -> {
                        // The confirm button does nothing further without a network or on a fast
                        // repeat tap of the same button id.
                        if (!AliUtil.isNetworkConnected()) {
                            ToastUtils.getInstance().show("无网络");
                            return;
                        }
                        if (ButtonUtil.isFastDoubleClick(v.getId())) {
                            return;
                        }

                        long couponNum = ParseUtil.parseLong(etCouponNum.getText().toString());
                        // A count of 0 or below is rejected with a toast and the dialog stays
                        // open.
                        if (couponNum <= 0) {
                            ToastUtils.getInstance().show("请输入转增优惠券数量");
                            return;
                        }
                        KeyboardUtil.hideKeyboard(etCouponNum.getWindowToken());
                        LibApplication.getInstance().showLoadingDialog(getActivity());
                        // The id goes into the JSON unquoted, so it is emitted as a raw value: id
                        // "42" with count 3 gives {"id":42,"number":3}.
                        String jsonStr = "{\"id\":" + id +
                                ",\"number\":" + couponNum + "}";
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), jsonStr);

                        RxManager.getInstance()
                                .doSubscribe(ApiService.getInstance()
                                                .initService(OtherApiService.class)
                                                .givenToSb(requestBody),
                                        new RxSubscriber<ShareCouponBean>(true) {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                super.onSubscribe(d);
                                                // The disposable is kept so onDestroyView can cancel
                                                // the request if the view goes away before the
                                                // reply.
                                                mDisposable = d;
                                            }

                                            @Override
                                            protected void _onNext(ShareCouponBean data) {
                                                LibApplication.getInstance().dismissLoadingDialog(getActivity());
                                                // A reply counts as success only with code 0 and a
                                                // non-null data part; anything else goes to the
                                                // message branch below.
                                                if (data.getCode() == 0 && data.getData() != null) {
                                                    ShareCouponBean.ShareCouponInfo shareCouponInfo = data.getData();
                                                    String url = shareCouponInfo.getUrl();
                                                    String linkUrl =  shareCouponInfo.getWebpageUrl();
                                                    // With no image URL the share dialog opens right
                                                    // away with a null image; otherwise the image is
                                                    // loaded first.
                                                    if (TextUtils.isEmpty(url)) {
                                                        new ShareDialog(getActivity(), shareCouponInfo.getTitle(), shareCouponInfo.getDescription(), null, linkUrl);
                                                    } else {
                                                        LibApplication.getInstance().showLoadingDialog(getActivity());
                                                        GlideAsBitmapUtil.asBitmap(getActivity(), url, new AsBitmapCallBack() {
                                                            @Override
                                                            public void onLoadSuccess(Bitmap bitmap) {
                                                                LibApplication.getInstance().dismissLoadingDialog(getActivity());
                                                                // The share dialog gets a copy made by
                                                                // BitmapUtil.copyBitmap rather than the bitmap
                                                                // passed to the callback.
                                                                new ShareDialog(getActivity(), shareCouponInfo.getTitle(), shareCouponInfo.getDescription(), BitmapUtil.copyBitmap(bitmap), linkUrl);
                                                            }

                                                            @Override
                                                            public void onLoadError() {
                                                                LibApplication.getInstance().dismissLoadingDialog(getActivity());
                                                                // A failed image load still opens the share dialog,
                                                                // only without an image.
                                                                new ShareDialog(getActivity(), shareCouponInfo.getTitle(), shareCouponInfo.getDescription(), null, linkUrl);
                                                            }
                                                        });
                                                    }
                                                    // The list reload starts right after the image load
                                                    // is started, without waiting for it to finish.
                                                    refreshList(true);
                                                } else {
                                                    // A server message is shown as is; without one, the
                                                    // generic busy message of _onError is used.
                                                    if (TextUtils.isEmpty(data.getMsg())) {
                                                        _onError();
                                                    } else {
                                                        ToastUtils.getInstance().show(data.getMsg());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void showErrorToast(String error) {
                                                super.showErrorToast(error);
                                                // The base handling runs first and the error text is
                                                // then also shown as a toast.
                                                ToastUtils.getInstance().show(error);
                                            }

                                            @Override
                                            protected void _onError() {
                                                LibApplication.getInstance().dismissLoadingDialog(getActivity());
                                                ToastUtils.getInstance().show("系统繁忙");
                                            }

                                            @Override
                                            protected int _onResultCode(ShareCouponBean response) {
                                                // The response code is handed to the base
                                                // subscriber, which can use it to judge the reply.
                                                return response.getCode();
                                            }
                                        });
                        // The dialog closes as soon as the request is sent; the reply is handled
                        // later by the subscriber above.
                        dialog.doDismiss();
                        KeyboardUtil.hideKeyboard(etCouponNum.getWindowToken());
                    });
                });

        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                // Back both dismisses the dialog and hides the keyboard opened for the count
                // field.
                KeyboardUtil.hideKeyboard(etCouponNum.getWindowToken());
                return false;
            }
        });

        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);

        //展示
        customDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }




    /**
     * Left empty, so this fragment does nothing with a default title passed in by the base class.
     */
    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
