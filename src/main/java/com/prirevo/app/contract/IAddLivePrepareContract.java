/*
 * Defines the MVP contract for a live-preparation screen. The presenter's getData takes a request
 * code and an AddLivePreparePresenter.ApiParams object instead of strings. The view receives
 * either a result or an error keyed by the request code. emptyView is a no-op implementation.
 */
package com.prirevo.app.contract;

import com.prirevo.app.contract2.AddLivePreparePresenter;
import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IAddLivePrepareContract<T> {

    /**
     * view层
     *
     * @param <T>
     */
    interface IView<T> extends IMvpView {
        void getDataSuccess(T t, int requestCode);

        void onError(int requestCode);
    }

    /**
     * Presenter层
     */
    interface IPresenter extends ILifeCircle {
        /**
         * The request arguments arrive as one ApiParams object from the contract2 package.
         */
        void getData(int requestCode, AddLivePreparePresenter.ApiParams params);
    }

    IView emptyView = new IView() {
        @Override
        public void getDataSuccess(Object o, int requestCode) {

        }

        @Override
        public void onError(int requestCode) {

        }

        @Override
        public MvpController getMvpController() {
            // The no-op view returns null for its controller.
            return null;
        }
    };
}
