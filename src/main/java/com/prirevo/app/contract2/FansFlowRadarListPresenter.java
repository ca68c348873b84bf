/*
 * Loads fan traffic activity either across all fans or for one member, choosing by whether a third
 * parameter is given. getData handles only TYPE_FANS_FLOW_RADAR_LIST. With an empty third string
 * it calls getAllDataRadar with the first two strings; otherwise it calls getAllDataRadarById with
 * all three. Both paths report under the same type and error code, so the callback alone does not
 * show which request ran.
 */
package com.prirevo.app.contract2;

import android.text.TextUtils;

import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.FansDynamicBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class FansFlowRadarListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_FANS_FLOW_RADAR_LIST = 1;
    public static final int ERROR_FANS_FLOW_RADAR_LIST = -1;

    public FansFlowRadarListPresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... params) {
        if (type == TYPE_FANS_FLOW_RADAR_LIST) {
            // TextUtils.isEmpty treats both null and "" as empty. Example: ("a", "b", "") calls
            // getAllDataRadar("a", "b"), while ("a", "b", "42") calls getAllDataRadarById, which
            // sends "42" first.
            if (TextUtils.isEmpty(StringUtil.getString(2, params))) {
                getAllDataRadar(type, ERROR_FANS_FLOW_RADAR_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
            } else {
                getAllDataRadarById(type, ERROR_FANS_FLOW_RADAR_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
            }
        }
    }

    //查看某天的粉丝流量动态
    private void getAllDataRadarById(int type, int errorType,String params1, String params2, String params3) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(GoodsApiService.class).getAllDataRadarById(params3, params1, params2),
                new RxSubscriber<HttpResult<FansDynamicBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the presenter base class, keyed by the
                        // request type.
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<FansDynamicBean> t) {
                        // Success needs code 0 and non-null data; a zero code with null data goes
                        // to onError.
                        if (t.getCode() == 0 && t.getData() != null) {
                            getView().getDataSuccess(t.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<FansDynamicBean> t) {
                        return t.getCode();
                    }
                });
    }

    //获取粉丝流量雷达列表
    private void getAllDataRadar(int type, int errorType,String params1, String params2) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(GoodsApiService.class).getAllDataRadar(params1, params2),
                new RxSubscriber<HttpResult<FansDynamicBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<FansDynamicBean> t) {
                        // Same success rule as the single-member request: code 0 and non-null
                        // data, otherwise onError with ERROR_FANS_FLOW_RADAR_LIST.
                        if (t.getCode() == 0 && t.getData() != null) {
                            getView().getDataSuccess(t.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<FansDynamicBean> t) {
                        return t.getCode();
                    }
                });
    }



}
