/*
 * Defines the MVP contract for a screen that both loads data and uploads images. The presenter's
 * getData takes a request code and string arguments. Its uploadImage takes a request code and a
 * list of photo beans. The view gets results or errors keyed by request code, with separate
 * callbacks for upload success (with a path) and upload failure. emptyView implements every view
 * method as a no-op.
 */
package com.prirevo.app.contract;

import com.prirevo.app.bean.EvaluateAddPhotoBean;
import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

import java.util.List;

public interface IAddEvaluateContract<T> {

    /**
     * view层
     *
     * @param <T>
     */
    interface IView<T> extends IMvpView {
        void getDataSuccess(T t, int requestCode);

        void onError(int requestCode);

        void uploadImageError(int requestCode);

        /**
         * The upload result carries a single path string together with the request code.
         */
        void uploadImageSuccess(int requestCode, String path);
    }

    /**
     * Presenter层
     */
    interface IPresenter extends ILifeCircle {
        void getData(int requestCode, String... args);

        void uploadImage(int requestCode, List<EvaluateAddPhotoBean> imagesList);
    }

    /**
     * Declared with the raw IView type, so getDataSuccess receives an Object. Every callback
     * ignores its arguments.
     */
    IView emptyView = new IView() {
        @Override
        public void getDataSuccess(Object o, int requestCode) {

        }

        @Override
        public void onError(int requestCode) {

        }

        @Override
        public void uploadImageError(int requestCode) {

        }

        @Override
        public void uploadImageSuccess(int requestCode, String path) {

        }

        @Override
        public MvpController getMvpController() {
            // Returns null, so code using this view gets no controller.
            return null;
        }
    };
}
