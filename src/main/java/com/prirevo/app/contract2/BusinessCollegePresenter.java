/*
 * Presenter for a course screen that loads a page of courses and a banner list. getData picks the
 * request by apiType, and each request subscribes through RxManager.doSubscribeData and registers
 * its disposable under that type. The view gets the unwrapped data with the same type, or onError
 * with the paired negative code: -1 for the list and -2 for the banner.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.BusinessCollegeDataBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BusinessCollegePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Request types passed to getData and returned in getDataSuccess. Each ERROR_ value is the
     * negated type.
     */
    public static final int TYPE_COURSE_LIST = 1;
    public static final int TYPE_COURSE_BANNER = 2;
    public static final int ERROR_COURSE_LIST = -1;
    public static final int ERROR_COURSE_BANNER = -2;

    public BusinessCollegePresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... stringArr) {
        switch (apiType) {
            case TYPE_COURSE_LIST:
                // The first two strings are the page and paraId passed to listCourse.
                courseList(apiType, ERROR_COURSE_LIST, StringUtil.getString(0, stringArr), StringUtil.getString(1, stringArr));
                break;
            case TYPE_COURSE_BANNER:
                getSelfPrdCategoryBanner(apiType, ERROR_COURSE_BANNER);
                break;
        }
    }

    /**
     * The course bean is passed to the view as received, with no check that it holds any courses.
     */
    private void courseList(int apiType, final int errorType, String page, String paraId) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
                .listCourse(page, paraId), new RxDataSubscriber<BusinessCollegeDataBean>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(BusinessCollegeDataBean businessCollegeDataBean) {
                getView().getDataSuccess(businessCollegeDataBean, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });


    }

    private void getSelfPrdCategoryBanner(int apiType, final int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class)
                .getSelfPrdCategoryBanner("11"), new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(List<PrdListTopBannerBean> data) {
                // An empty or missing banner list is reported as onError(-2) instead of as a
                // success.
                if (ListUtil.isNotEmpty(data)) {
                    getView().getDataSuccess(data, apiType);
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

}
