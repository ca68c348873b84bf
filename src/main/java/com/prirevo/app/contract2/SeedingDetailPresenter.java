/*
 * Drives a detail page for one seeding entry: getData picks one of five GoodsApiService calls by
 * TYPE_ code and takes that call's arguments by position from ids. Each call subscribes through
 * RxManager.doSubscribe with an RxSubscriber over an HttpResult envelope and registers its
 * Disposable with addDisposables under its apiType. On success the view's getDataSuccess receives
 * either the envelope's data or, for share and delete, the whole HttpResult, tagged with apiType.
 * Otherwise onError receives the negated code. Only result code 0 counts as success.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.model.SeedingDetailBean;
import com.prirevo.app.bean.model.SeedingListBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.IAppStringContract.IPresenter;
import com.prirevo.app.contract.IAppStringContract.IView;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SeedingDetailPresenter extends BaseMvpPresenter<IView> implements IPresenter {

    /**
     * 秘笈详情
     */
    public final static int TYPE_SEEDING_DETAIL = 1;
    /**
     * ERROR_ codes are negations of TYPE_ codes, e.g. 3 for commenting pairs with -3 for its
     * failure.
     */
    public final static int ERROR_SEEDING_DETAIL = -1;

    /**
     * 相关推荐
     */
    public final static int TYPE_SEEDING_RECOMMEND = 2;
    public final static int ERROR_SEEDING_RECOMMEND = -2;

    /**
     * 评论秘笈
     */
    public final static int TYPE_SEEDING_COMMENT = 3;
    public final static int ERROR_SEEDING_COMMENT = -3;

    /**
     * 分享秘笈
     */
    public final static int TYPE_SEEDING_SHARE = 4;
    public final static int ERROR_SEEDING_SHARE = -4;

    /**
     * 删除评论
     */
    public final static int TYPE_SEEDING_DELETE_COMMENT = 5;
    public final static int ERROR_SEEDING_DELETE_COMMENT = -5;


    public SeedingDetailPresenter(IView view) {
        super(view);
    }

    @Override
    protected IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getData(int apiType, String... ids) {
        // Each case reads its arguments by position: detail and share take the entry id at ids[0],
        // comment takes a JSON string at ids[0], delete takes a comment id at ids[0], and
        // recommend takes the entry id, page and page size at ids[0], ids[1] and ids[2].
        switch (apiType) {
            case TYPE_SEEDING_DETAIL:
                //秘笈详情
                getSeedingDetail(apiType, ERROR_SEEDING_DETAIL, StringUtil.getString(0, ids));
                break;
            case TYPE_SEEDING_RECOMMEND:
                //相关推荐
                getSeedingRecommendList(apiType, ERROR_SEEDING_RECOMMEND, StringUtil.getString(0, ids), StringUtil.getString(1, ids), StringUtil.getString(2, ids));
                break;
            case TYPE_SEEDING_COMMENT:
                //评论秘笈
                commentSeeding(apiType, ERROR_SEEDING_COMMENT, StringUtil.getString(0, ids));
                break;
            case TYPE_SEEDING_SHARE:
                //分享秘笈
                shareSeeding(apiType, ERROR_SEEDING_SHARE, StringUtil.getString(0, ids));
                break;
            case TYPE_SEEDING_DELETE_COMMENT:
                //删除评论
                deleteCommentSeeding(apiType, ERROR_SEEDING_DELETE_COMMENT, StringUtil.getString(0, ids));
                break;
            default:
                // Unmatched types start no request and call nothing on the view.
                break;
        }
    }

    //秘笈详情
    private void getSeedingDetail(final int apiType, final int errorType, String seedingId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).getSeedingDetail(seedingId), new RxSubscriber<HttpResult<SeedingDetailBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<SeedingDetailBean> result) {
                // Reports the envelope's own code to RxSubscriber; _onNext still checks for 0
                // itself before treating the result as success.
                return result.getCode();
            }

            @Override
            protected void _onNext(HttpResult<SeedingDetailBean> result) {
                // Success needs both code 0 and a non-null payload. Anything else, including code
                // 0 with null data, goes through the same _onError used for transport failures and
                // reaches the view as ERROR_SEEDING_DETAIL.
                if (result.getCode() == 0 && result.getData() != null) {
                    getView().getDataSuccess(result.getData(), apiType);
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

    //相关推荐
    private void getSeedingRecommendList(final int apiType, final int errorType, String seedingId, String page, String pageSize) {
        // page and pageSize pass through unchanged as strings from ids[1] and ids[2]; on success
        // the view gets the SeedingListBean itself, not a list.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).getSeedingRecommendList(seedingId, page, pageSize), new RxSubscriber<HttpResult<SeedingListBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<SeedingListBean> result) {
                return result.getCode();
            }

            @Override
            protected void _onNext(HttpResult<SeedingListBean> result) {
                if (result.getCode() == 0 && result.getData() != null) {
                    getView().getDataSuccess(result.getData(), apiType);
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

    //评论秘笈
    private void commentSeeding(final int apiType, final int errorType, String jsonStr) {
        // The JSON text from ids[0] is sent as-is as the request body with a UTF-8 JSON media
        // type; it is neither built nor checked here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // The HttpResult is raw here, so its data is untyped and the view receives whatever object
        // the envelope holds.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).commentSeeding(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }

            @Override
            protected void _onNext(HttpResult result) {
                // Like the detail fetch, a comment result counts as success only with code 0 and
                // non-null data.
                if (result.getCode() == 0 && result.getData() != null) {
                    getView().getDataSuccess(result.getData(), apiType);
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

    //分享秘笈
    private void shareSeeding(final int apiType, final int errorType, String seedingId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).shareSeeding(seedingId), new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<String> result) {
                return result.getCode();
            }

            @Override
            protected void _onNext(HttpResult<String> result) {
                // Only the code is checked, and the whole HttpResult rather than its String data
                // goes to the view, so code 0 with null data still counts as success.
                if (result.getCode() == 0) {
                    getView().getDataSuccess(result, apiType);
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

    //删除评论
    private void deleteCommentSeeding(final int apiType, final int errorType, String commentId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).deleteCommentSeeding(commentId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                // Returns a fixed 0 rather than result.getCode() as the other subscribers here do;
                // _onNext still rejects any code other than 0.
                return 0;
            }

            @Override
            protected void _onNext(HttpResult result) {
                if (result.getCode() == 0) {
                    // The whole envelope is forwarded, so the view gets the HttpResult rather than
                    // its data.
                    getView().getDataSuccess(result, apiType);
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
