/*
 * Completes an external account authorization by sending an authorization code to the server and
 * storing the ids it returns. getData passes args[0] as the code for TYPE_GET_TAO_BAO_MEMBER. The
 * code is placed into a JSON body built from a string-resource format and posted. A complete
 * answer saves the relation and special ids on TCUserMgr, shows a success toast and notifies the
 * view. Anything else shows the server's message or a fallback and reports
 * ERROR_GET_TAO_BAO_MEMBER.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.R;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.TaoBaoMemberBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 淘宝授权
 */
public class TaoBaoAuthorizationPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Also the tag sent with the member data on success.
     */
    public final static int TYPE_GET_TAO_BAO_MEMBER = 1;

    public static final int ERROR_GET_TAO_BAO_MEMBER = -1;

    public TaoBaoAuthorizationPresenter(IAppStringContract.IView mView) {
        super(mView);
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
        switch (apiType) {
            case TYPE_GET_TAO_BAO_MEMBER:
                getTaoBaoMemberInfo(apiType, ERROR_GET_TAO_BAO_MEMBER, StringUtil.getString(0, args));//用户登录淘宝系统获取淘宝sessionKey授权
                break;
            // Other types are ignored without calling the view.
            default:
                break;
        }
    }

    /**
     * 用户登录淘宝系统获取淘宝sessionKey授权
     *
     * @param errorType 失败返回标记
     * @param code      授权码(规则uuid)
     */
    private void getTaoBaoMemberInfo(int apiType, int errorType, String code) {
        // The format resource supplies the JSON layout, and String.format inserts the code into it
        // as is.
        String jsonStr = String.format(ResourceUtil.getString(R.string.tb_get_member_info_param_format), code);
        // Sent as a raw JSON body rather than as form fields, with UTF-8 declared in the content
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getTaoBaoMemberInfo(requestBody),
                new RxSubscriber<TaoBaoMemberBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked under apiType in the presenter.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(TaoBaoMemberBean t) {
                        // All four conditions must hold. A response with code 0 but an empty id is
                        // still a failure.
                        if (t.getCode() == 0 && t.getData() != null && !TextUtils.isEmpty(t.getData().getSpecialId()) && !TextUtils.isEmpty(t.getData().getRelationId())) {/*保存关联id*/
                            // Argument order is relation id first, then special id.
                            TCUserMgr.getInstance().updateTaoBaoInfo(t.getData().getRelationId(), t.getData().getSpecialId());
                            ToastUtils.show("授权成功");
                            getView().getDataSuccess(t.getData(), apiType);
                        } else {
                            // Prefers the server's message and falls back to the server_busy
                            // string when it is empty or null. It then also reports the error to
                            // the view.
                            ToastUtils.show(TextUtils.isEmpty(t.getMsg()) ? ResourceUtil.getString(R.string.server_busy) : t.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        // Shows msg with the hjq toast library after the inherited handling runs.
                        ToastUtils.show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(TaoBaoMemberBean t) {
                        return t.getCode();
                    }
                });
    }
}
