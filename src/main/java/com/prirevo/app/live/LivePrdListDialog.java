/*
 * A bottom dialog that lists the products tied to one live session and lets the user take a
 * product off the shelf from a swipe menu on its row. The newInstance factories store the live id
 * and an isPlayer flag as arguments, and onViewCreated reads them back. onViewCreated then wires
 * the swipe menu and pull-to-refresh and starts the first query. Each query result goes to
 * setData, which builds a new adapter, or to showEmptyDataView when the query fails or returns
 * nothing. Every network subscription adds its Disposable to mDisposables, and onDestroy disposes
 * them. showAllowingStateLoss stores a dismiss listener, and onDismiss notifies it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.QueryLivePrdBean;
import com.prirevo.app.callback.DialogFragmentDismissListener;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.swipe.recyclerview.OnItemMenuClickListener;
import com.prirevo.app.swipe.recyclerview.SwipeMenu;
import com.prirevo.app.swipe.recyclerview.SwipeMenuBridge;
import com.prirevo.app.swipe.recyclerview.SwipeMenuCreator;
import com.prirevo.app.swipe.recyclerview.SwipeMenuItem;
import com.prirevo.app.swipe.recyclerview.SwipeRecyclerView;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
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

public class LivePrdListDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private TextView tvLivePrdCount;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    private LinearLayout llLivePrdListBg;
    private LinearLayoutManager layoutManage;
    private SwipeRecyclerView rvLivePrdList;
    private View rootView;
    private DialogFragmentDismissListener livePrdListDialogListener;
    /**
     * Stays null until setData receives a non-empty list, so the swipe handler and the removal
     * callback check it before use; each later non-empty load replaces it with a new adapter.
     */
    private BaseRVAdapter mBaseAdapter;  //所有商品列表对象
    /**
     * Only showAllowingStateLoss and setShowing write this flag; dismissing the dialog does not
     * reset it here.
     */
    private boolean isShowing;  //弹窗的显示状态
    /**
     * Read from the "key_is_player" argument and passed to every row; it is false when the
     * two-argument newInstance was used, because Bundle.getBoolean defaults to false.
     */
    private boolean isPlayer;
    /**
     * Created lazily by the first query subscription; it holds every subscription so
     * clearDisposable can cancel them when the fragment is destroyed.
     */
    private List<Disposable> mDisposables;

    /**
     * Holds the empty string until onViewCreated replaces it with the "key_live_id" argument,
     * which is the id both queries send.
     */
    private String liveId = "";

    /**
     * Gives every row one red right-side item labelled "下架", sized by the sw_px_80 dimension and
     * as tall as the row; the left menu stays empty.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = ResourceUtil.getPx(R.dimen.sw_px_80);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(Color.RED)
                    .setText("下架")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Closes the open menu first, then acts only for right-side items. It needs an adapter and a
     * working network, and the row at adapterPosition must be a DialogLivePrdItemViewHolder; that
     * row's product id is then sent for removal with type 0.
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge, int adapterPosition) {
            bridge.closeMenu();

            if (bridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
                if (mBaseAdapter != null) {
                    if (!PlatformUtil.checkNetworkIsOk()) return;
                    RVBaseItemView RVBaseItemView = mBaseAdapter.getItem(adapterPosition);
                    if (RVBaseItemView instanceof DialogLivePrdItemViewHolder) {
                        String productId = ((DialogLivePrdItemViewHolder) RVBaseItemView).mData.getId();
                        shelvesRemoveProduct(adapterPosition, productId, 0);
                    }
                }
            }
        }
    };

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    /**
     * Stores the listener, then sets DialogFragment's private mDismissed to false and mShownByMe
     * to true by reflection, as DialogFragment.show does. It then adds itself in a transaction
     * committed with commitAllowingStateLoss, so showing still works after the host has saved its
     * state. If either field is missing or inaccessible, the stack trace is printed and the
     * transaction still goes ahead.
     */
    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag,
                                      DialogFragmentDismissListener livePrdListDialogListener) {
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
     * Leaves "key_is_player" unset, so isPlayer later reads false.
     */
    public static LivePrdListDialog newInstance(String bindProductId, String liveId) {
        LivePrdListDialog instance = new LivePrdListDialog();
        Bundle arg = new Bundle();
        arg.putString("key_bind_product_id", bindProductId);
        arg.putString("key_live_id", liveId);
        instance.setArguments(arg);

        return instance;
    }

    public static LivePrdListDialog newInstance(String bindProductId, String liveId, boolean isPlayer) {
        LivePrdListDialog instance = new LivePrdListDialog();
        Bundle arg = new Bundle();
        arg.putString("key_bind_product_id", bindProductId);
        arg.putString("key_live_id", liveId);
        arg.putBoolean("key_is_player", isPlayer);
        instance.setArguments(arg);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonBottomDialogStyle);//设置统一样式
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the system bars for this dialog: content is not fitted to system windows, the
        // navigation bar is white with dark icons, and the status bar uses dark text.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true, 0.4f)
                .init();
        // requestFeature has to run before the window content is set, which is why it is called
        // here in onCreateView and not in onStart.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.requestFeature(STYLE_NO_TITLE);
        }
        //点击外部是否可以取消
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(this);
        // Falls back to inflating dialog_live_prd_list whenever the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_live_prd_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is used without a null check, so instances must come from newInstance.
        liveId = getArguments().getString("key_live_id");

        isPlayer = getArguments().getBoolean("key_is_player");

        rvLivePrdList = view.findViewById(R.id.rvLivePrdList);
        rvLivePrdList.setSwipeMenuCreator(swipeMenuCreator);
        rvLivePrdList.setOnItemMenuClickListener(mMenuItemClickListener);

        tvLivePrdCount = view.findViewById(R.id.tvLivePrdCount);
        llLivePrdListBg = view.findViewById(R.id.llLivePrdListBg);
        // Tapping the background container dismisses the dialog, and onDismiss then notifies the
        // listener.
        llLivePrdListBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llEmptyList = view.findViewById(R.id.llEmptyList);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);

        rvLivePrdList.setLayoutManager(layoutManage);

        // The first load starts before the refresh listener is attached, so it does not depend on
        // a pull gesture.
        queryProductByLiveId();

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stops the pull indicator at once instead of waiting for the result; while the
                // reload runs, queryProductByLiveId shows its loading dialog.
                mRefreshLayout.finishRefresh();
                queryProductByLiveId();
            }
        });
    }

    /**
     * Shows the loading dialog and requests the products for liveId. A response with code 0 goes
     * to setData. Any other code shows the server message and falls through to _onError, which
     * hides the loading dialog and shows the empty view. _onResultCode passes the server code back
     * to RxSubscriber.
     */
    private void queryProductByLiveId() {
        LibApplication.getInstance().showLoadingDialog(getContext());

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).queryProductByLiveId(liveId),
                new RxSubscriber<QueryLivePrdBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mDisposables == null) {
                            mDisposables = new ArrayList<>();
                        }
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(QueryLivePrdBean queryLivePrdBean) {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());

                        if (queryLivePrdBean.getCode() == 0) {
                            setData(queryLivePrdBean.getData());
                        } else {
                            ToastUtils.getInstance().show(queryLivePrdBean.getMsg());
                            // Routing through _onError here closes the loading dialog and replaces
                            // the list with the empty view, the same as a network failure.
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String error) {
                        super.showErrorToast(error);
                    }

                    @Override
                    protected void _onError() {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                        showEmptyDataView();
                    }

                    @Override
                    protected int _onResultCode(QueryLivePrdBean queryLivePrdBean) {
                        return queryLivePrdBean.getCode();
                    }
                });
    }

    //刷新商品
    public void refreshProductByLiveId() {

        if (!AliUtil.isNetworkConnected()) {
            return;
        }

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).queryProductByLiveId(liveId),
                new RxSubscriber<QueryLivePrdBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mDisposables == null) {
                            mDisposables = new ArrayList<>();
                        }
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(QueryLivePrdBean queryLivePrdBean) {
                        if (queryLivePrdBean.getCode() == 0) {
                            setData(queryLivePrdBean.getData());
                        }
                    }

                    @Override
                    protected void _onError() {
                    }

                    @Override
                    protected int _onResultCode(QueryLivePrdBean queryLivePrdBean) {
                        // Reports 0 whatever the body holds; _onNext still checks the code itself
                        // before it uses the data.
                        return 0;
                    }
                });
    }

    /**
     * Sends the product id with type converted to a string; the swipe menu always passes 0. On
     * code 0 it removes the row at position, notifies the adapter and updates the count text, or
     * shows the empty view when no rows are left. On any other code it shows the server message
     * and only closes the loading dialog, so the list stays as it was.
     */
    private void shelvesRemoveProduct(int position, String productId, int type) {
        LibApplication.getInstance().showLoadingDialog(getContext());

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).shelvesRemoveProduct(productId, String.valueOf(type)),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());

                        if (httpResult.getCode() == 0) {
                            if (mBaseAdapter != null) {
                                RVBaseItemView RVBaseItemView = mBaseAdapter.getItem(position);
                                if (RVBaseItemView instanceof DialogLivePrdItemViewHolder) {
                                    List dataList = mBaseAdapter.getData();
                                    mBaseAdapter.getData().remove(position);
                                    mBaseAdapter.notifyItemRemoved(position);
                                    // Rebinds the rows from the removed position onward so they
                                    // are bound again with their new positions.
                                    mBaseAdapter.notifyItemRangeChanged(position, dataList.size());

                                    if (dataList.size() <= 0) {
                                        showEmptyDataView();
                                    } else {
                                        tvLivePrdCount.setText("共" + dataList.size() + "件商品");
                                    }
                                }
                            }
                        } else {
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String error) {
                        // Besides the superclass handling, shows the error text as a toast.
                        super.showErrorToast(error);
                        ToastUtils.getInstance().show(error);
                    }

                    @Override
                    protected int _onResultCode(com.prirevo.app.net.HttpResult httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    protected void _onError() {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                    }
                });
    }

    /**
     * For a non-empty list it writes the count, installs a new adapter, shows the list and hides
     * the empty layout. It then wraps each entry in a DialogLivePrdItemViewHolder that carries
     * isPlayer. For example, three entries give "共3件商品" and three rows. A null or empty list shows
     * the empty view.
     */
    private void setData(List<QueryLivePrdBean.QueryLivePrdInfo> dataList) {

        if (!ListUtil.isEmpty(dataList)) {
            tvLivePrdCount.setText(new StringBuilder("共").append(String.valueOf(dataList.size())).append("件商品").toString());
            mBaseAdapter = new BaseRVAdapter();
            rvLivePrdList.setAdapter(mBaseAdapter);
            ViewUtil.showViews(rvLivePrdList);
            ViewUtil.goneViews(llEmptyList);
            List viewHolderList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                viewHolderList.add(new DialogLivePrdItemViewHolder(getContext(), dataList.get(i), isPlayer));
            }
            mBaseAdapter.addAll(viewHolderList);
        } else {
            showEmptyDataView();
        }
    }

    /**
     * Resets the count text to zero and swaps the list for the empty layout; the adapter and its
     * data are left in place.
     */
    private void showEmptyDataView() {
        tvLivePrdCount.setText("共0件商品");
        ViewUtil.goneViews(rvLivePrdList);
        ViewUtil.showViews(llEmptyList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending query or removal request, so no callback runs against this fragment
        // after it is destroyed.
        clearDisposable();
    }

    /**
     * Each time the dialog starts, the window is set to fill the screen, anchored at the bottom,
     * with a transparent background so only the layout's own background shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Resources resources = getResources();
        // getIdentifier returns 0 when the platform has no "titleDivider" id, which is why only
        // positive ids are looked up.
        final int titleDividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (titleDividerId > 0) {
            View titleDivider = getDialog().findViewById(titleDividerId);
            if (titleDivider != null) {
                titleDivider.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (livePrdListDialogListener != null) {
            livePrdListDialogListener.dialogFragmentDismiss();
        }
    }

    /**
     * Disposes each non-null subscription that is still active, then empties the list so it can be
     * refilled.
     */
    private void clearDisposable() {
        if (ListUtil.isNotEmpty(mDisposables)) {
            for (int i = 0; i < mDisposables.size(); i++) {
                Disposable disposable = mDisposables.get(i);
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            mDisposables.clear();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        } else {
            return false;
        }
    }
}
