/*
 * Handles two kinds of request for a live room's products: a paged product search, and putting a
 * product on or taking it off the shelf. The view sends each request through getData, with an
 * apiType and a filled ApiParams. getData routes to one of three private methods, and each method
 * subscribes to an API call through RxManager with its own RxSubscriber. Every subscription's
 * Disposable goes to the base presenter's addDisposables, tagged with the apiType. A response with
 * code 0 reaches the view through getDataSuccess or shelvesPrdSuccess; otherwise _onError passes
 * the matching negative error constant to onError.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 上架商品列表
 */
public class LivePutAwayPrdListPresenter extends BaseMvpPresenter<ILivePrdListContract.IView> implements ILivePrdListContract.IPresenter {

    /***************************参数******************************************/
    /**
     * 请求 参数
     */
    public static class ApiParams{
        /**
         * Row index of the product in the view's list. It is not sent to the server; it is only
         * handed back in shelvesPrdSuccess so the view knows which row changed.
         */
        public int position;//位置
        /**
         * Sent as the first argument to both shelvesAddProduct and shelvesRemoveProduct.
         */
        public String id;//上架商品接口id
        /**
         * Picks the shelf request in getData: 1 means add, and any other value means remove. It is
         * also sent to the server as a string, for example 1 becomes "1".
         */
        public long status;//上架状态

        /**
         * Defaults to page 1 with 10 items per page. The shelf constructor keeps these defaults,
         * and the search constructor overwrites both.
         */
        public long pageNo = 1;
        public long pageSize = 10;

        /**
         * With keyWord, this filters the product search; the shelf constructor leaves both null.
         */
        public String categoryId;
        public String keyWord;//搜索内容

        /**
         * Builds parameters for TYPE_SHELVES_PRODUCT and leaves the search fields at their
         * defaults.
         */
        public ApiParams(int position,String id,long status){
            this.position = position;
            this.id = id;
            this.status = status;
        }

        /**
         * Builds parameters for TYPE_SEARCH_PRD_LIST; position, id and status stay at 0 or null.
         */
        public ApiParams(long pageNo, long pageSize, String categoryId, String keyWord) {
            this.categoryId = categoryId;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.keyWord = keyWord;
        }
    }
    /***********************api接口处理*******************************************/

    /**
     * 搜索商品的列表数据
     */
    public static final int TYPE_SEARCH_PRD_LIST = 1;
    /**
     * Each error constant is the negative of its request type, so the view can match a failure to
     * the request that caused it, for example 1 and -1.
     */
    public static final int ERROR_SEARCH_PRD_LIST = -1;

    /**
     * 商品上下架
     */
    public static final int TYPE_SHELVES_PRODUCT = 2;
    public static final int ERROR_SHELVES_PRODUCT = -2;

    public LivePutAwayPrdListPresenter(ILivePrdListContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ILivePrdListContract.IView getEmptyView() {
        return ILivePrdListContract.emptyView;
    }

    @Override
    public void getData(int apiType, ApiParams apiParams) {
        if(apiParams!=null){
            // There is no default branch, so an apiType other than 1 or 2 sends no request and
            // gives the view no callback.
            switch (apiType){
                case TYPE_SEARCH_PRD_LIST:
                    productListByCategoryId(apiType, ERROR_SEARCH_PRD_LIST, apiParams);
                    break;
                // Only status exactly 1 goes to shelvesAddProduct; a status of 0 or 2 goes to
                // shelvesRemoveProduct. Both report failure with the same ERROR_SHELVES_PRODUCT.
                case TYPE_SHELVES_PRODUCT:
                    //上架
                    if(apiParams.status==1){
                        shelvesAddProduct(apiType, ERROR_SHELVES_PRODUCT, apiParams);
                    }
                    //下架
                    else{
                        shelvesRemoveProduct(apiType, ERROR_SHELVES_PRODUCT, apiParams);
                    }
                    break;
            }
        }else{
            // A null apiParams only writes a warning to the log; the view gets no onError.
            LogUtils.w("HttpRequest","...请求参数为空");
        }
    }

    //原数据接口
    private void productListByCategoryId(final int apiType, final int errorType, final ApiParams apiParams){
        // Sends categoryId, pageNo, pageSize and keyWord to AlApiService.productListByCategoryId.
        // On code 0 it delivers the list of records to the view tagged with apiType.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService.class).
                        productListByCategoryId(apiParams.categoryId, apiParams.pageNo, apiParams.pageSize, apiParams.keyWord),
                new RxSubscriber<HttpResult<List<SearchSelfPrdModel.RecordsBean>>>(true) {

                    @Override
                    protected int _onResultCode(HttpResult<List<SearchSelfPrdModel.RecordsBean>> listHttpResult) {
                        return listHttpResult.getCode();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription under apiType, so each request type keeps its
                        // own entry with the base presenter.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<List<SearchSelfPrdModel.RecordsBean>> listHttpResult) {
                        if(listHttpResult.getCode()==0){
                            List<SearchSelfPrdModel.RecordsBean> list = listHttpResult.getData();
                            // A successful response with null data becomes an empty list, so
                            // getDataSuccess always receives a non-null list.
                            list = list==null?new ArrayList<SearchSelfPrdModel.RecordsBean>():list;
                            getView().getDataSuccess(list,apiType);
                        }else{
                            // A non-zero code fails without a toast here, unlike the shelf
                            // requests.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    //上架商品
    private void shelvesAddProduct(final int apiType, final int errorType, final ApiParams apiParams){
        // Calls OtherApiService.shelvesAddProduct with the product id and the status as a string.
        // On success it echoes position, status and id from the request back to the view.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(OtherApiService.class).
                        shelvesAddProduct(apiParams.id,String.valueOf(apiParams.status)),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if(httpResult.getCode()== 0){
                            //返回的入参
                            getView().shelvesPrdSuccess(apiParams.position, apiParams.status, apiParams.id);
                        }else{
                            // Shows the server's message first, then routes to _onError so the
                            // view also gets ERROR_SHELVES_PRODUCT.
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

    //取消上架商品
    private void shelvesRemoveProduct(final int apiType, final int errorType, final ApiParams apiParams){
        // Does the same as shelvesAddProduct but calls shelvesRemoveProduct. Success and failure
        // go to the same view callbacks, so the view tells the two apart only by the status it
        // gets back.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(OtherApiService.class).
                        shelvesRemoveProduct(apiParams.id,String.valueOf(apiParams.status)),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if(httpResult.getCode()== 0){
                            //返回的入参
                            getView().shelvesPrdSuccess(apiParams.position, apiParams.status, apiParams.id);
                        }else{
                            // As with adding, the server message is shown before the error
                            // callback.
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
