/*
 * Holds the view only weakly so the presenter does not keep it alive. On construction it attaches
 * the view and registers itself with the view's MvpController when one exists. getView falls back
 * to the subclass's getEmptyView once the reference is cleared or the view has been collected, so
 * callers never get null from it unless getEmptyView returns null.
 */
package com.calrolix.lib.base.presenter;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

import java.lang.ref.WeakReference;

public abstract class LifeCircleMvpPresenter<T> implements ILifeCircle {

    protected WeakReference<T> weakReference;

    public LifeCircleMvpPresenter(IMvpView iMvpView) {
        attachView(iMvpView);
        MvpController controller = iMvpView.getMvpController();
        if (controller != null) {
            controller.savePresenter(this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(IMvpView view) {
        // A new reference is made only when none exists or it points to a different view;
        // attaching the same view again does nothing.
        if (weakReference == null) {
            weakReference = new WeakReference<>((T) view);
        } else {
            if (weakReference.get() != view) {
                weakReference = new WeakReference<>((T) view);
            }
        }
    }

    @Override
    public void onDestroy() {
        // After this, every getView call returns getEmptyView().
        weakReference = null;
    }

    /**
     * @return 当前View，已释放时返回空实现
     */
    protected T getView() {
        T view = null;
        if (weakReference != null) {
            view = weakReference.get();
        }
        return view != null ? view : getEmptyView();
    }

    protected abstract T getEmptyView();
}
