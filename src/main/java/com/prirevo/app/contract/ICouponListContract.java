/*
 * Pairs a view and presenter for coupon lists, with request parameters carried by
 * CouponListPresenter.ApiParams; the view learns of data or failure through an int type.
 */
package com.prirevo.app.contract;

import com.prirevo.app.contract2.CouponListPresenter;
import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface ICouponListContract<T> {

	interface IView<T> extends IMvpView {

		void getDataSuccess(T data, int type);

		void onError(int type);
	}

	/**
	 * Every callback does nothing, and getMvpController returns null.
	 */
	IView emptyView = new IView() {

		@Override
		public void getDataSuccess(Object data, int type) {

		}

		@Override
		public void onError(int type) {

		}

		@Override
		public MvpController getMvpController() {
			return null;
		}
	};

	interface IPresenter extends ILifeCircle {

		void getData(int type, CouponListPresenter.ApiParams apiParams);

	}

}
