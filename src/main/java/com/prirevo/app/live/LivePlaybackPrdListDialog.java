/*
 * Shows a bottom sheet listing the products of a live playback, loaded by a single request with no
 * paging. newInstance stores the playback id under "key_id", and onViewCreated reads it and calls
 * playBackLiveDetailProductList, which pull-to-refresh calls again. A response with code 0 goes to
 * setData, which builds a new adapter and writes a product count; other codes, errors and empty
 * lists end in showEmptyDataView. Callers track visibility through the isShowing flag, and
 * subscriptions collected in mDisposables are cancelled when the fragment is destroyed.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.QueryLivePrdBean;
import com.prirevo.app.callback.DialogFragmentDismissListener;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.ui.adapter2.LivePlaybackPrdDialogAdapter;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

// 直播回放-回放专用商品弹框
public class LivePlaybackPrdListDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private RecyclerView rvLivePlaybackPrdList;
    //layout manage
    private LinearLayoutManager layoutManage;
    private LinearLayout llLivePrdListBg;
    private TextView tvLivePrdCount;

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;

    /**
     * Created in the first onSubscribe, so it is still null until a request starts.
     */
    private List<Disposable> mDisposables;
    /**
     * Replaced in onViewCreated by the "key_id" argument.
     */
    private String mId = "";
    private View rootView;
    /**
     * Visibility flag managed by callers: showAllowingStateLoss sets it to true, and otherwise it
     * changes only through setShowing; dismissing does not reset it.
     */
    private boolean isShowing;
    private DialogFragmentDismissListener livePrdListDialogListener;

    /**
     * 用户控制显示或者隐藏
     *
     * @return
     */
    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    /**
     * Takes the same showing steps as the fans list dialog: reflection on DialogFragment's
     * mDismissed and mShownByMe, then an add committed with commitAllowingStateLoss. It also sets
     * isShowing, which becomes true once the transaction is committed, before the dialog is
     * actually on screen.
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
        isShowing = true;
    }

    /**
     * Stores the id under "key_id", which onViewCreated reads back, so it survives the fragment
     * being recreated.
     */
    public static LivePlaybackPrdListDialog newInstance(String id) {
        LivePlaybackPrdListDialog livePlaybackPrdListDialog = new LivePlaybackPrdListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        livePlaybackPrdListDialog.setArguments(bundle);
        return livePlaybackPrdListDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless bottom dialog theme; onStart sets the window size and position.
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

        // requestFeature must come before the content is set, so it runs here rather than in
        // onStart.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(this);
        // If the base class supplies no view, the product list layout is inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.dialog_live_playback_prd_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Requires arguments from newInstance; getArguments returns null otherwise and this line
        // throws.
        mId = args.getString("key_id");
        rvLivePlaybackPrdList = view.findViewById(R.id.rvLivePlaybackPrdList);
        tvLivePrdCount = view.findViewById(R.id.tvLivePrdCount);
        llLivePrdListBg = view.findViewById(R.id.llLivePrdListBg);
        // Tapping the backdrop closes the dialog.
        llLivePrdListBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llEmptyList = view.findViewById(R.id.llEmptyList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);//设置垂直滑动
        rvLivePlaybackPrdList.setLayoutManager(layoutManage);
        // The first request is sent before the refresh listener is attached; its response arrives
        // asynchronously, after setup has finished.
        playBackLiveDetailProductList();
        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off because the request takes no page arguments and all products come in
        // one response.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header finishes at once; progress during the reload is shown by the loading
                // dialog that the request method opens.
                mRefreshLayout.finishRefresh();
                // 加载网络数据
                playBackLiveDetailProductList();
            }
        });
    }

    // 获取直播商品列表
    private void playBackLiveDetailProductList() {
        // Opened on every call, including refreshes, and dismissed by both _onNext and _onError.
        LibApplication.getInstance().showLoadingDialog(getContext());
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).playBackLiveDetailProductList(mId), new RxSubscriber<QueryLivePrdBean>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                if (null == mDisposables) {
                    mDisposables = new ArrayList<>();
                }
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(QueryLivePrdBean livePrdBean) {
                LibApplication.getInstance().dismissLoadingDialog(getContext());

                // Code 0 counts as success; any other code shows the server's message as a toast
                // and then the empty view through _onError.
                if (livePrdBean.getCode() == 0) {
                    setData(livePrdBean.getData());
                } else {
                    ToastUtils.getInstance().show(livePrdBean.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                LibApplication.getInstance().dismissLoadingDialog(getContext());
                showEmptyDataView();
            }

            @Override
            protected int _onResultCode(QueryLivePrdBean livePrdBean) {
                return livePrdBean.getCode();
            }
        });
    }

    /**
     * Builds a new adapter on every successful load instead of updating an existing one, and takes
     * the count from the list size. For example, 4 records set the header to "共4件商品" and show the
     * list, while a null or empty list goes to the empty view.
     */
    private void setData(List<QueryLivePrdBean.QueryLivePrdInfo> records) {
        if (!ListUtil.isEmpty(records)) {
            StringBuilder tvCountBuilder = new StringBuilder();
            tvCountBuilder.append("共");
            tvCountBuilder.append(records.size());
            tvCountBuilder.append("件商品");
            tvLivePrdCount.setText(tvCountBuilder.toString());
            LivePlaybackPrdDialogAdapter mAdapter = new LivePlaybackPrdDialogAdapter();
            mAdapter.setList(records);
            rvLivePlaybackPrdList.setAdapter(mAdapter);
            ViewUtil.showViews(rvLivePlaybackPrdList);
            ViewUtil.goneViews(llEmptyList);
        } else {
            showEmptyDataView();
        }
    }

    /**
     * Resets the count to zero and swaps the list for the empty view; it is used both for an empty
     * result and for any failure.
     */
    private void showEmptyDataView() {
        tvLivePrdCount.setText("共0件商品");
        ViewUtil.goneViews(rvLivePlaybackPrdList);
        ViewUtil.showViews(llEmptyList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending so its callbacks do not touch views after destruction.
        clearDisposable();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is full-screen and bottom-aligned with a transparent background, so the
        // layout's own backdrop is what shows and receives taps.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            //设置dialog宽度
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Resources resources = getResources();
        // getIdentifier returns 0 when the platform has no titleDivider, and the lookup is then
        // skipped.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View dividerView = getDialog().findViewById(dividerId);
            if (dividerView != null) {
                dividerView.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal path and forwards the close to the listener given in
        // showAllowingStateLoss, if any.
        super.onDismiss(dialog);
        if (null != livePrdListDialogListener) {
            livePrdListDialogListener.dialogFragmentDismiss();
        }
    }

    /**
     * 关闭dialog后，取消订阅
     */
    private void clearDisposable() {
        // Only entries that are non-null and not yet disposed are disposed, then the list is
        // emptied so it can collect again.
        if (ListUtil.isNotEmpty(mDisposables)) {
            for (int i = 0; i < mDisposables.size(); i++) {
                Disposable disposable = mDisposables.get(i);
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mDisposables.clear();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key and dismisses; other keys return false and keep the dialog's
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }
}
