/*
 * Pairs a view and presenter for string-driven requests: getData takes an int request type plus
 * positional string arguments, and the view receives either data with a type or an error type.
 */
package com.prirevo.app.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IAppStringContract<T> {

	interface IView<T> extends IMvpView {

		void getDataSuccess(T data, int type);

		void onError(int type);
	}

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

		void getData(int type, String... arg);

	}

}
