/*
 * Pairs a view and presenter for LiveRoomPrePresenter requests, which take a request type plus
 * that presenter's ApiParams. The view has data and error callbacks plus shelvesPrdSuccess.
 */
package com.prirevo.app.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface ILiveRoomPreContract<T> {

	interface IView<T> extends IMvpView {

		void getDataSuccess(T data, int type);

		void onError(int type);

		/**
		 * Reports success with the request type and a long liveRecordId, not a data object; the
		 * empty view below ignores it too.
		 */
		void shelvesPrdSuccess(int type, long liveRecordId);
	}

	IView emptyView = new IView() {

		@Override
		public void getDataSuccess(Object data, int type) {

		}

		@Override
		public void onError(int type) {

		}

		@Override
		public void shelvesPrdSuccess(int type, long liveRecordId) {

		}

		@Override
		public MvpController getMvpController() {
			return null;
		}
	};

	interface IPresenter extends ILifeCircle {

		void getData(int type, LiveRoomPrePresenter.ApiParams apiParams);

	}

}
