/*
 * Runs the account settings requests: fetching the signed-in user's profile, uploading an avatar
 * image, saving a changed user attribute, querying TaoBao member info and closing the account.
 * getData picks one private request by type and forwards updateUserInfoType and the first string
 * of params where a request needs them. getDataSuccess receives the type, the payload and that
 * updateUserInfoType, or -1 or 0 for requests that take none, so one callback can tell which field
 * changed. Profile and TaoBao member replies are written into the TCUserMgr singleton before the
 * view is told, and a profile load also posts a RefreshTutorEvent on the default EventBus. Every
 * subscription registers its Disposable under its request type.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.R;
import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.ApiUploadFileService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.TaoBaoMemberBean;
import com.prirevo.app.bean.UpdateUserBean;
import com.prirevo.app.bean.msg.RefreshTutorEvent;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SettingPresenter extends BaseMvpPresenter<IAppIntStringContract.IView> implements IAppIntStringContract.IPresenter {

    /**
     * The type values skip 4 and 5, and each error code is the negated type; for example,
     * TYPE_CLOSE_ACCOUNT (7) fails as -7.
     */
    public static final int TYPE_MINE_INFO = 1;//获取登录用户的详情
    public static final int TYPE_UPLOAD_IMAGE = 2;//上传头像
    public static final int TYPE_UPDATE_SETTINGS = 3;//修改用户属性
    public static final int TYPE_GET_TAO_BAO_MEMBER = 6;//查询淘宝会员信息
    public static final int TYPE_CLOSE_ACCOUNT = 7;//注销账号


    public static final int ERROR_MINE_INFO = -1;
    public static final int ERROR_UPLOAD_IMAGE = -2;
    public static final int ERROR_UPDATE_SETTINGS = -3;
    public static final int ERROR_GET_TAO_BAO_MEMBER = -6;
    public static final int ERROR_CLOSE_ACCOUNT = -7;

    public SettingPresenter(IAppIntStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, int updateUserInfoType, String... params) {
        switch (type) {
            case TYPE_MINE_INFO:
                getMineInfo(type, ERROR_MINE_INFO);
                break;
            case TYPE_UPLOAD_IMAGE:
                // Index 0 of params means different things by type: a local file path here, a JSON
                // body for TYPE_UPDATE_SETTINGS, and a value formatted into a template for
                // TYPE_GET_TAO_BAO_MEMBER.
                upLoadImage(type, ERROR_UPLOAD_IMAGE, updateUserInfoType, StringUtil.getString(0, params));
                break;
            case TYPE_UPDATE_SETTINGS:
                updateSettings(type, ERROR_UPDATE_SETTINGS, updateUserInfoType, StringUtil.getString(0, params));
                break;
            case TYPE_GET_TAO_BAO_MEMBER:
                getTaoBaoMemberInfo(type, ERROR_GET_TAO_BAO_MEMBER, updateUserInfoType, StringUtil.getString(0, params));
                break;
            case TYPE_CLOSE_ACCOUNT:
                removeAccount(type, ERROR_CLOSE_ACCOUNT);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppIntStringContract.IView getEmptyView() {
        return IAppIntStringContract.emptyView;
    }

    /**
     * 获取登录用户的详情
     *
     * @param apiType   标识
     * @param errorType 错误标识
     */
    private void getMineInfo(final int apiType, final int errorType) {
        // querySettings yields a MineInfoBean rather than an HttpResult, so the code and data are
        // read from that bean itself.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).querySettings(),
                new RxSubscriber<MineInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        SettingPresenter.this.addDisposables(d, apiType);
                    }


                    @Override
                    protected void _onNext(MineInfoBean mineInfoBean) {
                        // On code 0 with data, the profile fields are copied into TCUserMgr first,
                        // so it already holds the new values when RefreshTutorEvent is posted and
                        // when the view is called.
                        if (mineInfoBean.getCode() == 0 && mineInfoBean.getData() != null) {
                            MineInfoBean.DataBean dataBean = mineInfoBean.getData();
                            TCUserMgr.getInstance().updateUserInfo(dataBean.getChannelId(),
                                    dataBean.getSpecialId(),
                                    dataBean.getNickname(),
                                    dataBean.getMemberFeeRuleId(),
                                    dataBean.getReferrerId());
                            EventBus.getDefault().post(new RefreshTutorEvent());//更新达人信息
                            // -1 fills the updateUserInfoType slot because this request takes
                            // none.
                            SettingPresenter.this.getView().getDataSuccess(apiType, mineInfoBean.getData(), -1);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        SettingPresenter.this.getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(MineInfoBean mineInfoBean) {
                        return mineInfoBean.getCode();
                    }
                });
    }


    /**
     * 修改用户属性
     *
     * @param apiType        标识
     * @param errorType      错误标识
     * @param updateUserInfoType 更新信息类型标识
     * @param paramsJson     请求参数JSON
     */
    private void updateSettings(final int apiType, final int errorType, int updateUserInfoType, String paramsJson) {
        // paramsJson is sent unchanged as the body; updateUserInfoType is returned to the view on
        // success so it knows which attribute this save was for.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).updateSettings(body),
                new RxSubscriber<UpdateUserBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        SettingPresenter.this.addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(UpdateUserBean updateUserBean) {
                        // Code 0 with non-null data is success; any other reply toasts the server
                        // message and reports ERROR_UPDATE_SETTINGS.
                        if (updateUserBean.getCode() == 0 && updateUserBean.getData() != null) {//成功
                            SettingPresenter.this.getView().getDataSuccess(apiType, updateUserBean.getData(), updateUserInfoType);
                        } else {
                            ToastUtils.getInstance().showApiMsg(updateUserBean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Runs the base handling first and then also shows msg through ToastUtils;
                        // it does not call _onError itself.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected int _onResultCode(UpdateUserBean updateUserBean) {
                        return updateUserBean.getCode();
                    }

                    @Override
                    protected void _onError() {
                        SettingPresenter.this.getView().onError(errorType);
                    }
                });
    }


    /**
     * 上传图片
     */
    private void upLoadImage(final int apiType, final int errorType, int updateUserInfoType, final String filePath) {

        // BitmapUtil.getUploadFileMap builds the upload map from filePath while the call is being
        // set up, so it runs on the thread that called getData.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class)
                .upLoadImage(BitmapUtil.getUploadFileMap(filePath)),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        SettingPresenter.this.addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> stringHttpResult) {
                        String httpResultData = stringHttpResult.getData();
                        // Success needs code 0 and a non-empty string; the string itself, not the
                        // wrapper, goes to the view along with updateUserInfoType.
                        if (stringHttpResult.getCode() == 0 && !TextUtils.isEmpty(httpResultData)) {
                            SettingPresenter.this.getView().getDataSuccess(apiType, stringHttpResult.getData(), updateUserInfoType);
                        } else {
                            ToastUtils.getInstance().showApiMsg(stringHttpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> stringHttpResult) {
                        return stringHttpResult.getCode();
                    }

                    @Override
                    protected void _onError() {
                        SettingPresenter.this.getView().onError(errorType);
                    }
                });
    }

    /**
     * 查询淘宝会员信息
     *
     * @param apiType        标识
     * @param errorType      错误标识
     * @param updateUserInfoType 更新信息类型标识
     * @param prams          填入请求参数模板的值
     */
    private void getTaoBaoMemberInfo(final int apiType, final int errorType, int updateUserInfoType, String prams) {
        // prams is put into the string resource tb_get_member_info_param_format with
        // String.format, so the resource's format specifiers decide where it appears. A specifier
        // asking for a second argument would throw MissingFormatArgumentException, since only one
        // argument is given.
        String paramsJson = String.format(ResourceUtil.getString(R.string.tb_get_member_info_param_format), prams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getTaoBaoMemberInfo(body),
                new RxSubscriber<TaoBaoMemberBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(TaoBaoMemberBean taoBaoMemberBean) {
                        // All four checks must pass: code 0, non-null data, a non-empty specialId
                        // and a non-empty relationId. A reply missing either id is a failure even
                        // with code 0.
                        if (taoBaoMemberBean.getCode() == 0 && taoBaoMemberBean.getData() != null
                                && !TextUtils.isEmpty(taoBaoMemberBean.getData().getSpecialId())
                                && !TextUtils.isEmpty(taoBaoMemberBean.getData().getRelationId())) {
                            //存储到用户信息
                            TCUserMgr.getInstance().updateTaoBaoInfo(taoBaoMemberBean.getData().getRelationId(),
                                    taoBaoMemberBean.getData().getSpecialId());
                            getView().getDataSuccess(apiType, taoBaoMemberBean.getData(),updateUserInfoType);
                        } else {
                            // This request toasts the raw message with
                            // com.hjq.toast.ToastUtils.show instead of the app
                            // ToastUtils.showApiMsg used by the other requests.
                            com.hjq.toast.ToastUtils.show(taoBaoMemberBean.getMsg());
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
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(TaoBaoMemberBean taoBaoMemberBean) {
                        return taoBaoMemberBean.getCode();
                    }
                });
    }

    /**
     * 注销账号
     */
    private void removeAccount(final int apiType, final int errorType) {
        // removeAccount sends no body; on code 0 the view gets the response data with 0 in the
        // updateUserInfoType slot.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).removeAccount(),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void showErrorToast(String msg) {
                        // Only shows msg; unlike the other overrides, it calls neither
                        // super.showErrorToast nor _onError.
                        ToastUtils.getInstance().show(msg);
                    }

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
                            getView().getDataSuccess(apiType, httpResult.getData(), 0);
                        } else {
                            ToastUtils.getInstance().showApiMsg(httpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Every failure routed here also shows the server-busy toast. A rejected
                        // reply therefore shows two toasts, the API message first and then the
                        // busy message.
                        ToastUtils.getInstance().showServerBusy();
                        getView().onError(errorType);
                    }
                });

    }
}
