/*
 * Unlike its sibling contracts, the presenter here has searchPrdList, which takes only
 * SearchPrdListPresenter.ApiParams, and the view gets results tagged with a platform int or a bare
 * onError.
 */
package com.prirevo.app.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface ISearchPrdListContract<T> {

	interface IView<T> extends IMvpView {

		void getPrdListSuccess(T data, int platform);

		void onError();

	}

	IView emptyView = new IView() {

		@Override
		public void getPrdListSuccess(Object data, int platform) {

		}

		@Override
		public void onError() {

		}

		@Override
		public MvpController getMvpController() {
			return null;
		}
	};

	interface IPresenter extends ILifeCircle {

		void searchPrdList(SearchPrdListPresenter.ApiParams apiParams);

	}

}
