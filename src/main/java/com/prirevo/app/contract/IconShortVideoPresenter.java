/*
 * Fetches a short-video list from AlApiService and reports it to a string-contract view. getData
 * dispatches on the request type and reads positional string arguments. searchVideoList then
 * subscribes, and its subscriber either delivers the ShortVideoBean with the request type or
 * reports the paired negative error type.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.ShortVideoBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class IconShortVideoPresenter extends BaseMvpPresenter<IAppStringContract.IView>
		implements IAppStringContract.IPresenter {

	/**
	 * The request type is echoed back on success, and failure is reported as
	 * ERROR_SEARCH_SHORT_VIDEO (-2).
	 */
	public static final int TYPE_SEARCH_SHORT_VIDEO = 2;
	public static final int ERROR_SEARCH_SHORT_VIDEO = -2;

	public IconShortVideoPresenter(IAppStringContract.IView mainView) {
		super(mainView);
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
	public void getData(int type, String... s) {
		// Only TYPE_SEARCH_SHORT_VIDEO is handled, and any other type does nothing. Arguments are
		// read by index: 0 page, 1 limit, 2 platform, 3 shortVideoId.
		switch (type) {
			case TYPE_SEARCH_SHORT_VIDEO:
				searchVideoList(type, ERROR_SEARCH_SHORT_VIDEO, StringUtil.getString(0, s),
						StringUtil.getString(1, s), StringUtil.getString(2, s), StringUtil.getString(3, s));
				break;
		}

	}

	private void searchVideoList(final int type, final int errorType, String page, String limit, String platform, String shortVideoId) {

		RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
				.searchVideoList(platform, page, limit, "2", shortVideoId), new RxSubscriber<HttpResult<ShortVideoBean>>(true) {

			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				// Registers the subscription with the base presenter, together with the request
				// type.
				addDisposables(d, type);
			}

			@Override
			protected void _onNext(HttpResult<ShortVideoBean> value) {
				// When AliUtil.isHideData4AppReview() is true, the response is dropped and
				// reported as an error, even if it succeeded.
				if (AliUtil.isHideData4AppReview()) {
					_onError();
					return;
				}
				// A null payload or any nonzero code counts as failure.
				if (value.getData() == null || value.getCode() != 0) {
					_onError();
				} else {
					getView().getDataSuccess(value.getData(), type);
				}
			}

			@Override
			protected void _onError() {
				getView().onError(errorType);
			}

			@Override
			protected int _onResultCode(HttpResult<ShortVideoBean> value) {
				return value.getCode();
			}
		});
	}

}
