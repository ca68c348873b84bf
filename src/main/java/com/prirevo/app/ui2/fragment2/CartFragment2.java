/*
 * Shows the shopping cart as a list of supplier header rows (item type 1), each followed by its
 * goods rows (item type 2), together with a select-all box, a checked-item count and a checked
 * total price. Server calls go through a presenter created in initData, and replies return in
 * getDataSuccess or onError keyed by a type number. Each check or quantity change from the adapter
 * runs calculate, which recomputes the totals and sends the matching sync request. calculate also
 * rebuilds the per-supplier map of checked goods, which submitEvent turns into a sticky order
 * event before it opens the order confirmation screen.
 */
package com.prirevo.app.ui2.fragment2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.CartCheckParam;
import com.prirevo.app.bean.CartItemInfoBean;
import com.prirevo.app.bean.CartSetCheckedParam;
import com.prirevo.app.bean.msg.AddCartMessageEvent;
import com.prirevo.app.bean.msg.ConfirmOrderMessageEvent;
import com.prirevo.app.bean.msg.RefreshCartEvent;
import com.prirevo.app.cart.CartListAdapter;
import com.prirevo.app.cart.layout.viewholder.ChildViewHolder;
import com.prirevo.app.contract.CartPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.swipe.recyclerview.OnItemMenuClickListener;
import com.prirevo.app.swipe.recyclerview.SwipeMenu;
import com.prirevo.app.swipe.recyclerview.SwipeMenuBridge;
import com.prirevo.app.swipe.recyclerview.SwipeMenuCreator;
import com.prirevo.app.swipe.recyclerview.SwipeMenuItem;
import com.prirevo.app.swipe.recyclerview.SwipeRecyclerView;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.SystemTimeUtil;
import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.gson.Gson;
import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.listener.CartOnCheckChangeListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购物车
 */
public class CartFragment2 extends AbstractLazyPageFragment implements View.OnClickListener, IAppStringContract.IView {

    private SwipeRecyclerView rvCartList;
    private FrameLayout fl_cart_list_empty;
    private ConstraintLayout clGoPay;
    private TextView tvPrdCountPrice;
    private TextView tvGoPay;
    private CheckBox mCheckBoxAll;
    private SmartRefreshLayout mRefreshLayout;
    private long totalCount;     //购物车总数（包含未勾选状态）,包含勾选
    private long totalCheckedCount; // 勾选的个数
    private double totalPrice;   // 已勾选的总价

    //线路分组
    private LinkedHashMap<String, List<CartItemInfoBean.CartGoodsBean>> mapCartItem = new LinkedHashMap<>();
    /**
     * Replaced by a new adapter on every successful list load and null until the first one
     * arrives.
     */
    private CartListAdapter mAdapter;
    /**
     * Flat display list of headers and goods in server order; the swipe menu and row delete
     * callbacks index into it by position.
     */
    private List<ICartItem> mCartItemList = new ArrayList<>();
    /**
     * Goods rows only; after a delete, its size decides whether the list or the empty view is
     * shown.
     */
    private ArrayList<ICartItem> mCartPrdList = new ArrayList<>();
    private IAppStringContract.IPresenter mCartPresenter;
    /**
     * The row whose change last triggered calculate, or null after calculate(null); onError -3
     * rolls back this row.
     */
    private ICartItem mCurrentICartItem;
    /**
     * Maps the position at delete time to the row being deleted, so the reply can find that row
     * even if positions have shifted. A second delete at the same position before a reply replaces
     * the stored row.
     */
    private Map<Integer, ICartItem> mPendingDeletes = new HashMap<>();
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = ResourceUtil.getPx(R.dimen.sw_px_80);
            int height = ResourceUtil.getPx(R.dimen.sw_px_112);
            // Only goods rows (view type 2) get the red delete item, and group headers get no
            // menu.
            if (ListUtil.isNotEmpty(mCartItemList) && viewType == 2) {
                rightMenu.addMenuItem(new SwipeMenuItem(getContext()).setBackgroundColor(Color.RED).setText("删除") // 文字。
                        .setTextColor(Color.WHITE) // 文字颜色。
                        .setGravity(Gravity.TOP)
                        .setWidth(width).setHeight(height));
            }
        }
    };

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static CartFragment2 newInstance() {
        Bundle args = new Bundle();
        CartFragment2 fragment = new CartFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initViews(View view) {
        // Registered here and unregistered in onDestroyView, so the two @Subscribe handlers only
        // get events while the view exists.
        EventBus.getDefault().register(this);

        rvCartList = view.findViewById(R.id.rvCartList);
        fl_cart_list_empty = view.findViewById(R.id.fl_cart_list_empty);
        clGoPay = view.findViewById(R.id.clGoPay);
        tvPrdCountPrice = view.findViewById(R.id.tvPrdCountPrice);
        tvGoPay = view.findViewById(R.id.tvGoPay);
        mCheckBoxAll = view.findViewById(R.id.mCheckBoxAll);

        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh reloads the cart; paging is off because the whole cart comes in one
        // reply.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner closes at once rather than waiting for the reply. No request
                // is made without network or before initData has created the presenter.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected() && mCartPresenter != null) {
                    mCartPresenter.getData(1);
                }
            }
        });
    }

    @Override
    public void initData() {
        LogUtils.i("购物车Cart", " initData  购物车........");
        // The presenter must exist before the first getData call below and before any
        // pull-to-refresh or event handler can use it.
        mCartPresenter = new CartPresenter(this);
        // The pay button and price start at zero until calculate runs on loaded data.
        tvGoPay.setText(getString(R.string.go_settle_X, 0));
        tvPrdCountPrice.setText(getString(R.string.rmb_X, 0d));
        rvCartList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCartList.setSwipeMenuCreator(swipeMenuCreator);
        rvCartList.setOnItemMenuClickListener(mMenuItemClickListener);
        // The dialog stays up until getDataSuccess or onError dismisses it.
        showLoadingDialog();
        mCartPresenter.getData(1);
    }

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu closes before the action, so the row slides back whether or not a delete is
            // sent.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            menuBridge.getPosition();
            // -1: 右侧菜单
            if (direction == -1) {
                if (ListUtil.isNotEmpty(mCartItemList)) {
                    // The bounds and type checks skip header rows and out-of-range positions. The
                    // row is stored in mPendingDeletes before the type-2 request, so the reply
                    // handler can find it; the position is passed as a string along with the cart
                    // id.
                    if (mCartItemList.size() > position && mCartItemList.get(position) instanceof CartItemInfoBean.CartGoodsBean) {
                        // 右侧删除按钮
                        String cartId = ((CartItemInfoBean.CartGoodsBean) mCartItemList.get(position)).getId();
                        mPendingDeletes.put(position, mCartItemList.get(position));
                        mCartPresenter.getData(2, cartId, String.valueOf(position));
                    }
                }
            }
        }
    };

    @Override
    public void initListener() {
        // The fragment handles clicks for both views through onClick.
        mCheckBoxAll.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);
    }

    /**
     * Sends one type-4 request carrying check 1 or 0 and the ids of every goods row, parsed to
     * long and serialized with Gson; header rows are skipped. No request is sent when the list is
     * empty. The adapter then checks or unchecks all rows to match the box.
     */
    private void checkBoxAll(boolean checked) {
        if (ListUtil.isNotEmpty(mCartItemList)) {
            showLoadingDialog();
            CartSetCheckedParam cartSetCheckedBean = new CartSetCheckedParam();
            cartSetCheckedBean.setCheck(checked ? 1 : 0);
            List<Long> ids = new ArrayList<>();
            for (int index = 0; index < mCartItemList.size(); index++) {
                if (mCartItemList.get(index) instanceof CartItemInfoBean.CartGoodsBean)
                    ids.add(ParseUtil.parseLong(((CartItemInfoBean.CartGoodsBean) mCartItemList.get(index)).getId()));
            }
            cartSetCheckedBean.setIds(ids);
            String json = new Gson().toJson(cartSetCheckedBean);
            mCartPresenter.getData(4, json);
        }

        mAdapter.checkedAll(mCheckBoxAll.isChecked());
    }

    @Override
    public void onClick(View v) {
        // The select-all box passes the state it has just taken from the click.
        switch (v.getId()) {
            case R.id.mCheckBoxAll:
                checkBoxAll(mCheckBoxAll.isChecked());
                break;
            case R.id.tvGoPay:
                submitEvent();
                break;
        }
    }

    /**
     * 1：按供应商分组已勾选的商品
     * 2：计算商品总价和商品个数
     */
    private void calculate(ICartItem itemInfo) {
        // Stored so onError -3 knows which row to roll back. A null argument clears it, and no
        // sync request is sent.
        mCurrentICartItem = itemInfo;
        // Totals are rebuilt from scratch on every call by walking all adapter rows.
        if (totalCheckedCount > 0)//方便每次统计
            totalCheckedCount = 0;
        if (totalCount > 0)//方便每次统计
            totalCount = 0;
        totalPrice = 0.0;

        // The map is refilled in row order, and LinkedHashMap keeps that order. Header rows add an
        // empty list for their supplier, so a supplier with no checked goods keeps a key, which
        // submitEvent later drops.
        mapCartItem.clear();

        int provideCount = 0;
        if (mAdapter.getData() != null) {
            for (ICartItem group : mAdapter.getData()) {
                if (group.getItemType() == 1) {
                    CartItemInfoBean childGroup = (CartItemInfoBean) group;
                    String providerId = childGroup.getProviderId();
                    if (!mapCartItem.containsKey(providerId)) {
                        mapCartItem.put(childGroup.getProviderId(), new ArrayList<>());
                    }
                }

                if (group.getItemType() == 2) {
                    CartItemInfoBean.CartGoodsBean childItem = (CartItemInfoBean.CartGoodsBean) group;
                    //数据同步请求服务
                    if (mCurrentICartItem != null && group == mCurrentICartItem) {
                        if (childItem.clickBtnType == 1) {
                            showLoadingDialog();
                            mCartPresenter.getData(3, childItem.getId(), childItem.getNumber());
                        } else {
                            showLoadingDialog();
                            CartSetCheckedParam cartSetCheckedBean = new CartSetCheckedParam();
                            cartSetCheckedBean.setCheck(childItem.isChecked() ? 1 : 0);
                            List<Long> ids = new ArrayList<>();
                            ids.add(ParseUtil.parseLong(childItem.getId()));
                            cartSetCheckedBean.setIds(ids);
                            String json = new Gson().toJson(cartSetCheckedBean);
                            mCartPresenter.getData(4, json);
                        }
                    }
                    // Every goods row counts toward totalCount, checked or not.
                    totalCount++;

                    if (group.isChecked()) {
                        totalCheckedCount++;
                        // Price and quantity strings are parsed for each checked row; for example,
                        // price "12.5" with number "3" adds 37.5 to the total.
                        double price = ParseUtil.parseDouble(childItem.getPrice());
                        long number = ParseUtil.parseLong(childItem.getNumber());
                        totalPrice += price * number;

                        CartCheckParam.SubmitOrderProductDTOSBean realBean = new CartCheckParam.SubmitOrderProductDTOSBean();
                        realBean.setProviderId(childItem.getProviderId());
                        String providerId = childItem.getProviderId();
                        // Goods whose supplier had no header row before them still get their own
                        // list here.
                        if (!mapCartItem.containsKey(providerId)) {
                            mapCartItem.put(providerId, new ArrayList<>());
                        }
                        List<CartItemInfoBean.CartGoodsBean> realBeans = mapCartItem.get(providerId);
                        if (realBeans != null)
                            realBeans.add(childItem);
                    }
                } else provideCount++;
            }
        }

        // Both labels show the freshly computed checked count and price.
        tvGoPay.setText(getString(R.string.go_settle_X, totalCheckedCount));
        tvPrdCountPrice.setText(getString(R.string.rmb_X, totalPrice));

        // Keeps the select-all box in step with the rows. With 1 header and 3 goods, 3 checked
        // gives 3 + 1 = 4 rows and turns it on, while 2 checked gives 3 and turns it off; zero
        // checked always leaves it off.
        if (mCheckBoxAll.isChecked()
                && (totalCheckedCount == 0
                || totalCheckedCount + provideCount != mAdapter.getData().size())) { //改全选必须
            mCheckBoxAll.setChecked(false);
        }
        if (totalCheckedCount != 0
                && !mCheckBoxAll.isChecked()
                && totalCheckedCount + provideCount == mAdapter.getData().size()) { //改全选必须
            mCheckBoxAll.setChecked(true);
        }
    }

    /**
     * 提交订单
     */
    private void submitEvent() {
        // Both guards use the totals from the last calculate, so an empty selection or no network
        // stops before any payload is built.
        if (totalCheckedCount == 0) {
            ToastUtils.getInstance().show("你还没有选择任何商品");
            return;
        }

        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show("无网络");
            return;
        }

        List<CartCheckParam.SubmitOrderProductDTOSBean> orderProductDTOSBeans = new ArrayList<>();
        // Builds one order entry per supplier, in map order, from the number, product id and SKU
        // id of each checked row.
        for (Map.Entry<String, List<CartItemInfoBean.CartGoodsBean>> entry : mapCartItem.entrySet()) {
            List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> orderGoodsBeans;
            CartCheckParam.SubmitOrderProductDTOSBean realBean = new CartCheckParam.SubmitOrderProductDTOSBean();
            ArrayList<CartItemInfoBean.CartGoodsBean> list = null;
            try {
                list = (ArrayList<CartItemInfoBean.CartGoodsBean>) entry.getValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                realBean.setProviderId(String.valueOf(entry.getKey()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Suppliers with no checked goods are left out of the order payload.
            if (!ListUtil.isEmpty(list)) {
                orderGoodsBeans = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean orderGoodsBean = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean(); // 新建订单
                    orderGoodsBean.setNumber(list.get(i).getNumber());
                    orderGoodsBean.setProductId(list.get(i).getProductId());
                    orderGoodsBean.setSkuId(list.get(i).getSkuId());
                    orderGoodsBeans.add(orderGoodsBean);
                }
                realBean.setOrderGoodsDTOS(orderGoodsBeans);
                orderProductDTOSBeans.add(realBean);
            }
        }
        // Posted as a sticky event before navigating, so the confirmation screen can still receive
        // it after it registers; it is tagged "cart".
        EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(orderProductDTOSBeans, "cart", ""));
        ARouterUtils.navigation("/app/yyl/ConfirmOrderActivity");
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        switch (type) {
            case 1: {
                List<CartItemInfoBean> beans = (List<CartItemInfoBean>) data;
                // A null or empty reply shows the empty view and returns without touching the
                // adapter.
                if (ListUtil.isEmpty(beans)) {
                    goneRvList();
                    return;
                }
                // Both lists are cleared before rebuilding, so a refresh replaces the rows instead
                // of adding to them.
                mCartItemList.clear();
                mCartPrdList.clear();
                for (int i = 0; i < beans.size(); i++) {
                    // A new header row carries only the supplier id and type 1; that supplier's
                    // goods rows follow it in server order.
                    CartItemInfoBean head = new CartItemInfoBean();//头类型
                    head.setProviderId(beans.get(i).getProviderId());
                    head.setItemType(1);
                    mCartItemList.add(head);
                    List<CartItemInfoBean.CartGoodsBean> cartGoodsBeans = beans.get(i).getOrderGoodsDTOS();
                    if (!ListUtil.isEmpty(cartGoodsBeans)) {
                        for (int j = 0; j < cartGoodsBeans.size(); j++) {
                            CartItemInfoBean.CartGoodsBean goodsBean = cartGoodsBeans.get(j);
                            goodsBean.setItemType(2);
                            // A server check value of "1" makes the row checked; any other value
                            // leaves it unchecked.
                            goodsBean.setChecked("1".equals(goodsBean.getChecked()));
                            mCartItemList.add(goodsBean);
                            mCartPrdList.add(goodsBean);
                        }
                    }
                }
                // This row delete callback follows the same path as the swipe menu: it records the
                // pending row, then sends type 2 with the cart id and position.
                mAdapter = new CartListAdapter(getContext(), mCartItemList, new ChildViewHolder.OnDeleteCartListener() {
                    @Override
                    public void onDeleteCart(int position) {
                        if (mCartItemList.get(position) instanceof CartItemInfoBean.CartGoodsBean) {
                            // 右侧删除按钮
                            String cartId = ((CartItemInfoBean.CartGoodsBean) mCartItemList.get(position)).getId();
                            mPendingDeletes.put(position, mCartItemList.get(position));
                            mCartPresenter.getData(2, cartId, String.valueOf(position));
                        }
                    }
                });
                // Every check or quantity change in the adapter goes through calculate with the
                // changed row, which also sends that row's sync request.
                mAdapter.setOnCheckChangeListener(new CartOnCheckChangeListener(rvCartList, mAdapter) {
                    @Override
                    public void onCalculateChanged(ICartItem itemInfo) {
                        calculate(itemInfo);
                    }
                });
                // The new adapter is attached before calculate, which reads its rows.
                rvCartList.setAdapter(mAdapter);
                showRvList();
                // 服务端已勾选的商品计入合计
                calculate(null);
            }
            break;
            case 2: {
                if (data instanceof Integer) {
                    int position = (int) data;
                    if (mAdapter != null) {
                        // The server echoes back the position captured when the delete was
                        // requested. The item recorded for that position is removed wherever it
                        // now sits.
                        ICartItem cartItem = mPendingDeletes.remove(position);
                        // indexOf finds the row's current position. It gives -1 when no pending
                        // row was stored or the row is already gone, and then nothing is removed.
                        int index = cartItem != null ? mCartItemList.indexOf(cartItem) : -1;
                        if (index >= 0) {
                            ListUtil.saveRemoveItem(mCartItemList, cartItem);
                            ListUtil.saveRemoveItem(mCartPrdList, cartItem);

                            // The index is taken before removal, so the removal animation targets
                            // the row's old slot; the full refresh that follows rebinds the
                            // shifted positions.
                            mAdapter.notifyItemRemoved(index);
                            mAdapter.notifyDataSetChanged();
                            // Only goods rows are counted, so the empty view shows once the last
                            // goods row is gone, even if headers remain.
                            if (mCartPrdList.size() > 0) {
                                showRvList();
                            } else {
                                goneRvList();
                            }
                        }
                    }
                }
                // Totals and the select-all box are recomputed even when no row was removed.
                calculate(null);
            }
            break;
        }
    }

    /**
     * The list and the pay bar are always shown or hidden together, opposite the empty view.
     */
    private void showRvList() {
        ViewUtil.showViews(rvCartList, clGoPay);
        ViewUtil.goneViews(fl_cart_list_empty);
    }

    private void goneRvList() {
        ViewUtil.showViews(fl_cart_list_empty);
        ViewUtil.goneViews(rvCartList, clGoPay);
    }

    @Override
    public void onError(int errorType) {
        switch (errorType) {
            case -1:
                dismissLoadingDialog();
                goneRvList();
                break;
            // Error -3 rolls back the quantity of the row being edited to getNum4Error. A value of
            // 0 or less becomes "1". Only the first matching row is reset, the pending row is
            // cleared and the totals are recomputed from the rolled-back count.
            case -3: {
                dismissLoadingDialogDelayed();
                if (mAdapter != null && ListUtil.isNotEmpty(mAdapter.getData())) {
                    // The scan stops at the first goods row that is the same object as
                    // mCurrentICartItem.
                    for (int index = 0; index < mAdapter.getData().size(); index++) {
                        ICartItem cartItem = mAdapter.getData().get(index);
                        if (cartItem.getItemType() == 2) {
                            CartItemInfoBean.CartGoodsBean cartGoodsBean = (CartItemInfoBean.CartGoodsBean) cartItem;
                            if (mCurrentICartItem == cartGoodsBean) {
                                long num4Error = ParseUtil.parseLong(cartGoodsBean.getNum4Error());
                                cartGoodsBean.setNumber(num4Error <= 0 ? "1" : String.valueOf(num4Error));
                                // Only the changed row is rebound, so the rest of the list keeps
                                // its state.
                                mAdapter.notifyItemChanged(index);
                                mCurrentICartItem = null;
                                // Passing null means calculate sends no sync request for the
                                // rolled-back row.
                                calculate(null);
                                break;
                            }
                        }
                    }
                }
            }
            break;
            default:
                dismissLoadingDialog();
                break;
        }
    }

    @Subscribe
    public void onEventAddCartMessage(AddCartMessageEvent messageEvent) {
        // A successful add elsewhere reloads the cart. autoRefresh runs the refresh listener, and
        // the presenter check skips this before initData has run.
        if (messageEvent != null && messageEvent.isAddCartSuccess()) {
            if (mCartPresenter != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe
    public void onRefreshCartMessage(RefreshCartEvent messageEvent) {
        // Any non-null refresh event reloads the cart through the same pull-to-refresh path.
        if (messageEvent != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Analytics page start and end follow the fragment being shown and hidden. The network
        // prompt runs only when it is shown, while the time check runs on every visibility change.
        if (!hidden) {
            JAnalyticsUtils.onPageStart4Fragment(getContext(), CartFragment2.class.getSimpleName());
            AliUtil.showNetError();
        } else {
            JAnalyticsUtils.onPageEnd4Fragment(getContext(), CartFragment2.class.getSimpleName());
        }
        SystemTimeUtil.checkGetCurrentTimeApi();
    }
}
