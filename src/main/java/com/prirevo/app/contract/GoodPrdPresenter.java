/*
 * Serves three product requests and routes their results to one IAppStringContract view, chosen in
 * getData by type. TYPE_GET_TB_GOOD_PRD_LIST is a keyword product search,
 * TYPE_GET_JD_PDD_GOOD_PRD_LIST a paged material list, and TYPE_GET_COMMAND a command text built
 * from a url and title. Each request registers its subscription under its type, then reports
 * success with that type or failure with the matching negative code. The search and command
 * responses arrive as raw strings and are parsed here with FastJsonUtils; the material list
 * arrives already typed.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.CommandBean;
import com.prirevo.app.bean.GoodPrdBean;
import com.prirevo.app.bean.JdPddGoodPrdBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class GoodPrdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Each TYPE_ constant pairs with the ERROR_ constant of the same magnitude, which is the value
     * passed to onError. ERROR_GET_GOOD_PRD_LIST pairs with TYPE_GET_TB_GOOD_PRD_LIST.
     */
    public static final int TYPE_GET_TB_GOOD_PRD_LIST = 1;
    public static final int ERROR_GET_GOOD_PRD_LIST = -1;
    public static final int TYPE_GET_COMMAND = 2;
    public static final int ERROR_GET_COMMAND = -2;
    public static final int TYPE_GET_JD_PDD_GOOD_PRD_LIST = 3;
    public static final int ERROR_GET_JD_PDD_GOOD_PRD_LIST = -3;

    public GoodPrdPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(final int type, String... params) {
        // params are positional. Both list requests read word, page and pageSize; the command
        // reads url and title. Unknown types do nothing.
        switch (type) {
            case TYPE_GET_TB_GOOD_PRD_LIST:
                getGoodPrd(type, ERROR_GET_GOOD_PRD_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
                break;
            case TYPE_GET_COMMAND:
                getCommand(type, ERROR_GET_COMMAND, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_GET_JD_PDD_GOOD_PRD_LIST:
                getJdPddGoodPrd(type, ERROR_GET_JD_PDD_GOOD_PRD_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
                break;
            default:
                break;
        }
    }

    private void getGoodPrd(final int type, final int errorType, String word, String page, String pageSize) {
        // The second argument is always the fixed "1"; word, page and pageSize pass through
        // unchanged.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getGoodPrd(word, "1", page, pageSize),
                new RxDataSubscriber<String>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(String s) {
                        // An empty string, or a body FastJsonUtils does not turn into a
                        // GoodPrdBean, ends in _onError. The view therefore only gets a non-null
                        // bean.
                        if (!TextUtils.isEmpty(s)) {
                            GoodPrdBean bean = FastJsonUtils.parseObject(s, GoodPrdBean.class);
                            if (bean != null) {
                                getView().getDataSuccess(bean, type);
                            } else {
                                _onError();
                            }
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    private void getJdPddGoodPrd(final int type, final int errorType, String word, String page, String pageSize) {
        // word, page and pageSize go straight to getPddMaterialList, and doSubscribeData delivers
        // the parsed JdPddGoodPrdBean.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getPddMaterialList(word, page, pageSize),
                new RxDataSubscriber<JdPddGoodPrdBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(JdPddGoodPrdBean jdPddGoodPrdBean) {
                        // Only the records of the response reach the view, not the wrapping bean.
                        getView().getDataSuccess(jdPddGoodPrdBean.getRecords(), type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    private void getCommand(final int type, final int errorType, String url, String title) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getCommand(url, title),
                new RxDataSubscriber<String>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            CommandBean bean = FastJsonUtils.parseObject(s, CommandBean.class);
                            // Each level of the response path is checked, so a missing level
                            // leaves the model empty and is reported as an error.
                            String model = null;
                            if (bean != null && bean.getTbk_tpwd_create_response() != null
                                    && bean.getTbk_tpwd_create_response().getData() != null) {
                                model = bean.getTbk_tpwd_create_response().getData().getModel();
                            }
                            // On success the model is placed inside a fixed message and handed to
                            // AliUtil.copyText before the view is told. The view then receives the
                            // whole CommandBean rather than the model string.
                            if (!TextUtils.isEmpty(model)) {
                                AliUtil.copyText("🚫复制这条信息，" + model + "，打开【手机🍑宝】即可查看");
                                getView().getDataSuccess(bean, type);
                            } else {
                                _onError();
                            }
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String showStr) {
                        super.showErrorToast(showStr);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }
}
