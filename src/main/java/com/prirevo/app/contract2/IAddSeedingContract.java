/*
 * Declares the view and presenter contract for a screen that loads data and uploads images. It
 * also provides a shared no-op view whose callbacks do nothing and whose getMvpController returns
 * null.
 */
package com.prirevo.app.contract2;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IAddSeedingContract<T> {

    /**
     * Every callback here is empty, so any result, upload outcome or error delivered to this view
     * is dropped.
     */
    IView emptyView = new IView() {

        @Override
        public void getDataSuccess(Object data, int apiType) {

        }

        @Override
        public void uploadImageSuccess(int templateType, String imageUrl) {

        }

        @Override
        public void uploadImageError(int templateType) {

        }

        @Override
        public void onError(int apiType) {

        }

        @Override
        public MvpController getMvpController() {
            return null;
        }

    };

    /**
     * The upload callbacks take a template type instead of an apiType, which lets a view match an
     * image result to its template.
     */
    interface IView<T> extends IMvpView {
        public void getDataSuccess(T data, int apiType);

        void uploadImageSuccess(int templateType, String imageUrl);

        void uploadImageError(int templateType);

        public void onError(int apiType);
    }

    interface IPresenter extends ILifeCircle {
        public void getData(int apiType, String... params);

        void uploadImage(int prdPicTemplateType, String imageFilePath);
    }
}
