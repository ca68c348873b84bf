/*
 * Pairs a view and presenter for bank-binding requests: getData takes an int request type with a
 * BindBankParam, and the view gets data or an error, each tagged with an int type.
 */
package com.prirevo.app.contract;

import com.prirevo.app.bean.BindBankParam;
import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IBindBankContract<T> {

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

		void getData(int type, BindBankParam bankParam);

	}

}
