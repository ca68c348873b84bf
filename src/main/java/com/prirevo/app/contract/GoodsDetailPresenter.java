/*
 * Turns an integer request type into one network call for a goods detail screen and reports the
 * outcome back to a view. The calls fetch product detail, comments, SKUs, group lists and details,
 * and category ids, and post cart additions and favorite add or cancel. A caller fills an
 * ApiParams and calls getData with a TYPE_ constant, and getData dispatches to a private method.
 * That method gets a service from ApiService, subscribes through RxManager, and adds the
 * subscription's Disposable to the inherited mDisposables. Each outcome ends in
 * getView().getDataSuccess with a TYPE_ value or getView().onError with the paired negative ERROR_
 * value.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.CommentListBean;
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

/**
 * The view learns every outcome through only two callbacks, getDataSuccess(payload, type) and
 * onError(code), so the int constants below are its only way to tell responses apart.
 */
public class GoodsDetailPresenter extends BaseMvpPresenter<IGoodsDetailContract.IView> implements IGoodsDetailContract.IPresenter {

    /**
     * These serve both as request selectors for getData and as the second argument of
     * getDataSuccess, so a new request needs a unique value here and a matching case in getData.
     */
    public static final int TYPE_SELF_PRD_DETAIL = 1;
    public static final int TYPE_SELF_PRD_COMMENT_LIST = 2;
    public static final int TYPE_GET_PRD_SKU = 3;
    public static final int TYPE_ADD_CART = 4;
    public static final int TYPE_ADD_COLLECT_PRD = 5;
    public static final int TYPE_CANCEL_COLLECT_PRD = 6;
    public static final int TYPE_IS_NEW_RETAIL = 7;
    public static final int TYPE_GROUP_LIST = 8;
    public static final int TYPE_GROUP_DETAIL = 9;
    public static final int TYPE_CATEGORY_LIST = 10;

    /**
     * Each error code is the negation of its request type, for example TYPE_GROUP_LIST 8 pairs
     * with ERROR_GROUP_LIST -8; for types 7 and 10 getData passes the pair in as arguments instead
     * of the helper hard-coding it.
     */
    public static final int ERROR_SELF_PRD_DETAIL = -1;
    public static final int ERROR_SELF_PRD_COMMENT_LIST = -2;
    public static final int ERROR_GET_PRD_SKU = -3;
    public static final int ERROR_ADD_CART = -4;
    public static final int ERROR_ADD_COLLECT_PRD = -5;
    public static final int ERROR_CANCEL_COLLECT_PRD = -6;
    public static final int ERROR_IS_NEW_RETAIL = -7;
    public static final int ERROR_GROUP_LIST = -8;
    public static final int ERROR_GROUP_DETAIL = -9;
    public static final int ERROR_CATEGORY_LIST = -10;

    public GoodsDetailPresenter(IGoodsDetailContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IGoodsDetailContract.IView getEmptyView() {
        return IGoodsDetailContract.emptyView;
    }

    /**
     * Reads only the ApiParams field its type needs: jsonStr for type 4, id for type 9, goodsId
     * for all other types; an apiType matching no case makes no request and fires no callback.
     */
    @Override
    public void getData(int apiType, ApiParams params) {
        // A null params object is dropped silently, so the view gets neither a success nor an
        // error for that request.
        if(params == null) return;
        switch (apiType){
            case TYPE_SELF_PRD_DETAIL:
                getSelfPrdDetail(params);
                break;
            case TYPE_SELF_PRD_COMMENT_LIST:
                getSelfPrdCommentList(params);
                break;
            case TYPE_GET_PRD_SKU:
                // The SKU request receives apiType so its success is reported with the same value
                // the caller sent, which is 3 here.
                getPrdSku(params, apiType);
                break;
            case TYPE_ADD_CART:
                addCart(params.jsonStr);
                break;
            case TYPE_ADD_COLLECT_PRD:
                addCollectProduct(params.goodsId);
                break;
            case TYPE_CANCEL_COLLECT_PRD:
                cancelCollectProduct(params.goodsId);
                break;
            case TYPE_IS_NEW_RETAIL:
                // Types 7 and 10 call the same getProductCategory endpoint; type 7 filters the
                // returned ids before reporting success, while type 10 forwards the list as it is.
                getProductCategory(apiType, ERROR_IS_NEW_RETAIL, params.goodsId);
                break;
            case TYPE_GROUP_LIST:
                getGroupList(params.goodsId);
                break;
            case TYPE_GROUP_DETAIL:
                // This is the only request keyed by params.id rather than params.goodsId.
                getGroupDetail(params.id);
                break;
            case TYPE_CATEGORY_LIST:
                getCategoryIdList(apiType, ERROR_CATEGORY_LIST, params.goodsId);
                break;
        }
    }

    /**
     * The detail model goes to the view without any check of its contents; any failure the
     * subscriber reports becomes ERROR_SELF_PRD_DETAIL.
     */
    private void getSelfPrdDetail(ApiParams params) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(GoodsApiService.class).getSelfPrdDetail(params.goodsId)
                , new RxDataSubscriber<SelfPrdDetailModel>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(SelfPrdDetailModel result) {
                        getView().getDataSuccess(result, TYPE_SELF_PRD_DETAIL);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SELF_PRD_DETAIL);
                    }
                });
    }

    private void getGroupList(String goodsId) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(GoodsApiService.class).getGroupList(goodsId)
                , new RxDataSubscriber<List<GroupListInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    // A list that ListUtil.isNotEmpty rejects is routed into _onError, so the view
                    // sees ERROR_GROUP_LIST instead of a success carrying an empty list.
                    @Override
                    protected void _onNext(List<GroupListInfo> result) {
                        if(ListUtil.isNotEmpty(result)){
                            getView().getDataSuccess(result, TYPE_GROUP_LIST);
                        }else{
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
     * Looks up one group by the id the caller put in params.id and forwards the returned bean
     * without checks.
     */
    private void getGroupDetail(String id) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(GoodsApiService.class).getGroupDetail(id)
                , new RxDataSubscriber<GroupDetailBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(GroupDetailBean bean) {
                        getView().getDataSuccess(bean, TYPE_GROUP_DETAIL);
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
     * Fetches the category ids of one goods item and reports success only when one id passes the
     * test below; apiType and errorType come from getData so the same code could serve another
     * pair.
     */
    private void getProductCategory(int apiType, int errorType, String goodsId) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(GoodsApiService.class).getProductCategory(goodsId)
                , new RxDataSubscriber<List<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(List<String> result) {
                        if(ListUtil.isNotEmpty(result)){
                            // success only for category 264, or category 284 with goods 27018
                            for (int i = 0; i < result.size(); i++) {
                                String id = result.get(i);
                                if("264".equals(id)){
                                    getView().getDataSuccess(result, apiType);
                                    break;
                                } else if("284".equals(id) && "27018".equals(goodsId)){
                                    getView().getDataSuccess(result, apiType);
                                    break;
                                }
                            }
                        }else{
                            // An empty result reports the errorType passed in, which is -7 when
                            // called through getData.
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
     * Uses the same endpoint as getProductCategory but forwards whatever list arrives, including
     * an empty one, without filtering.
     */
    private void getCategoryIdList(int apiType, int errorType, String goodsId) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(GoodsApiService.class).getProductCategory(goodsId)
                , new RxDataSubscriber<List<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(List<String> result) {
                        getView().getDataSuccess(result, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    private void getSelfPrdCommentList(ApiParams params) {
        // Unlike the RxDataSubscriber calls, this one receives the whole CommentListBean and
        // checks its result code itself. The 1L and 10L arguments are fixed, so only that one
        // slice of comments is ever requested.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(GoodsApiService.class).getSelfPrdCommentList(params.goodsId, 1L, 10L)
                , new RxSubscriber<CommentListBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(CommentListBean result) {
                        // Success needs both code 0 and non-null data, and only the data part is
                        // passed to the view, not the wrapper.
                        if(result.getCode() == 0 && result.getData() != null){
                            getView().getDataSuccess(result.getData(), TYPE_SELF_PRD_COMMENT_LIST);
                        }else{
                            _onError();
                        }
                    }

                    // Gives the base subscriber the response's own code through this hook; the
                    // same override appears in every RxSubscriber here.
                    @Override
                    protected int _onResultCode(CommentListBean bean) {
                        return bean.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SELF_PRD_COMMENT_LIST);
                    }
                });
    }

    private void getPrdSku(ApiParams params, int apiType) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(GoodsApiService.class).getSkuByProductId(params.goodsId)
                , new RxDataSubscriber<List<SkuBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(List<SkuBean> bean) {
                        getView().getDataSuccess(bean, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_PRD_SKU);
                    }
                });
    }

    private void addCart(String jsonStr) {
        // jsonStr is sent as is as a UTF-8 JSON body, so the caller must build the whole cart
        // payload.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStr);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).addCart(body)
                , new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(HttpResult bean) {
                        // On success the view receives the full HttpResult; on a nonzero code the
                        // server's message is toasted before ERROR_ADD_CART is reported.
                        if(bean.getCode() == 0){
                            getView().getDataSuccess(bean, TYPE_ADD_CART);
                        }else{
                            ToastUtils.getInstance().show(bean.getMsg());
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
                        getView().onError(ERROR_ADD_CART);
                    }

                    @Override
                    protected int _onResultCode(HttpResult bean) {
                        return bean.getCode();
                    }
                });
    }

    /**
     * The goods id goes straight to the service method as an argument, with no JSON body, unlike
     * the cancel call below.
     */
    private void addCollectProduct(String goodsId) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService.class).addCollectProduct(goodsId)
                , new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(HttpResult bean) {
                        if(bean.getCode() == 0){
                            getView().getDataSuccess(bean, TYPE_ADD_COLLECT_PRD);
                        }else {
                            ToastUtils.getInstance().show(bean.getMsg());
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
                        getView().onError(ERROR_ADD_COLLECT_PRD);
                    }

                    @Override
                    protected int _onResultCode(HttpResult bean) {
                        return bean.getCode();
                    }
                });
    }

    private void cancelCollectProduct(String goodsId) {
        // The single id is wrapped in a list so Gson serializes it as a JSON array, for example
        // goodsId "12" becomes ["12"].
        List<String> idList = new ArrayList<>();
        idList.add(goodsId);
        String jsonStr = new Gson().toJson(idList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService.class).cancelCollectProduct(body)
                , new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(HttpResult bean) {
                        // This check is stricter than in addCollectProduct, since a code of 0 with
                        // null data still counts as a failure and shows the server message.
                        if(bean.getCode() == 0 && bean.getData() != null){
                            getView().getDataSuccess(bean, TYPE_CANCEL_COLLECT_PRD);
                        }else {
                            ToastUtils.getInstance().show(bean.getMsg());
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
                    protected int _onResultCode(HttpResult bean) {
                        return bean.getCode();
                    }
                });
    }

    /**
     * Plain holder whose fields are read by getData according to the request type, so fields that
     * type does not need can stay unset.
     */
    public static class ApiParams {
        public String goodsId;
        public String id;
        public String jsonStr;
    }
}
