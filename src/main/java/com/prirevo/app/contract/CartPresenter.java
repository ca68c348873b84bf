/*
 * Runs the shopping-cart requests: loading the cart list, deleting one item, changing an item's
 * quantity and setting which items are checked. getData turns the string args into request
 * arguments and passes each private method both the apiType and its matching ERROR_ constant. The
 * anonymous subscribers capture these two values for their callbacks. Every request registers its
 * Disposable through addDisposables under that apiType. The list request uses doSubscribeData and
 * receives the list directly, while the other three inspect the HttpResult code themselves, and
 * each reports a different kind of object on success.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.CartItemInfoBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 购物车列表 Presenter
 */
public class CartPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {
    /**
     * 获取购物车列表
     */
    public static final int TYPE_GET_CART_LIST = 1;
    /**
     * 删除购物车
     */
    public static final int TYPE_DELETE_CART = 2;
    /**
     * 增减购物车
     */
    public static final int TYPE_ADD_OR_CUT = 3;
    /**
     * 购物车选框设值是否被选中
     */
    public static final int TYPE_CART_SET_CHECKED = 4;

    /**
     * 获取购物车列表 错误提示
     */
    public static final int ERROR_GET_CART_LIST = -1;
    /**
     * 删除购物车 错误提示
     */
    public static final int ERROR_DELETE_CART = -2;
    /**
     * 增减购物车 错误提示
     */
    public static final int ERROR_ADD_OR_CUT = -3;
    /**
     * 购物车选框设值是否被选中 错误提示
     */
    public static final int ERROR_CART_SET_CHECKED = -4;

    public CartPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... args) {
        // There is no default branch, so an unknown apiType sends no request and calls back
        // nothing.
        switch (apiType) {
            case TYPE_GET_CART_LIST://获取购物车列表
                getCartList(apiType, ERROR_GET_CART_LIST);
                break;
            case TYPE_DELETE_CART://删除购物车
                // Deletion always sends a one-element id list. For example, args {"57", "3"} gives
                // ids [57] and the body "[57]", with "3" carried along as the list position.
                List<Long> ids = new ArrayList<>();
                ids.add(ParseUtil.parseLong(StringUtil.getString(0, args)));
                String json = new Gson().toJson(ids);
                deleteCart(apiType, ERROR_DELETE_CART, json, StringUtil.getString(1, args));
                break;
            case TYPE_ADD_OR_CUT://增减购物车
                // The cart item id and quantity are passed as raw strings, with no parsing or
                // range check here.
                addOrCut(apiType, ERROR_ADD_OR_CUT, StringUtil.getString(0, args), StringUtil.getString(1, args));
                break;
            case TYPE_CART_SET_CHECKED://购物车选框设值是否被选中
                // args[0] must already be JSON text, because cartSetChecked posts it as the body
                // unchanged.
                cartSetChecked(apiType, ERROR_CART_SET_CHECKED, StringUtil.getString(0, args));
                break;
        }
    }

    /**
     * 获取购物车列表
     *
     * @param apiType   回调类型
     * @param errorType 错误类型
     */
    private void getCartList(int apiType, int errorType) {
        // doSubscribeData with RxDataSubscriber hands the list itself to _onNext, so unlike the
        // other cart requests no code check is written here.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OrderApiService.class).getCartList()
                , new RxDataSubscriber<List<CartItemInfoBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registered under apiType through addDisposables, unlike the presenters
                        // that add straight to mDisposables.
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(List<CartItemInfoBean> cartItemInfoBeanList) {
                        getView().getDataSuccess(cartItemInfoBeanList, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 增减购物车
     *
     * @param apiType   回调类型
     * @param errorType 错误类型
     * @param memberCartId 购物车商品ID
     * @param quantity 商品数量
     */
    private void addOrCut(int apiType, int errorType, String memberCartId, String quantity) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).addOrCut(memberCartId,quantity)
                , new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        // Both this base error path and the non-zero code branch below show
                        // messages through showApiMsg rather than show.
                        ToastUtils.getInstance().showApiMsg(msg);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 0) {
                            // Hands the whole HttpResult, not just its data, to the view.
                            getView().getDataSuccess(httpResult, apiType);
                        } else {
                            ToastUtils.getInstance().showApiMsg(httpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 购物车选框设值是否被选中
     *
     * @param apiType   回调类型
     * @param errorType 错误类型
     * @param ids 购物车设值集合
     */
    private void cartSetChecked(int apiType, int errorType, String ids) {
        // ids becomes the request body as-is, so a malformed string is sent unchanged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ids);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).cartSetChecked(body)
                , new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        // A null data fails even with code 0, and a non-zero code fails even with
                        // data present. Neither case shows a toast here.
                        if (httpResult.getData() == null || httpResult.getCode() != 0) {
                            _onError();
                        } else {
                            getView().getDataSuccess(httpResult.getData(), apiType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 删除购物车
     *
     * @param apiType   回调类型
     * @param errorType 错误类型
     * @param idsJson      购物车ID集合JSON
     * @param position        商品位置
     */
    private void deleteCart(int apiType, int errorType, String idsJson,String position) {
        // idsJson is the Gson-built id array from getData, posted as the body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), idsJson);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).deleteCart(body)
                , new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 0) {
                            // Success reports the caller's position as an int rather than server
                            // data. For example, position "3" reaches the view as 3 under
                            // TYPE_DELETE_CART.
                            getView().getDataSuccess(ParseUtil.parseInt(position), apiType);
                        } else {
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }
}
