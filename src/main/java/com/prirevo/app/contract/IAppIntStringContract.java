/*
 * Defines an MVP contract in which an extra int travels with each request and its result. The
 * presenter's getData takes a request code, that int and string arguments. The view's
 * getDataSuccess receives the int before the payload and the request code. emptyView is a no-op
 * implementation.
 */
package com.prirevo.app.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IAppIntStringContract<T> {

    /**
     * view层
     *
     * @param <T>
     */
    interface IView<T> extends IMvpView {
        /**
         * Unlike the other contracts, the extra int comes first here, ahead of the payload.
         */
        void getDataSuccess(int i, T t, int requestCode);

        void onError(int requestCode);
    }

    /**
     * Presenter层
     */
    interface IPresenter extends ILifeCircle {
        /**
         * The int is passed separately from the variable string arguments.
         */
        void getData(int requestCode, int i, String... args);
    }

    IView emptyView = new IView() {
        @Override
        public void getDataSuccess(int i, Object o, int requestCode) {

        }

        @Override
        public void onError(int requestCode) {

        }

        @Override
        public MvpController getMvpController() {
            // Returns null; the no-op view has no controller.
            return null;
        }
    };
}
