/*
 * Presenter that fetches the course chapter list for the first string given to getData and passes
 * the resulting BusinessCollegeChapterBean to the view. The request goes through
 * RxManager.doSubscribeData with a subscriber whose disposable is registered under the request
 * type. Failures reach the view as ERROR_COURSE_CHAPTER_LIST.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.BusinessCollegeChapterBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class BusinessCollegeChapterPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_COURSE_CHAPTER_LIST = 1;
    public static final int ERROR_COURSE_CHAPTER_LIST = -1;

    public BusinessCollegeChapterPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... stringArr) {
        // Only TYPE_COURSE_CHAPTER_LIST sends a request. Any other type is ignored, with no
        // callback to the view.
        switch (apiType) {
            case TYPE_COURSE_CHAPTER_LIST:
                courseList(apiType, ERROR_COURSE_CHAPTER_LIST, StringUtil.getString(0, stringArr));
                break;
        }
    }

    /**
     * The first string from getData is passed to newListCourseClass as userAuthId.
     */
    private void courseList(int apiType, final int errorType, String userAuthId) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
                .newListCourseClass(userAuthId), new RxDataSubscriber<BusinessCollegeChapterBean>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(BusinessCollegeChapterBean businessCollegeChapterBean) {
                // The bean goes to the view without any emptiness check, so an empty chapter list
                // still counts as success.
                getView().getDataSuccess(businessCollegeChapterBean, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });


    }


}
