/*
 * Loads product details, recommendation lists, promotion links, an authorisation check and member
 * info through OtherApiService for one product-detail view. getData picks a loader by request
 * code. Each loader builds the call, sometimes with a JSON RequestBody formatted from a string
 * resource, and subscribes through RxManager with an anonymous subscriber. That subscriber
 * registers its Disposable with the presenter and then reports back through getDataSuccess(data,
 * TYPE_x) or onError(ERROR_x). The authorisation check can post an EventBus event instead of
 * calling the view, and the member-info call also writes ids into TCUserMgr before notifying the
 * view.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.R;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.PddIsAuthBean;
import com.prirevo.app.bean.TaoBaoMemberBean;
import com.prirevo.app.bean.model.DyPrdDetailModel;
import com.prirevo.app.bean.model.JdPromotionUrlBean;
import com.prirevo.app.bean.model.PddPrdDetailModel;
import com.prirevo.app.bean.model.PddPromoteUrlBean;
import com.prirevo.app.bean.model.PddRecommendListModel;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.bean.model.TbPrdDetailModel;
import com.prirevo.app.bean.model.WphPrdDetailModel;
import com.prirevo.app.bean.model.WphPromoteModel;
import com.prirevo.app.bean.msg.PrdDetailPddAuthEvent;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PlatformDetailPresenter extends BaseMvpPresenter<IPlatformDetailsContract.IView> implements IPlatformDetailsContract.IPresenter{

    /**
     * Request codes sent as the second argument of getDataSuccess, so the view can tell which call
     * finished. Each pairs with the ERROR_ constant of the same size and opposite sign, e.g.
     * TYPE_WPH_RECOMMEND_LIST 21 with ERROR_WPH_RECOMMEND_LIST -21.
     */
    public static final int TYPE_PDD_RECOMMEND_LIST = 1;
    public static final int TYPE_PDD_PROMOTION_URL = 2;
    public static final int TYPE_JD_DETAIL = 3;
    public static final int TYPE_PDD_DETAIL = 4;
    public static final int TYPE_JD_PROMOTION_URL = 5;
    public static final int TYPE_GET_TAO_BAO_MEMBER = 6;
    public static final int TYPE_TB_DETAIL = 7;
    public static final int TYPE_WPH_DETAIL = 8;
    public static final int TYPE_WPH_PROMOTION_URL = 9;
    public static final int TYPE_PDD_IS_AUTH = 10;
    public static final int TYPE_DY_DETAIL = 11;
    public static final int TYPE_WPH_RECOMMEND_LIST = 21;


    /**
     * Codes passed to the view's onError; being negative keeps them apart from the positive
     * success codes above.
     */
    public static final int ERROR_PDD_RECOMMEND_LIST = -1;
    public static final int ERROR_PDD_PROMOTION_URL = -2;
    public static final int ERROR_JD_DETAIL = -3;
    public static final int ERROR_PDD_DETAIL = -4;
    public static final int ERROR_JD_PROMOTION_URL = -5;
    public static final int ERROR_GET_TAO_BAO_MEMBER = -6;
    public static final int ERROR_TB_DETAIL = -7;
    public static final int ERROR_WPH_DETAIL = -8;
    public static final int ERROR_WPH_PROMOTION_URL = -9;
    public static final int ERROR_PDD_IS_AUTH = -10;
    public static final int ERROR_DY_DETAIL = -11;
    public static final int ERROR_WPH_RECOMMEND_LIST = -21;

    public PlatformDetailPresenter(IPlatformDetailsContract.IView view) {
        super(view);

    }

    @Override
    public void getData(int type, ApiParam param) {
        if(type==TYPE_PDD_IS_AUTH){
            isPddAuth(type,ERROR_PDD_IS_AUTH);
            return ;

        }
        if(param==null){
            return;
        }
        switch (type){
            case TYPE_PDD_RECOMMEND_LIST:
                getPddRecommendList(param);
                break;
            case TYPE_PDD_PROMOTION_URL:
                getPddPromoteUrl(param);
                break;
            case TYPE_WPH_RECOMMEND_LIST:
                getWphRecommendList(param);
                break;
            case TYPE_JD_DETAIL:
                getJdPrdDetail(param);
                break;
            case TYPE_PDD_DETAIL:
                getPddPrdDetail(param);
                break;
            case TYPE_JD_PROMOTION_URL:
                getJdPromotionUrl(type,ERROR_JD_PROMOTION_URL,param);
                break;
            case TYPE_GET_TAO_BAO_MEMBER:
                // Only the access token is read from the param for this request.
                getTaoBaoMemberInfo(param.taoBaoAccToken);
                break;
            case TYPE_TB_DETAIL:
                getTbPrdDetail(param);
                break;
            case TYPE_WPH_DETAIL:
                getWphPrdDetail(param);
                break;
            case TYPE_WPH_PROMOTION_URL:
                getWphPromoteUrl(param);
                break;
            case TYPE_DY_DETAIL:
                getDyPrdDetail(type,ERROR_DY_DETAIL,param);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IPlatformDetailsContract.IView getEmptyView() {
        return IPlatformDetailsContract.emptyView;
    }

    /**
     * Requests recommendations for param.goodsIds with the fixed string arguments "3" and "10".
     * The model is handed to the view as it arrives, with no null or emptiness check.
     */
    public void getPddRecommendList(ApiParam param){
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getPddRecommendList(param.goodsIds,"3","10"),
                new RxDataSubscriber<PddRecommendListModel>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each subscription is added to the inherited mDisposables collection that
                        // the loaders of this presenter share.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(PddRecommendListModel data) {
                        getView().getDataSuccess(data,TYPE_PDD_RECOMMEND_LIST);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_PDD_RECOMMEND_LIST);
                    }
                });
    }


    public void getWphRecommendList(ApiParam param){
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getWphRecommendList(param.goodsIds),
                new RxDataSubscriber<List<WphPrdDetailModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<WphPrdDetailModel> data) {
                        // An empty list is routed through _onError, so the view receives
                        // ERROR_WPH_RECOMMEND_LIST rather than a success with nothing in it.
                        if(ListUtil.isNotEmpty(data)){
                            getView().getDataSuccess(data,TYPE_WPH_RECOMMEND_LIST);
                        }else{
                            _onError();
                        }

                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_WPH_RECOMMEND_LIST);
                    }
                });
    }




    public void getPddPromoteUrl(ApiParam apiParam){
        // The arguments goodsIds, the literal "true" and videoId must stay in the order of the
        // placeholders in pdd_promotion_param_format.
        String payload = String.format(LibApplication.getInstance().getApplication().getString(R.string.pdd_promotion_param_format), apiParam.goodsIds, "true",apiParam.videoId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getPddPromoteUrl(requestBody),
                new RxDataSubscriber<PddPromoteUrlBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(PddPromoteUrlBean data) {
                        // A null result only shows the server-busy toast here; the view receives
                        // neither getDataSuccess nor onError.
                        if(data!=null){
                            getView().getDataSuccess(data,TYPE_PDD_PROMOTION_URL);
                        }else{
                            ToastUtils.getInstance().showServerBusy();
                        }

                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Runs the base handling first, then also shows the same message through
                        // ToastUtils.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_PDD_PROMOTION_URL);
                    }
                });
    }

    /**
     * Takes its success and error codes from the caller instead of the constants; getData passes
     * TYPE_JD_PROMOTION_URL and ERROR_JD_PROMOTION_URL. The body fills jd_promotion_param_format
     * with materialId, couponUrl and videoId in that order.
     */
    public void getJdPromotionUrl(final int type, final int errorType, ApiParam apiParam){
        String payload = String.format(LibApplication.getInstance().getApplication().getString(R.string.jd_promotion_param_format),
                apiParam.materialId,apiParam.couponUrl,apiParam.videoId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload);

        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getJdPromotionUrl(requestBody),
                new RxDataSubscriber<JdPromotionUrlBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription goes to addDisposables together with the request code
                        // instead of being added straight to mDisposables.
                        addDisposables(d,type);
                    }

                    @Override
                    protected void _onNext(JdPromotionUrlBean data) {
                        // The bean is forwarded without a null check.
                        getView().getDataSuccess(data,type);

                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    public void getWphPromoteUrl(ApiParam apiParam){
        // The request carries the current user's phone from TCUserMgr plus goodsIds as plain
        // arguments; no request body is built.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getWphPromotionUrl(TCUserMgr.getInstance().getUserPhone(),apiParam.goodsIds),
                new RxDataSubscriber<WphPromoteModel>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(WphPromoteModel data) {
                        // A null result both shows the server-busy toast and reports
                        // ERROR_WPH_PROMOTION_URL through _onError.
                        if(data!=null){
                            getView().getDataSuccess(data,TYPE_WPH_PROMOTION_URL);
                        }else{
                            ToastUtils.getInstance().showServerBusy();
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
                        getView().onError(ERROR_WPH_PROMOTION_URL);
                    }
                });
    }

    private void getPddPrdDetail(ApiParam apiParam){
        // The detail model goes to the view unchecked under TYPE_PDD_DETAIL.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getPddPrdDetail(apiParam.goodsIds),
                new RxDataSubscriber<PddPrdDetailModel>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(PddPrdDetailModel data) {
                        getView().getDataSuccess(data,TYPE_PDD_DETAIL);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_PDD_DETAIL);
                    }
                });
    }

    private void getDyPrdDetail(int type, int errorType, ApiParam apiParam){
        // Uses doSubscribe with an RxSubscriber over the raw HttpResult wrapper rather than
        // RxDataSubscriber. It therefore unwraps getData itself and gives the base subscriber the
        // result code through _onResultCode.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getDyPrdDetail(apiParam.goodsIds),
                new RxSubscriber<HttpResult<DyPrdDetailModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,type);
                    }

                    @Override
                    protected void _onNext(HttpResult<DyPrdDetailModel> data) {
                        // A wrapper whose data is null counts as a failure and reports errorType.
                        if(data.getData()!=null){
                            getView().getDataSuccess(data.getData(),type);
                        }else{
                            _onError();
                        }

                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<DyPrdDetailModel> data) {
                        return data.getCode();
                    }
                });
    }

    private void isPddAuth(int type,int errorType){
        // The server answers with a list, and its contents decide which of three outcomes follows.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).isPddAuth(),
                new RxDataSubscriber<List<PddIsAuthBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,type);
                    }

                    @Override
                    protected void _onNext(List<PddIsAuthBean> data) {
                        if(ListUtil.isEmpty(data)){  //空集合说明已经拼多多官方授权，返回空集合
                            getView().getDataSuccess(data,type);
                            return ;
                        }
                        // Only the first element is looked at. If it has a non-empty auth URL,
                        // that URL is posted as a PrdDetailPddAuthEvent on the default EventBus
                        // and the view gets no callback. A null first element or a blank URL goes
                        // to _onError.
                        if(ListUtil.isNotEmpty(data) && data.get(0)!=null && !TextUtils.isEmpty(data.get(0).getAuthUrl())){
                            EventBus.getDefault().post(new PrdDetailPddAuthEvent(data.get(0).getAuthUrl()));
                        } else{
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
                        // Reports errorType to the view and also shows the server-busy toast.
                        getView().onError(errorType);
                        ToastUtils.getInstance().showServerBusy();

                    }
                });
    }

    private void getWphPrdDetail(ApiParam param){
        // The model is passed to the view unchecked under TYPE_WPH_DETAIL.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getWphPrdDetail(param.goodsIds),
                new RxDataSubscriber<WphPrdDetailModel>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(WphPrdDetailModel data) {
                        getView().getDataSuccess(data,TYPE_WPH_DETAIL);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_WPH_DETAIL);
                    }
                });
    }

    private void getJdPrdDetail(ApiParam param){
        // Builds the JSON by concatenation, putting the whole goodsIds text in as the single
        // element of skuIds; goodsIds "123" gives {"skuIds":["123"]}.
        String payload = "{\"skuIds\":[\""+param.goodsIds + "\"]}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).searchJdPrd(requestBody),
                new RxDataSubscriber<SearchJdPrdModel>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(SearchJdPrdModel data) {
                        // Success passes the model's inner list, not the model itself, and only
                        // when that list is non-empty; otherwise ERROR_JD_DETAIL.
                        if(ListUtil.isNotEmpty(data.getData())){
                            getView().getDataSuccess(data.getData(),TYPE_JD_DETAIL);
                        }else{
                            _onError();
                        }

                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_JD_DETAIL);
                    }
                });
    }

    private void getTbPrdDetail(ApiParam param){
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getTbPrdDetail(param.goodsIds),
                new RxDataSubscriber<TbPrdDetailModel>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(TbPrdDetailModel data) {
                        // The view receives the nested getTbSearchDTO() value rather than the
                        // whole model.
                        getView().getDataSuccess(data.getTbSearchDTO(),TYPE_TB_DETAIL);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_TB_DETAIL);
                    }
                });
    }



    private void getTaoBaoMemberInfo(String taobaoAccToken) {
        // The access token is placed into the tb_get_member_info_param_format JSON. With the plain
        // RxSubscriber the response bean's own code and data are checked below.
        String payload = String.format(ResourceUtil.getString(R.string.tb_get_member_info_param_format), taobaoAccToken);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getTaoBaoMemberInfo(requestBody),
                new RxSubscriber<TaoBaoMemberBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(TaoBaoMemberBean data) {
                        // Success needs code 0, non-null data, and both specialId and relationId
                        // non-empty. Any other case shows the server's msg and reports
                        // ERROR_GET_TAO_BAO_MEMBER.
                        if(data.getCode()==0 && data.getData()!=null ){
                            if(!TextUtils.isEmpty(data.getData().getSpecialId()) && !TextUtils.isEmpty(data.getData().getRelationId())){
                                // The ids are stored before the view is notified, so a view that
                                // reads TCUserMgr inside getDataSuccess sees the new values. The
                                // call takes relationId first, then specialId.
                                TCUserMgr.getInstance().updateTaoBaoInfo(data.getData().getRelationId(),data.getData().getSpecialId());
                            }else{
                                // This request shows messages through com.hjq.toast.ToastUtils
                                // rather than the ToastUtils used by the other loaders.
                                com.hjq.toast.ToastUtils.show(data.getMsg());
                                _onError();
                                return;
                            }
                           getView().getDataSuccess(data.getData(),TYPE_GET_TAO_BAO_MEMBER);
                        }else{
                            com.hjq.toast.ToastUtils.show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        com.hjq.toast.ToastUtils.show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_TAO_BAO_MEMBER);
                    }

                    @Override
                    protected int _onResultCode(TaoBaoMemberBean data) {
                        // Hands the bean's own code to the base subscriber.
                        return data.getCode();
                    }
                });
    }



    /**
     * One parameter holder shared by all request codes, and each loader reads only the fields it
     * needs. For example, Jd promotion uses materialId, couponUrl and videoId, while most detail
     * calls use only goodsIds.
     */
    public static class ApiParam {
        /**
         * Fields start as empty strings, so an unset field is formatted as empty text; a field set
         * to null would be formatted by String.format as the text null.
         */
        public String goodsIds = "";
        public String materialId = "";  //jd专用，素材id
        public String couponUrl = "";    //jd专用
        public String videoId="";
        public String taoBaoAccToken = "";      //获取会员信息
    }
}
