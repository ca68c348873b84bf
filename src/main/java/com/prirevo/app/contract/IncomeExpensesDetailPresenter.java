/*
 * Loads a wallet log page from MineApiService and reports it to a string-contract view. getData
 * maps TYPE_GET_WALLET_LOG_LIST to getWalletLog with positional page and page-size strings. The
 * subscriber then delivers the IncomeExpensesBean data or reports ERROR_GET_WALLET_LOG_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MineApiService;
import com.prirevo.app.bean.IncomeExpensesBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

/**
 * 余额收支
 */
public class IncomeExpensesDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView>
		implements IAppStringContract.IPresenter {

	public static final int TYPE_GET_WALLET_LOG_LIST = 0x01;
	public static final int ERROR_GET_WALLET_LOG_LIST = -0x01;

	public IncomeExpensesDetailPresenter(IAppStringContract.IView mainView) {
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

		// Arguments are read by index: 0 is the page and 1 is the page size. Any other type falls
		// to default and does nothing.
		switch (type) {
			case TYPE_GET_WALLET_LOG_LIST:
				getWalletLog(StringUtil.getString(0, s), StringUtil.getString(1, s));
				break;
			default:
				break;
		}

	}

	private void getWalletLog(String page, String pageSize) {
		RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
				.getWalletLog(page, pageSize), new RxSubscriber<IncomeExpensesBean>(true) {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				// Adds the subscription straight to mDisposables instead of going through
				// addDisposables with a type.
				mDisposables.add(d);
			}

			@Override
			protected void _onNext(IncomeExpensesBean value) {
				// The bean carries its own code rather than being wrapped in HttpResult, and a
				// null data or a nonzero code routes to _onError.
				if (value.getData() == null || value.getCode() != 0) {
					_onError();
				} else {
					// Success is tagged with the constant, since getWalletLog receives no type
					// argument.
					getView().getDataSuccess(value.getData(), TYPE_GET_WALLET_LOG_LIST);
				}
			}

			@Override
			protected void _onError() {
				getView().onError(ERROR_GET_WALLET_LOG_LIST);
			}

			@Override
			protected int _onResultCode(IncomeExpensesBean value) {
				return value.getCode();
			}

		});
	}

}
