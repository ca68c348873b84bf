/*
 * Shows a bottom sheet listing the fans of a live session, fetched page by page from the server
 * into a RecyclerView inside a pull-to-refresh layout. newInstance stores the live id in the
 * arguments, and onViewCreated reads it and starts the first load. The refresh and load-more
 * gestures go through refreshList or the load-more listener into getDataList, which resets or
 * marks the shared mPageNumBean before getLiveFansPage sends the request. The response reaches
 * setData, which appends or replaces adapter rows based on mPageNumBean.isLoadMore, or falls back
 * to the empty view. Follow taps from the adapter come back through saveFanList, and both request
 * types add their Disposable to mDisposables, which onDestroy disposes.
 */
package com.prirevo.app.live;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.LiveFansBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.callback.DialogFragmentDismissListener;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.ui.adapter2.LiveFansListAdapter;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnKeyListener so the back key closes the dialog, and the adapter's OnClickCallBack so
 * a row's follow action reaches saveFanList.
 */
public class LiveFansListDialog extends DialogFragment implements DialogInterface.OnKeyListener, LiveFansListAdapter.OnClickCallBack {

    private RecyclerView rvLiveFansList;
    //layout manage
    private LinearLayoutManager layoutManage;
    private LiveFansListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Paging state read and written by the load paths and the response handlers; it is created in
     * onViewCreated, so it is null until the view exists.
     */
    private PageNumBean mPageNumBean;
    private LinearLayout llEmptyList;
    private ConstraintLayout clLiveFansListContent;
    private LinearLayout llLiveFansListBg;
    /**
     * Filled from the "live_id" argument in onViewCreated and sent with every page request.
     */
    private String mLiveId;
    /**
     * Holds the subscriptions of both request types so onDestroy can cancel any that are still in
     * flight.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    private View rootView;
    /**
     * Set only through showAllowingStateLoss and notified from onDismiss, so a dialog shown any
     * other way notifies nobody.
     */
    private DialogFragmentDismissListener livePrdListDialogListener;

    /**
     * Adds the dialog in a transaction committed with commitAllowingStateLoss, so it can be shown
     * after the host has saved its state, where a plain commit would throw. Before that,
     * reflection sets DialogFragment's private mDismissed to false and mShownByMe to true, the
     * same flags show() sets, so a later dismiss is handled as it would be for a dialog shown with
     * show(). If either field is missing or inaccessible, the exception is only printed and the
     * add still happens.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag, DialogFragmentDismissListener livePrdListDialogListener) {
        this.livePrdListDialogListener = livePrdListDialogListener;
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Passes the live id through arguments rather than a constructor so it survives the fragment
     * being recreated; onViewCreated reads it back under the same key.
     */
    public static LiveFansListDialog newInstance(String liveId) {
        LiveFansListDialog liveFansListDialog = new LiveFansListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("live_id", liveId);
        liveFansListDialog.setArguments(bundle);
        return liveFansListDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the bottom dialog theme leaves all framing to the layout; onStart
        // then sizes and positions the window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonBottomDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)        // 修改颜色
                .navigationBarDarkIcon(true, 1.0f)  // 修改图标颜色
                .statusBarDarkFont(true, 0.4f)            // 修改图标颜色
                .init();

        // requestFeature has to run before the dialog's content is set, which is why it is called
        // here and not in onStart.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // Routes key events to onKey below, which dismisses on back.
        getDialog().setOnKeyListener(this);
        // If the base class supplies no view, the fans list layout is inflated instead.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.dialog_live_fans_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts with a fresh paging state, so a recreated view loads from the
        // beginning again.
        mPageNumBean = new PageNumBean();
        Bundle args = getArguments();
        // Requires the dialog to be created through newInstance; without arguments, getArguments
        // returns null and this line throws.
        mLiveId = args.getString("live_id");
        rvLiveFansList = view.findViewById(R.id.rvLiveFansList);
        llLiveFansListBg = view.findViewById(R.id.llLiveFansListBg);
        clLiveFansListContent = view.findViewById(R.id.clLiveFansListContent);
        // 拦截内容区域的点击，避免触发背景关闭
        clLiveFansListContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // A tap on the backdrop outside the content closes the dialog.
        llLiveFansListBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        llEmptyList = view.findViewById(R.id.llEmptyList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);//设置垂直滑动
        rvLiveFansList.setLayoutManager(layoutManage);
        mAdapter = new LiveFansListAdapter(getContext(), this);
        rvLiveFansList.setAdapter(mAdapter);
        // With auto load-more, the load-more listener fires as the list nears its end, not only on
        // an explicit pull-up.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // The page index is advanced before the no-more-data check, so the check looks at
                // the page about to be requested. getDataList's loadMore only marks a load-more.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {
                    refresh.finishLoadMore();
                    refresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The load-more animation finishes at once instead of waiting for the response; on
                // failure, _onError also calls finishLoadMore(false).
                mRefreshLayout.finishLoadMore();
                // Passes false for showProgress, so paging shows no loading dialog.
                getDataList(false, true);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled here, and refreshList clears the no-more-data footer, so
                // a list that reached its end can page again after a refresh.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        // Only the first load shows the app-wide loading dialog; gesture refreshes pass false
        // because the header already shows progress.
        refreshList(true);
    }

    /**
     * Clears the no-more-data state before reloading so the footer does not keep showing the end
     * once the rows are replaced.
     */
    private void refreshList(boolean showProgress) {
        mRefreshLayout.resetNoMoreData();
        getDataList(showProgress, false);
    }

    /**
     * The loadMore flag picks between mPageNumBean.loadMore, which only marks a load-more, and
     * reset; setData later reads isLoadMore to decide between appending and replacing.
     */
    private void getDataList(boolean showProgress, boolean loadMore) {
        // Once shown, the loading dialog is dismissed by whichever of _onNext or _onError runs for
        // this request.
        if (showProgress) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        getLiveFansPage();
    }

    /**
     * 粉丝直播页-分页查询
     */
    private void getLiveFansPage() {
        // Sends the live id, the current page index and the page size as strings. A response with
        // data goes to setData; one without data goes to _onError, which stops both refresh
        // animations, hides the loading dialog and may show the empty view.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getLiveFansPage(mLiveId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize)), new RxSubscriber<HttpResult<LiveFansBean>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Keeping the disposable lets onDestroy cancel a request still pending when the
                // dialog goes away, so no callback touches a destroyed view.
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(HttpResult<LiveFansBean> result) {
                LibApplication.getInstance().dismissLoadingDialog(getContext());
                if (null != result.getData()) {
                    setData(result.getData());
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                LibApplication.getInstance().dismissLoadingDialog(getContext());
                checkShowEmptyDataView();
            }

            @Override
            protected int _onResultCode(HttpResult<LiveFansBean> result) {
                return result.getCode();
            }
        });
    }

    /**
     * 关注用户
     * @param fansUserId
     */
    @Override
    public void saveFanList(String fansUserId) {
        // Called by the adapter when a row's follow action is tapped. It posts the fan user id
        // and, when a response arrives, has the adapter update its follow state through
        // setIsFocusStatus.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).saveFanList(fansUserId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(HttpResult result) {
                LibApplication.getInstance().dismissLoadingDialog(getActivity());
                if (result!=null) {
                    mAdapter.setIsFocusStatus();
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                LibApplication.getInstance().dismissLoadingDialog(getActivity());
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }


        });
    }

    /**
     * Missing or empty records leave the current rows in place and go only to
     * checkShowEmptyDataView. Otherwise the response total goes into mPageNumBean through
     * setTotalPage, the list is shown, and isLoadMore decides between appending the page and
     * replacing all rows.
     */
    private void setData(LiveFansBean liveFansBean) {
        if (null == liveFansBean || ListUtil.isEmpty(liveFansBean.getRecords())) {
            checkShowEmptyDataView();
        } else {
            mPageNumBean.setTotalPage(liveFansBean.getTotal());
            List<LiveFansBean.LiveFansInfo> liveFansInfo = liveFansBean.getRecords();
            ViewUtil.showViews(rvLiveFansList);
            ViewUtil.goneViews(llEmptyList);
            if (mPageNumBean.isLoadMore) {
                mAdapter.addData(liveFansInfo);
            } else {
                mAdapter.setList(liveFansInfo);
            }
        }
    }

    /**
     * Shows the empty view only while on page 1, so an empty or failed later page keeps the rows
     * already loaded. For example, if page 3 returns no records, pageIndex is 3 and the list stays
     * visible.
     */
    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvLiveFansList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes each collected request, then empties the list.
        for (int i = 0; i < mDisposables.size(); i++) {
            mDisposables.get(i).dispose();
        }
        mDisposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bottom gravity with MATCH_PARENT both ways makes the window cover the screen, and the
        // transparent background lets the layout's own backdrop show and receive taps.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            //设置dialog宽度
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Resources resources = getResources();
        // Looks up the platform titleDivider by name. getIdentifier returns 0 when no such id
        // exists, so the divider is made transparent only where the platform has one.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View dividerView = getDialog().findViewById(dividerId);
            if (dividerView != null) {
                dividerView.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }

    }

    /**
     * Runs for each way of closing, including a backdrop tap, the back key and an outside touch,
     * so the listener hears of every close.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != livePrdListDialogListener) {
            livePrdListDialogListener.dialogFragmentDismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key and dismisses; returning false for other keys leaves them to the
        // dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }
}
