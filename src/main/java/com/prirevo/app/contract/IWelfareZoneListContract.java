/*
 * Pairs a view and presenter whose getData takes a request type plus
 * WelfareZonePresenter.ApiParams; replies reach the view as data or an int error type.
 */
package com.prirevo.app.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IWelfareZoneListContract<T> {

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

		void getData(int type, WelfareZonePresenter.ApiParams apiParams);

	}

}
