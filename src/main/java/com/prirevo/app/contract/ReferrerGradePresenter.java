/*
 * Fetches referrer grade data for a year-month label from AlApiService and passes it to an
 * IAppStringContract view. getData acts only on TYPE_REFERRER_GRADE and reads params[0].
 * referrerGrade rewrites that label from its Chinese form to a hyphenated one before sending it.
 * Success needs code 0 and non-null data; anything else reaches the view as ERROR_REFERRER_GRADE.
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

public class ReferrerGradePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_REFERRER_GRADE = 1;
    public static final int ERROR_REFERRER_GRADE = -1;

    public ReferrerGradePresenter(IAppStringContract.IView view) {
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
        if (type == TYPE_REFERRER_GRADE) {
            referrerGrade(StringUtil.getString(0, params));
        }
    }

    private void referrerGrade(String yearMonth) {
        // Null or empty input is sent unchanged.
        if (!TextUtils.isEmpty(yearMonth)) {
            // Turns a label such as YYYY年MM月 into YYYY-MM: each year character becomes a hyphen
            // and each month character is dropped, since replaceAll rewrites every occurrence.
            yearMonth = yearMonth.replaceAll("年", "-");
            yearMonth = yearMonth.replaceAll("月", "");
        }
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .referrerGrade(yearMonth), new RxSubscriber<UserGradeBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(UserGradeBean userGradeBean) {
                if (userGradeBean.getCode() == 0 && userGradeBean.getData() != null) {
                    getView().getDataSuccess(userGradeBean.getData(), TYPE_REFERRER_GRADE);
                } else {
                    // No server message is toasted on this path before the view is told.
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Toasts msg itself before running the base handling.
                ToastUtils.getInstance().show(msg);
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_REFERRER_GRADE);
            }

            @Override
            protected int _onResultCode(UserGradeBean o) {
                return o.getCode();
            }
        });
    }
}
