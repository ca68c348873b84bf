/*
 * Sends the requests used before a live broadcast: fetching the current member's room, creating
 * room info, creating a streaming room, updating room info and uploading an image. The view calls
 * getData with one of the TYPE_ constants and an ApiParams. getData dispatches to a private
 * method, and each method subscribes to a service call through RxManager and adds the Disposable
 * to mDisposables. On a valid response the view receives getDataSuccess with the data and the
 * fixed TYPE_ constant. On failure it receives onError with the matching negative constant,
 * sometimes after a toast of the server's message.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.ApiUploadFileService;
import com.prirevo.app.bean.CreatePusherRoomBean;
import com.prirevo.app.bean.RoomInfoBean;
import com.prirevo.app.bean.UpdateRoomInfoBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

//创建直播间信息的相关请求
public class LiveRoomPrePresenter extends BaseMvpPresenter<ILiveRoomPreContract.IView> implements ILiveRoomPreContract.IPresenter {

    /***************************参数******************************************/
    /**
     * 请求 参数
     */
    public static class ApiParams{
        /**
         * Like pageNo, liveId, categoryId and the sort fields below, this is only set by
         * constructors here; getData's branches read the room fields and uploadImagePath.
         */
        public int position;//位置

        public long pageNo = 1;
        public long pageSize = 10;

        public String liveId;//直播商品liveId
        public String categoryId;//品类id
        public String themeId;//主题id
        public String keyword;//搜索内容
        public String sortType;//排序类型
        public String sortName;//排序名称
        public String goodsId;//商品id

        //直播间id
        public String roomId;

        /**
         * roomName, roomTheme, cover and bindingProductId are sent, in this order, by both
         * creatLiveRoom and updateRoomInfo.
         */
        public String roomName;
        public String roomTheme;
        public String cover;
        public String bindingProductId;

        /**
         * No constructor sets this. For TYPE_UPLOAD_IMAGE, build with the no-argument constructor
         * and then assign it.
         */
        public String uploadImagePath;

        public long status;//上架状态

        public String id;//上下架商品接口id

        /**
         * Gives a non-null ApiParams for requests that need no fields, such as TYPE_GET_ROOM_INFO,
         * because getData rejects null.
         */
        public ApiParams(){

        }

        /**
         * Parameters for TYPE_CREATE_LIVE_ROOM_INFO; roomId stays null, because the room does not
         * exist yet.
         */
        public ApiParams(String roomName, String roomTheme, String cover, String bindingProductId) {
            this.roomName = roomName;
            this.roomTheme = roomTheme;
            this.cover = cover;
            this.bindingProductId = bindingProductId;
        }

        /**
         * Parameters for TYPE_UPDATE_ROOM_INFO, which needs roomId to name the room being changed.
         */
        public ApiParams(String roomId, String roomName, String roomTheme, String cover, String bindingProductId) {
            this.roomId = roomId;
            this.roomName = roomName;
            this.roomTheme = roomTheme;
            this.cover = cover;
            this.bindingProductId = bindingProductId;
        }

        /**
         * Sets paging only; every String field stays null.
         */
        public ApiParams(long pageNo, long pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        public ApiParams(String liveId, long pageNo, long pageSize) {
            this.liveId = liveId;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        /**
         * Shelf-style parameters. status and id keep the same meanings as in the product-list
         * presenter's ApiParams.
         */
        public ApiParams(int position, String id, long status){
            this.position = position;
            this.id = id;
            this.status = status;
        }

        public ApiParams(long pageNo, long pageSize, String categoryId) {
            this.categoryId = categoryId;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }
    /***********************api接口处理*******************************************/
    /**
     * 获取房间信息
     */
    public static final int TYPE_GET_ROOM_INFO = 3;
    /**
     * Error constants are the negatives of their types, from -3 to -7, so they do not overlap the
     * types 3 to 7.
     */
    public static final int ERROR_GET_ROOM_INFO = -3;

    /**
     * 创建直播间基本信息
     */
    public static final int TYPE_CREATE_LIVE_ROOM_INFO = 4;
    public static final int ERROR_CREATE_LIVE_ROOM_INFO = -4;

    /**
     * 创建推流房间
     */
    public static final int TYPE_CREATE_ROOM = 5;
    public static final int ERROR_CREATE_ROOM = -5;

    /**
     * 修改直播间基本信息
     */
    public static final int TYPE_UPDATE_ROOM_INFO = 6;
    public static final int ERROR_UPDATE_ROOM_INFO = -6;

    /**
     * 上传图片
     */
    public static final int TYPE_UPLOAD_IMAGE = 7;
    public static final int ERROR_UPLOAD_IMAGE = -7;

    public LiveRoomPrePresenter(ILiveRoomPreContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ILiveRoomPreContract.IView getEmptyView() {
        // Hands the base presenter this contract's shared emptyView instance.
        return ILiveRoomPreContract.emptyView;
    }

    @Override
    public void getData(int apiType, ApiParams apiParams) {
        // The null check applies to every type, including TYPE_GET_ROOM_INFO, which reads no
        // field.
        if(apiParams!=null){
            // An unknown apiType falls through with no request and no callback.
            switch (apiType){
                case TYPE_GET_ROOM_INFO:
                    getRoomInfoByMemberId();
                    break;
                case TYPE_CREATE_LIVE_ROOM_INFO:
                    creatLiveRoom(apiParams);
                    break;
                case TYPE_CREATE_ROOM:
                    createRoom(apiParams);
                    break;
                case TYPE_UPDATE_ROOM_INFO:
                    updateRoomInfo(apiParams);
                    break;
                case TYPE_UPLOAD_IMAGE:
                    // Only the path is passed on; the other fields are ignored for uploads.
                    upLoadImage(apiParams.uploadImagePath);
                    break;
            }
        }else{
            LogUtils.w("HttpRequest","...请求参数为空");
        }
    }

    //获取直播间接口信息
    private void getRoomInfoByMemberId(){
        // Fetches the room of the current member without parameters. The view gets RoomInfoBean
        // only when the code is 0 and the data is present.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService.class)
                .getRoomInfoByMemberId(),
                new RxSubscriber<HttpResult<RoomInfoBean>>(true) {

                    @Override
                    protected int _onResultCode(HttpResult<RoomInfoBean> roomInfoBeanHttpResult) {
                        // Always reports 0 rather than the response code, so the code check rests
                        // on _onNext alone.
                        return 0;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Unlike the product-list presenter, these subscriptions go straight into
                        // mDisposables with no apiType tag.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<RoomInfoBean> r) {
                        // A code of 0 with null data still counts as failure, so getDataSuccess
                        // never receives null.
                        if(r.getCode()== 0 && r.getData()!=null){
                            getView().getDataSuccess(r.getData(), TYPE_GET_ROOM_INFO);
                        }else{
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_ROOM_INFO);
                    }
                });
    }

    //创建直播间接口信息
    private void creatLiveRoom(ApiParams apiParams){
        // Creates room info from name, theme, cover and bound product id. The result is an
        // UpdateRoomInfoBean, the same type updateRoomInfo returns.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService.class)
                        .creatLiveRoom(apiParams.roomName, apiParams.roomTheme, apiParams.cover,apiParams.bindingProductId),
                new RxSubscriber<HttpResult<UpdateRoomInfoBean>>(true) {

                    @Override
                    protected int _onResultCode(HttpResult<UpdateRoomInfoBean> roomInfoBeanHttpResult) {
                        return roomInfoBeanHttpResult.getCode();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<UpdateRoomInfoBean> r) {
                        if(r.getData()!=null && r.getCode()== 0){
                            getView().getDataSuccess(r.getData(), TYPE_CREATE_LIVE_ROOM_INFO);
                        }else{
                            // Shows the server's message before reporting
                            // ERROR_CREATE_LIVE_ROOM_INFO.
                            ToastUtils.getInstance().show(r.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        // Adds an explicit toast of msg after the base handling.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_CREATE_LIVE_ROOM_INFO);
                    }
                });
    }

    //创建推流房间接口
    private void createRoom(ApiParams apiParams){
        // Sends only roomId. For example, a caller might take roomId from an earlier
        // TYPE_GET_ROOM_INFO or create result, then build ApiParams with the five-argument
        // constructor and pass it here.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService.class)
                        .createRoom(apiParams.roomId),
                new RxSubscriber<HttpResult<CreatePusherRoomBean>>(true) {

                    @Override
                    protected int _onResultCode(HttpResult<CreatePusherRoomBean> createPusherRoomBeanHttpResult) {
                        return createPusherRoomBeanHttpResult.getCode();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<CreatePusherRoomBean> r) {
                        if(r.getData()!=null && r.getCode()== 0){
                            getView().getDataSuccess(r.getData(), TYPE_CREATE_ROOM);
                        }else{
                            ToastUtils.getInstance().show(r.getMsg());
                            // The server's message is shown first, then ERROR_CREATE_ROOM goes to
                            // the view.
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
                        getView().onError(ERROR_CREATE_ROOM);
                    }
                });
    }

    //更新房间信息接口
    private void updateRoomInfo(ApiParams apiParams){
        // Sends roomId together with the four editable fields. Success needs both code 0 and
        // non-null data.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService.class)
                        .updateRoomInfo(apiParams.roomId, apiParams.roomName,
                                apiParams.roomTheme, apiParams.cover,apiParams.bindingProductId),
                new RxSubscriber<HttpResult<UpdateRoomInfoBean>>(true) {

                    @Override
                    protected int _onResultCode(HttpResult<UpdateRoomInfoBean> httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<UpdateRoomInfoBean> r) {
                        if(r.getData()!=null && r.getCode()== 0){
                            getView().getDataSuccess(r.getData(), TYPE_UPDATE_ROOM_INFO);
                        }else{
                            // Unlike create, a failed update shows no server message here, only
                            // ERROR_UPDATE_ROOM_INFO.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_UPDATE_ROOM_INFO);
                    }
                });
    }

    //上传图片
    private void upLoadImage(String path) {
        // Uploads the file at path, using the map built by BitmapUtil.getUploadFileMap, and
        // expects the response data to be a String, which is delivered as imgPath.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().
                        initService(ApiUploadFileService.class)
                        .upload(BitmapUtil.getUploadFileMap(path)),
                new RxSubscriber<HttpResult<String>>(true) {

                    @Override
                    protected int _onResultCode(HttpResult<String> responseBeanHttpResult) {
                        return responseBeanHttpResult.getCode();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> r) {
                        String imgPath = r.getData();
                        // TextUtils.isEmpty treats both null and "" as failure, so the view only
                        // ever receives a non-empty image path.
                        if(r.getCode()== 0  && !TextUtils.isEmpty(imgPath)){
                            getView().getDataSuccess(imgPath, TYPE_UPLOAD_IMAGE);
                        }else{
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
                        // Every upload failure, whether a bad code or an empty path, shows this
                        // fixed toast before onError.
                        ToastUtils.getInstance().show("上传图片失败");
                        getView().onError(ERROR_UPLOAD_IMAGE);
                    }
                });
    }
}
