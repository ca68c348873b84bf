/*
 * Runs the group-buy goods detail screen. The view calls getData with a request code and an
 * ApiParams holder, and the presenter starts one of eight network requests: product detail, SKUs,
 * add to cart, add or remove a favourite, a category check, the group list and group detail. Each
 * request gets a service object from ApiService, subscribes through RxManager, and stores its
 * Disposable in the inherited mDisposables collection. Results reach the view through
 * getDataSuccess with the matching TYPE_ code. Failures reach it through onError with the negated
 * ERROR_ code.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.GroupDetailBean;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.bean.model.SelfPrdDetailModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.sku.bean.SkuBean;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GroupDbGoodsDetailPresenter extends BaseMvpPresenter<IGroupDbGoodsDetailContract.IView> implements IGroupDbGoodsDetailContract.IPresenter {
    /**
     * These are the request codes that getData accepts, and each is echoed back as the second
     * argument of getDataSuccess. Code 2 is not defined, so a call with 2 matches no case and does
     * nothing.
     */
    public static final int TYPE_SELF_PRD_DETAIL = 1;
    public static final int TYPE_GET_PRD_SKU = 3;
    public static final int TYPE_ADD_CART = 4;
    public static final int TYPE_ADD_COLLECT_PRD = 5;
    public static final int TYPE_CANCEL_COLLECT_PRD = 6;
    public static final int TYPE_IS_NEW_RETAIL = 7;
    public static final int TYPE_GROUP_LIST = 8;
    public static final int TYPE_GROUP_DETAIL = 9;

    /**
     * These are the failure codes sent to the view's onError. Each is the negative of its TYPE_
     * code, so a failed group list request (8) reports -8.
     */
    public static final int ERROR_SELF_PRD_DETAIL = -1;
    public static final int ERROR_GET_PRD_SKU = -3;
    public static final int ERROR_ADD_CART = -4;
    public static final int ERROR_ADD_COLLECT_PRD = -5;
    public static final int ERROR_CANCEL_COLLECT_PRD = -6;
    public static final int ERROR_IS_NEW_RETAIL = -7;
    public static final int ERROR_GROUP_LIST = -8;
    public static final int ERROR_GROUP_DETAIL = -9;


    /**
     * API请求参数
     */
    public static class ApiParams {
        /**
         * goodsId is read by the detail, SKU, favourite, category and group-list requests.
         */
        public String goodsId;
        /**
         * jsonStr is read only by add-to-cart, which sends it as the request body without changing
         * it.
         */
        public String jsonStr;
        /**
         * id is read only by the group-detail request.
         */
        public String id;
    }


    public GroupDbGoodsDetailPresenter(IGroupDbGoodsDetailContract.IView view) {
        super(view);
    }

    /**
     * Gives the base presenter the contract's shared emptyView to use in place of a real view.
     */
    @Override
    protected IGroupDbGoodsDetailContract.IView getEmptyView() {
        return IGroupDbGoodsDetailContract.emptyView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int apiType, ApiParams apiParams) {
        // A null holder is dropped silently, so the view gets neither a success nor an error
        // callback.
        if (apiParams == null) {
            return;
        }
        // An unknown code matches no case and is ignored without any callback.
        switch (apiType) {
            case TYPE_SELF_PRD_DETAIL:
                getSelfPrdDetail(apiParams);
                break;
            case TYPE_GET_PRD_SKU:
                // apiType is passed on so the SKU result carries the caller's code. Because of
                // this case label, that code is always TYPE_GET_PRD_SKU.
                getPrdSku(apiParams, apiType);
                break;
            case TYPE_ADD_CART:
                addCart(apiParams.jsonStr);
                break;
            case TYPE_ADD_COLLECT_PRD:
                addCollectProduct(apiParams.goodsId);
                break;
            case TYPE_CANCEL_COLLECT_PRD:
                cancelCollectProduct(apiParams.goodsId);
                break;
            case TYPE_IS_NEW_RETAIL:
                getProductCategory(apiParams.goodsId);
                break;
            case TYPE_GROUP_LIST:
                getGroupList(apiParams.goodsId);
                break;
            case TYPE_GROUP_DETAIL:
                getGroupDetail(apiParams.id);
                break;
        }
    }

    /**
     * 获取自营商品详情
     */
    private void getSelfPrdDetail(ApiParams apiParams) {
        GoodsApiService apiService = ApiService.getInstance().initService(GoodsApiService.class);
        // RxDataSubscriber hands _onNext the payload already typed as SelfPrdDetailModel. Each
        // subscriber in this class adds its Disposable to mDisposables after the base onSubscribe
        // call, so the presenter holds every request it has started.
        RxManager.getInstance().doSubscribeData(apiService.getSelfPrdDetail(apiParams.goodsId), new RxDataSubscriber<SelfPrdDetailModel>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(SelfPrdDetailModel selfPrdDetailModel) {
                getView().getDataSuccess(selfPrdDetailModel, TYPE_SELF_PRD_DETAIL);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SELF_PRD_DETAIL);
            }
        });
    }

    /**
     * 获取拼团列表
     */
    private void getGroupList(String productId) {
        GoodsApiService apiService = ApiService.getInstance().initService(GoodsApiService.class);
        RxManager.getInstance().doSubscribeData(apiService.getGroupList(productId), new RxDataSubscriber<List<GroupListInfo>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(List<GroupListInfo> groupListInfos) {
                // The view only gets TYPE_GROUP_LIST when ListUtil reports at least one entry.
                // Otherwise the request goes through _onError and reports ERROR_GROUP_LIST.
                if (ListUtil.isNotEmpty(groupListInfos)) {
                    getView().getDataSuccess(groupListInfos, TYPE_GROUP_LIST);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GROUP_LIST);
            }
        });
    }

    /**
     * 获取开团详情
     */
    private void getGroupDetail(String id) {
        GoodsApiService apiService = ApiService.getInstance().initService(GoodsApiService.class);
        // Group detail is looked up by ApiParams.id, not goodsId, and the payload is passed to the
        // view without checks.
        RxManager.getInstance().doSubscribeData(apiService.getGroupDetail(id), new RxDataSubscriber<GroupDetailBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(GroupDetailBean groupDetailBean) {
                getView().getDataSuccess(groupDetailBean, TYPE_GROUP_DETAIL);
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GROUP_DETAIL);
            }
        });
    }

    /**
     * 获取商品分类，分类中含 "264" 时回调成功
     */
    private void getProductCategory(String productId) {
        GoodsApiService apiService = ApiService.getInstance().initService(GoodsApiService.class);
        RxManager.getInstance().doSubscribeData(apiService.getProductCategory(productId), new RxDataSubscriber<List<String>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(List<String> categoryId) {
                // Success requires the category list to contain the exact string "264", and then
                // the whole list is sent to the view. An empty list gives ERROR_IS_NEW_RETAIL. A
                // non-empty list without that entry, e.g. ["12", "30"], ends the loop with neither
                // callback.
                if (ListUtil.isNotEmpty(categoryId)) {
                    for (int i = 0; i < categoryId.size(); i++) {
                        // Calling equals on the literal also handles null entries in the list
                        // without an exception.
                        if ("264".equals(categoryId.get(i))) {
                            getView().getDataSuccess(categoryId, TYPE_IS_NEW_RETAIL);
                            // The method returns on the first match, so a list holding "264" twice
                            // still produces a single callback.
                            return;
                        }
                    }
                } else {
                    getView().onError(ERROR_IS_NEW_RETAIL);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_IS_NEW_RETAIL);
            }
        });
    }


    /**
     * 获取商品属性
     */
    private void getPrdSku(ApiParams apiParams, int apiType) {
        /*根据商品ID获取商品sku*/
        GoodsApiService apiService = ApiService.getInstance().initService(GoodsApiService.class);
        RxManager.getInstance().doSubscribeData(apiService.getSkuByProductId(apiParams.goodsId), new RxDataSubscriber<List<SkuBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(List<SkuBean> skuBeans) {
                getView().getDataSuccess(skuBeans, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_PRD_SKU);
            }
        });
    }

    /**
     * 添加购物车
     */
    private void addCart(String jsonStr) {
        // The caller's jsonStr is sent as-is with a UTF-8 JSON media type; it is not parsed or
        // checked here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        OrderApiService apiService = ApiService.getInstance().initService(OrderApiService.class);
        // RxSubscriber is used here instead of RxDataSubscriber so that _onNext receives the whole
        // HttpResult and can read its code.
        RxManager.getInstance().doSubscribe(apiService.addCart(requestBody), new RxSubscriber<HttpResult>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult addCartResult) {
                // Only code 0 counts as success. Any other code shows the server message as a
                // toast and then goes through _onError, so the view still receives ERROR_ADD_CART.
                if (addCartResult.getCode() == 0) {
                    //成功回调
                    getView().getDataSuccess(addCartResult, TYPE_ADD_CART);
                } else {
                    ToastUtils.getInstance().show(addCartResult.getMsg());
                    _onError();
                }
            }


            @Override
            public void showErrorToast(String msg) {
                // After the base handling, the message is also shown through ToastUtils.
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_ADD_CART);
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                // Passes the response code to the RxSubscriber base class through this hook.
                return httpResult.getCode();
            }
        });
    }

    /**
     * 加入收藏
     */
    private void addCollectProduct(String productId) {
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        RxManager.getInstance().doSubscribe(apiService.addCollectProduct(productId), new RxSubscriber<HttpResult>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult result) {
                // Same rule as add-to-cart: code 0 is success, and any other code toasts the
                // server message and reports ERROR_ADD_COLLECT_PRD.
                if (result.getCode() == 0) {
                    //成功回调
                    getView().getDataSuccess(result, TYPE_ADD_COLLECT_PRD);
                } else {
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }


            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                // The error text is also shown through ToastUtils after the base handling.
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_ADD_COLLECT_PRD);
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollectProduct(String productId) {
        // The single product id is put in a list so that Gson writes it as a JSON array, e.g. id
        // "88" becomes ["88"], and that array becomes the request body.
        List<String> list = new ArrayList<>();
        list.add(productId);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(list);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        RxManager.getInstance().doSubscribe(apiService.cancelCollectProduct(requestBody), new RxSubscriber<HttpResult>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult result) {
                // This check is stricter than for adding a favourite: besides code 0, the response
                // must carry non-null data. Otherwise the message is toasted and
                // ERROR_CANCEL_COLLECT_PRD is reported.
                if (result.getCode() == 0 && result.getData() != null) {
                    //成功回调
                    getView().getDataSuccess(result, TYPE_CANCEL_COLLECT_PRD);
                } else {
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }


            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_CANCEL_COLLECT_PRD);
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }
        });
    }
}
