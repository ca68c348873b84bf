/*
 * Pairs a view and presenter for LivePutAwayPrdListPresenter requests, which take a request type
 * and that presenter's ApiParams. Besides the data and error callbacks, the view also has
 * shelvesPrdSuccess.
 */
package com.prirevo.app.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface ILivePrdListContract<T> {

	interface IView<T> extends IMvpView {

		void getDataSuccess(T data, int type);

		void onError(int type);

		/**
		 * Reports success with the request type, a long room number and a roomPriceId string
		 * instead of a data object.
		 */
		void shelvesPrdSuccess(int type, long roomNum, String roomPriceId);

	}

	IView emptyView = new IView() {

		@Override
		public void getDataSuccess(Object data, int type) {

		}

		@Override
		public void onError(int type) {

		}

		@Override
		public void shelvesPrdSuccess(int type, long roomNum, String roomPriceId) {

		}

		@Override
		public MvpController getMvpController() {
			return null;
		}
	};

	interface IPresenter extends ILifeCircle {

		void getData(int type, LivePutAwayPrdListPresenter.ApiParams apiParams);

	}

}
