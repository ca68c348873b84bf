/*
 * Presenter that loads the detail entries of one course, by the course id given as the first
 * string to getData, and passes them to the view as a list. The call uses RxManager.doSubscribe
 * with an HttpResult-wrapped subscriber, so the reply code is checked here before the data is
 * handed on. Failures are reported as ERROR_COURSE_LIST.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.MineApiService;
import com.prirevo.app.bean.BusinessCollegeDetailBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BusinessCollegeDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_COURSE_LIST = 1;
    public static final int ERROR_COURSE_LIST = -1;

    public BusinessCollegeDetailPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    @Override
    public void getData(int apiType, String... stringArr) {
        // Only TYPE_COURSE_LIST is handled. Any other apiType sends nothing.
        switch (apiType) {
            case TYPE_COURSE_LIST:
                listCourseDetail(apiType, ERROR_COURSE_LIST, StringUtil.getString(0, stringArr));
                break;

        }
    }

    private void listCourseDetail(int apiType, final int errorType, String courseId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
                .listCourseDetail(courseId), new RxSubscriber<HttpResult<List<BusinessCollegeDetailBean>>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(HttpResult<List<BusinessCollegeDetailBean>> result) {
                // Success needs code 0 and a non-empty list, and then only the list, not the
                // HttpResult, reaches the view. A code-0 reply with no entries calls onError(-1).
                if (result.getCode() == 0 && ListUtil.isNotEmpty(result.getData())) {
                    getView().getDataSuccess(result.getData(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<List<BusinessCollegeDetailBean>> result) {
                return result.getCode();
            }
        });


    }
}
