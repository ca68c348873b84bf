/*
 * Shows the shopping cart as one flat list, loaded and changed through a presenter that answers in
 * getDataSuccess or onError with a numeric flag. Each provider group from the server becomes a
 * title row (item type 1) followed by its goods rows (item type 2). Every check or quantity change
 * in the adapter reaches calculate, which sends the touched row to the server, recomputes count
 * and price, and groups checked goods by provider in mapCartItem. submitEvent turns that map into
 * order DTOs, posts them as a sticky event and opens the confirm-order screen. The fragment is
 * subscribed to EventBus from initViews until onDestroyView, and add-cart or refresh events reload
 * the list.
 */
package com.prirevo.app.cart;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.CartCheckParam;
import com.prirevo.app.bean.CartItemInfoBean;
import com.prirevo.app.bean.CartSetCheckedParam;
import com.prirevo.app.bean.msg.AddCartMessageEvent;
import com.prirevo.app.bean.msg.ConfirmOrderMessageEvent;
import com.prirevo.app.bean.msg.RefreshCartEvent;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter calls back through IAppStringContract.IView. Flag 1 is the list load and flag 2 is
 * a delete, whose result is the row position.
 */
public class CartFragment extends AbstractLazyPageFragment implements View.OnClickListener, IAppStringContract.IView {
    /**
     * 整个列表的总控制器RecyclerView
     */
    private SwipeRecyclerView rvCartList;//购物车列表
    private FrameLayout fl_cart_list_empty;//购物车空界面,如果列表有数据，这个则隐藏；反过来，则显示
    private ConstraintLayout clGoPay;//布局容器
    private TextView tvPrdCountPrice;//总共多少件商品及金额
    private TextView tvGoPay;//去结算
    private CheckBox mCheckBoxAll;//全选
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Rebuilt by each calculate call. It is keyed by provider id in list order, which
     * LinkedHashMap keeps, so submitted orders follow the on-screen order. Values hold only
     * checked goods, so a provider with nothing checked keeps an empty list.
     */
    private LinkedHashMap<String, List<CartItemInfoBean.CartGoodsBean>> mapCartItem = new LinkedHashMap<>();

    /**
     * These three totals are set only by calculate. totalCheckedCount also gates submitEvent.
     */
    private long totalCheckedCount;
    private double totalPrice;
    private long totalCount;
    private CartListAdapter mAdapter;

    /**
     * Holds title rows and goods rows in display order. The same list is given to the adapter, so
     * adapter positions index into it for deletes and swipe menus.
     */
    private List<ICartItem> mCartItemList = new ArrayList<>();
    /**
     * Holds goods rows only. After a delete, its size decides whether the empty view shows, so
     * leftover title rows do not count.
     */
    private ArrayList<ICartItem> mCartPrdList = new ArrayList<>();

    /**
     * The row last passed to calculate, compared by identity. onError case -3 uses it to find the
     * row whose quantity change failed.
     */
    private ICartItem mCurrentICartItem;
    private IAppStringContract.IPresenter mCartPresenter;//购物车Presenter


    /**
     * Registers for EventBus here. onDestroyView unregisters, so the two must stay paired.
     */
    @Override
    public void initViews(View view) {
        EventBus.getDefault().register(this);
        rvCartList = view.findViewById(R.id.rvCartList);//购物车列表
        fl_cart_list_empty = view.findViewById(R.id.fl_cart_list_empty);//购物车空界面
        clGoPay = view.findViewById(R.id.clGoPay);//容器
        tvPrdCountPrice = view.findViewById(R.id.tvPrdCountPrice);//总共多少件商品及金额
        tvGoPay = view.findViewById(R.id.tvGoPay);//去结算
        mCheckBoxAll = view.findViewById(R.id.mCheckBoxAll);//全选
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);//不需要加载更多
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The animation ends at once. The new list arrives later through getDataSuccess
                // case 1.
                refreshLayout.finishRefresh();//结束刷新动画
                //刷新逻辑处理
                if (AliUtil.isNetworkConnected() && mCartPresenter != null) {
                    mCartPresenter.getData(1);
                }
            }
        });
    }

    @Override
    public void initData() {
        LogUtils.i("购物车Cart", " initData  购物车........");
        mCartPresenter = new CartPresenter(this);
        // Shows zero count and zero price until the first calculate run.
        tvGoPay.setText(getString(R.string.go_settle_X, 0));
        tvPrdCountPrice.setText(getString(R.string.rmb_X, 0.0));

        rvCartList.setLayoutManager(new LinearLayoutManager(getContext()));

        // 设置菜单创建器。
        rvCartList.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        rvCartList.setOnItemMenuClickListener(mMenuItemClickListener);
        //请求数据
        showLoadingDialog();
        // Flag 1 asks for the cart list, and its result comes back to getDataSuccess case 1.
        mCartPresenter.getData(1);
    }


    @Override
    public void initListener() {
        mCheckBoxAll.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);
    }

    /**
     * Sends a single set-checked request (flag 4, JSON body) carrying the ids of every goods row,
     * then applies the same state locally through the adapter.
     */
    private void checkBoxAll(boolean isChecked) {
        if (ListUtil.isNotEmpty(mCartItemList)) {
            //网络全选或取消
            showLoadingDialog();

            CartSetCheckedParam param = new CartSetCheckedParam();
            param.setCheck(isChecked ? 1 : 0);
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < mCartItemList.size(); i++) {
                // Title rows are skipped, so only goods ids go to the server.
                if (mCartItemList.get(i) instanceof CartItemInfoBean.CartGoodsBean) {
                    ids.add(ParseUtil.parseLong(((CartItemInfoBean.CartGoodsBean) mCartItemList.get(i)).getId()));
                }
            }
            param.setIds(ids);

            //请求网络
            String params = new Gson().toJson(param);
            mCartPresenter.getData(4, params);
        }
        //本地全选或取消
        mAdapter.checkedAll(mCheckBoxAll.isChecked());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCheckBoxAll://全选
                checkBoxAll(mCheckBoxAll.isChecked());
                break;
            case R.id.tvGoPay://去结算
                submitEvent();
                break;
            default:
                break;
        }
    }


    /**
     * Walks every adapter row and sends at most one request, only for the row that triggered the
     * call. Passing null, as after a delete, just recomputes totals. It then rewrites the two
     * labels and makes the select-all box agree with the rows.
     */
    private void calculate(ICartItem currentICartItem) {
        this.mCurrentICartItem = currentICartItem;
        totalCheckedCount = 0;
        totalCount = 0;
        totalPrice = 0;
        // Cleared first because the grouping is rebuilt from scratch on every call.
        mapCartItem.clear();

        int lengh_title = 0;
        if (mAdapter.getData() != null) {
            for (ICartItem iCartItem : mAdapter.getData()) {
                // A title row reserves its provider key even when none of its goods are checked,
                // which fixes the provider order in the map.
                if (iCartItem.getItemType() == 1) {
                    //第一种 "标题"
                    String providerId = ((CartItemInfoBean) iCartItem).getProviderId();
                    if (!mapCartItem.containsKey(providerId)) {
                        mapCartItem.put(providerId, new ArrayList<>());
                    }
                }

                if (iCartItem.getItemType() == 2) {
                    //第二种 "商品"
                    CartItemInfoBean.CartGoodsBean cartContentBean = (CartItemInfoBean.CartGoodsBean) iCartItem;

                    // Identity comparison, so only the row whose state just changed is synced.
                    if (currentICartItem != null && iCartItem == currentICartItem) {
                        //当前操作的条目，同步到服务器

                        if (cartContentBean.clickBtnType == 1) {
                            //修改数量，请求网络
                            showLoadingDialog();
                            // Flag 3 carries the id and the new number. If it fails, onError case
                            // -3 rolls back this row.
                            mCartPresenter.getData(3, cartContentBean.getId(), cartContentBean.getNumber());
                        } else {
                            //选中
                            showLoadingDialog();
                            CartSetCheckedParam param = new CartSetCheckedParam();
                            param.setCheck(cartContentBean.isChecked() ? 1 : 0);
                            List<Long> ids = new ArrayList<>();
                            ids.add(ParseUtil.parseLong(cartContentBean.getId()));

                            param.setIds(ids);

                            String params = new Gson().toJson(param);
                            mCartPresenter.getData(4, params);
                        }

                    }

                    // Counts every goods row, checked or not.
                    totalCount++;//总条数+1
                    //选中
                    if (iCartItem.isChecked()) {
                        //选中个数
                        totalCheckedCount++;

                        // Example: price "12.5" and number "2" add 12.5 × 2 = 25.0 to totalPrice.
                        double price = ParseUtil.parseDouble(cartContentBean.getPrice());
                        long prdNum = ParseUtil.parseLong(cartContentBean.getNumber());
                        totalPrice = totalPrice + price * prdNum;//累加

                        //---------------add order start----------------------
                        CartCheckParam.SubmitOrderProductDTOSBean orderLists = new CartCheckParam.SubmitOrderProductDTOSBean();
                        orderLists.setProviderId(cartContentBean.getProviderId());

                        String providerIdLinkMap = cartContentBean.getProviderId();
                        // Adds a key for a provider whose title row did not create one, so its
                        // checked goods are not dropped.
                        if (!mapCartItem.containsKey(providerIdLinkMap)) {
                            mapCartItem.put(providerIdLinkMap, new ArrayList<>());
                        }
                        List<CartItemInfoBean.CartGoodsBean> l = mapCartItem.get(providerIdLinkMap);
                        if (l != null) {
                            l.add(cartContentBean);
                        }

                        //---------------add order end------------------------
                    }


                } else {
                    //非商品条目（标题等）
                    lengh_title++;
                }
            }
        }

        tvGoPay.setText(getString(R.string.go_settle_X, totalCheckedCount));
        tvPrdCountPrice.setText(getString(R.string.rmb_X, totalPrice));

        //当全选"checkbox"选中
        if (mCheckBoxAll.isChecked()) {
            // Titles are never checked, so all goods are checked exactly when checked count plus
            // title count equals the row count. Example: 2 titles and 3 goods with 2 checked gives
            // 2 + 2 = 4 ≠ 5, so the box is cleared.
            if (totalCheckedCount == 0 || (totalCheckedCount + lengh_title) != mAdapter.getData().size()) {
                //未选，但全选按钮是选中的
                mCheckBoxAll.setChecked(false);
            }
        }

        //当全选"checkbox"不选中
        if (totalCheckedCount != 0 && !mCheckBoxAll.isChecked() && (totalCheckedCount + lengh_title) == mAdapter.getData().size()) {
            //已全选，但全选按钮是没选中
            mCheckBoxAll.setChecked(true);
        }
    }

    private void submitEvent() {
        // The count comes from the last calculate run. Before any run it stays 0, so the toast
        // shows.
        if (totalCheckedCount == 0) {
            ToastUtils.getInstance().show("你还没有选择任何商品");
        } else {
            if(!AliUtil.isNetworkConnected()){
                ToastUtils.getInstance().show("无网络");
                return;
            }

            List<CartCheckParam.SubmitOrderProductDTOSBean> list = new ArrayList<>();
            // Builds one order entry per provider, in map order.
            for (Map.Entry<String, List<CartItemInfoBean.CartGoodsBean>> cartItem : mapCartItem.entrySet()) {
                CartCheckParam.SubmitOrderProductDTOSBean orderListsItem = new CartCheckParam.SubmitOrderProductDTOSBean();

                ArrayList<CartItemInfoBean.CartGoodsBean> values = null;
                try {
                    // The values are the ArrayLists created in calculate. If the cast threw,
                    // values would stay null and the entry would be skipped below.
                    values = (ArrayList<CartItemInfoBean.CartGoodsBean>) cartItem.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    orderListsItem.setProviderId(String.valueOf(cartItem.getKey()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Providers with no checked goods are left out of the order.
                if (!ListUtil.isEmpty(values)) {
                    List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> newGoods = new ArrayList<>();
                    for (int i = 0; i < values.size(); i++) {
                        CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean orderGoodsItem = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean();
                        orderGoodsItem.setNumber(values.get(i).getNumber());
                        orderGoodsItem.setProductId(values.get(i).getProductId());
                        orderGoodsItem.setSkuId(values.get(i).getSkuId());
                        newGoods.add(orderGoodsItem);
                    }
                    orderListsItem.setOrderGoodsDTOS(newGoods);

                    list.add(orderListsItem);
                }
            }

            //跳转确认订单
            EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(list, "cart", ""));
            // The event is posted sticky before navigation, so the confirm-order screen still
            // receives it when it subscribes after opening. "cart" marks where the order came
            // from.
            ARouterUtils.navigation("/app/yyl/ConfirmOrderActivity");

        }
    }

    @Override
    public void getDataSuccess(Object data, int flag) {
        // The loading dialog closes for every success flag.
        dismissLoadingDialog();
        switch (flag) {
            case 1:
                //购物车列表
                List<CartItemInfoBean> body = (List<CartItemInfoBean>) data;
                if (ListUtil.isEmpty(body)) {
                    goneRvList();
                } else {
                    mCartItemList.clear();
                    mCartPrdList.clear();
                    // Flattens the groups. Example: two providers with 2 and 1 goods become
                    // [title, goods, goods, title, goods].
                    for (int i = 0; i < body.size(); i++) {
                        CartItemInfoBean titleBean = new CartItemInfoBean();
                        titleBean.setProviderId(body.get(i).getProviderId());
                        titleBean.setItemType(1);
                        mCartItemList.add(titleBean);

                        List<CartItemInfoBean.CartGoodsBean> dtos = body.get(i).getOrderGoodsDTOS();
                        if (!ListUtil.isEmpty(dtos)) {

                            for (int j = 0; j < dtos.size(); j++) {
                                CartItemInfoBean.CartGoodsBean cartContentBean = dtos.get(j);
                                cartContentBean.setItemType(2);

                                // The server marks checked goods with the string "1". Any other
                                // value leaves the row unchecked.
                                if ("1".equals(cartContentBean.getChecked())) {
                                    cartContentBean.setChecked(true);
                                } else {
                                    cartContentBean.setChecked(false);
                                }

                                mCartItemList.add(cartContentBean);
                                mCartPrdList.add(cartContentBean);
                            }
                        }
                    }

                    // A new adapter is built on each load over the shared mCartItemList. Its
                    // delete callback's pos indexes that list.
                    mAdapter = new CartListAdapter(getContext(), mCartItemList, new ChildViewHolder.OnDeleteCartListener() {
                        @Override
                        public void onDeleteCart(int pos) {
                            if (mCartItemList.get(pos) instanceof CartItemInfoBean.CartGoodsBean) {
                                //删除该商品
                                String id = ((CartItemInfoBean.CartGoodsBean) mCartItemList.get(pos)).getId();
                                // Flag 2 sends the id and the position as a string. Success
                                // returns the position as an Integer to case 2.
                                mCartPresenter.getData(2,
                                        id, String.valueOf(pos));
                            }
                        }
                    });

                    //请注意这里：mAdapter.setOnCheckChangeListener
                    mAdapter.setOnCheckChangeListener(new CartOnCheckChangeListener(rvCartList, mAdapter) {
                        @Override
                        public void onCalculateChanged(ICartItem currentICartItem) {
                            calculate(currentICartItem);
                        }
                    });

                    rvCartList.setAdapter(mAdapter);
                    showRvList();
                }
                break;

            case 2:
                //删除购物车中商品
                if (data instanceof Integer) {
                    if (mAdapter != null) {
                        int pos = (int) data;
                        // If no row is found at that position, nothing is removed and only the
                        // totals are recomputed.
                        ICartItem stirngItem = ListUtil.getItem(mCartItemList, pos);
                        if (stirngItem != null) {
                            ListUtil.saveRemoveItem(mCartItemList, stirngItem);
                            ListUtil.saveRemoveItem(mCartPrdList, stirngItem);

                            // The row leaves both lists before the adapter is notified, so the
                            // adapter's data already matches.
                            mAdapter.notifyItemRemoved(pos);//任意位置删除数据
                            //刷新数据
                            mAdapter.notifyDataSetChanged();

                            //当数据全部删除后隐藏列表显示空视图
                            if (mCartPrdList.size() > 0) {
                                showRvList();
                            } else {
                                //隐藏列表显示空视图
                                goneRvList();
                            }
                        }

                    }
                }

                //计算
                calculate(null);
                break;

        }

    }

    /**
     * 显示列表到界面
     */
    private void showRvList() {
        ViewUtil.showViews(rvCartList, clGoPay);
        ViewUtil.goneViews(fl_cart_list_empty);
    }

    /**
     * 隐藏列表，显示空视图
     */
    private void goneRvList() {
        ViewUtil.showViews(fl_cart_list_empty);
        ViewUtil.goneViews(rvCartList, clGoPay);
    }

    @Override
    public void onError(int flag) {
        switch (flag) {
            case -3:
                //修改商品数量请求接口失败，界面重置数量
                dismissLoadingDialogDelayed();
                if (mAdapter != null && ListUtil.isNotEmpty(mAdapter.getData())) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        ICartItem iCartItem = mAdapter.getData().get(i);
                        if (iCartItem.getItemType() == 2) {
                            //第二种 "商品"
                            CartItemInfoBean.CartGoodsBean cartContentBean = (CartItemInfoBean.CartGoodsBean) iCartItem;
                            // Identity match with the row calculate last sent for a quantity
                            // change.
                            if (mCurrentICartItem == cartContentBean) {
                                //重置上一次的数据
                                long prdNUm4Error = ParseUtil.parseLong(cartContentBean.getNum4Error());
                                // Restores the quantity stored in num4Error. A value of 0 or less
                                // falls back to "1".
                                cartContentBean.setNumber(prdNUm4Error <= 0 ? "1" : String.valueOf(prdNUm4Error));
                                mAdapter.notifyItemChanged(i);
                                //清空数据
                                mCurrentICartItem = null;
                                break;
                            }

                        }
                    }
                }
                break;
            // Flag -1 shows the empty view instead of the list.
            case -1:
                dismissLoadingDialog();
                //隐藏列表显示空视图
                goneRvList();
                break;
            default:
                dismissLoadingDialog();
                break;
        }
    }

    //  添加商品成功，以后刷新
    @Subscribe
    public void onEventAddCartMessage(AddCartMessageEvent addCartMessageEvent) {
        if (addCartMessageEvent != null) {
            if (addCartMessageEvent.isAddCartSuccess() && mCartPresenter != null) {
                // autoRefresh fires the OnRefreshListener set in initViews, which sends flag 1
                // again.
                mRefreshLayout.autoRefresh();
            } else {
                //没有刷新
            }
        }
    }

    @Subscribe
    public void onRefreshCartMessage(RefreshCartEvent refreshCartMessage) {
        if (refreshCartMessage != null) {
            mRefreshLayout.autoRefresh();
        } else {
            //没有刷新
        }
    }

    // 商品条目的侧滑删除菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // The menu creator is handed the view type; only goods rows (type 2) get a delete
            // item.
            int width = ResourceUtil.getPx(R.dimen.sw_px_80);
            int height = ResourceUtil.getPx(R.dimen.sw_px_112);
            // Rows built while the list is empty get no menu.
            if (ListUtil.isNotEmpty(mCartItemList)) {
                //普通条目
                if (viewType == 2) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getContext()).
                            setBackgroundColor(Color.RED).
                            setText("删除").setTextColor(Color.WHITE).
                            setGravity(Gravity.TOP).
                            setWidth(width).
                            setHeight(height);
                    rightMenu.addMenuItem(deleteItem);
                }
            }
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            menuBridge.getPosition();

            if (direction == -1) {
                //右侧菜单
                if (ListUtil.isNotEmpty(mCartItemList)) {
                    // adapterPosition indexes mCartItemList. The bounds check and type check stop
                    // a stale position from deleting a title row or reading past the end.
                    if (mCartItemList.size() > adapterPosition) {
                        if (mCartItemList.get(adapterPosition) instanceof CartItemInfoBean.CartGoodsBean) {
                            //请求网络
                            String id = ((CartItemInfoBean.CartGoodsBean) mCartItemList.get(adapterPosition)).getId();
                            // Sends the same delete request as the adapter's delete callback, and
                            // the result comes back to case 2.
                            mCartPresenter.getData(2,
                                    id, String.valueOf(adapterPosition));
                        }
                    }
                }

            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Analytics mark page start when the fragment is shown and page end when it is hidden,
            // both keyed by the class's simple name.
            JAnalyticsUtils.onPageStart4Fragment(getContext(), CartFragment.class.getSimpleName());

            AliUtil.showNetError();//检测是否有网络，用于显示网络异常界面
        } else {
            JAnalyticsUtils.onPageEnd4Fragment(getContext(), CartFragment.class.getSimpleName());

        }
        //检测是否要重新网络获取系统实时时间
        SystemTimeUtil.checkGetCurrentTimeApi();
    }
}
