/*
 * Fetches short-video info for one view through AlApiService. getData passes the first string
 * value as the video id, and the result reaches the view as a list through getDataSuccess or as
 * ERROR_RANDOM_VIDEO through onError.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.ShortVideoInfo;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PlayShortVideoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_RANDOM_VIDEO = 1;
    public static final int ERROR_RANDOM_VIDEO = -1;

    public PlayShortVideoPresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... values) {
        if (type==TYPE_RANDOM_VIDEO){
            getShortVideoRandomVideo(type,ERROR_RANDOM_VIDEO,StringUtil.getString(0,values));
        }
    }

    private void getShortVideoRandomVideo(int type,int errorType,String videoId){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getShortVideoRandomVideo(videoId), new RxSubscriber<HttpResult<List<ShortVideoInfo>>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,type);
            }

            @Override
            protected void _onNext(HttpResult<List<ShortVideoInfo>> data) {

                // Success needs server code 0 and a non-empty list; a zero code with an empty list
                // still reports ERROR_RANDOM_VIDEO.
                if(data.getCode()==0 && ListUtil.isNotEmpty(data.getData())){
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
            protected int _onResultCode(HttpResult<List<ShortVideoInfo>> data) {
                return data.getCode();
            }
        });
    }

}
