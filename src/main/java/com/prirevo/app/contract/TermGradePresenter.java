/*
 * Loads the income detail for one period. getData handles only TYPE_TERM_GRADE and takes the
 * period label from args[0]. Before the request, the label is rewritten from its displayed
 * year-month form into a hyphenated one. Success delivers the UserGradeBean data tagged
 * TYPE_TERM_GRADE, and failures report ERROR_TERM_GRADE. Server error messages are also shown as a
 * toast.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.mine.bean.UserGradeBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 本期收益明细
 */
public class TermGradePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_TERM_GRADE = 1;
    public static final int ERROR_TERM_GRADE = -1;

    public TermGradePresenter(IAppStringContract.IView mView) {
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
            case TYPE_TERM_GRADE:
                termGradeDesc(StringUtil.getString(0, args));//本期收益明细
                break;
            default:
                break;
        }
    }

    /**
     * 门店业绩-本期收益明细
     */
    private void termGradeDesc(String term) {
        // A null or empty term skips the rewrite and is sent unchanged.
        if (!TextUtils.isEmpty(term)) {
            // A label of the form <year>年<month>月 becomes <year>-<month>: the year marker turns
            // into a hyphen and the month marker is dropped. replaceAll takes a regex, but these
            // characters have no special meaning in one.
            term = term.replaceAll("年", "-");
            term = term.replaceAll("月", "");
        }
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).termGradeDesc(term),
                new RxSubscriber<UserGradeBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(UserGradeBean t) {
                        // A non-zero code or missing data is handled as a failure.
                        if (t.getCode() != 0 || t.getData() == null) _onError();
                        else getView().getDataSuccess(t.getData(), TYPE_TERM_GRADE);
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Shown before the inherited handling, using the library's ToastUtils
                        // singleton rather than the hjq one.
                        ToastUtils.getInstance().show(msg);
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_TERM_GRADE);
                    }

                    @Override
                    protected int _onResultCode(UserGradeBean t) {
                        return t.getCode();
                    }
                });
    }
}
