package com.calrolix.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calrolix.lib.base.activity.LifeCircleMvpActivity;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A presenter registers with its view's MvpController and is released when the controller (or the
 * activity carrying it) is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MvpControllerTest {

    interface ITestView extends IMvpView {
    }

    static final ITestView EMPTY_VIEW = new ITestView() {
        @Override
        public MvpController getMvpController() {
            return null;
        }
    };

    static class TestPresenter extends BaseMvpPresenter<ITestView> {
        int destroyCount;
        int resumeCount;

        TestPresenter(IMvpView view) {
            super(view);
        }

        @Override
        protected ITestView getEmptyView() {
            return EMPTY_VIEW;
        }

        @Override
        public void onResume() {
            resumeCount++;
        }

        @Override
        public void onDestroy() {
            destroyCount++;
            super.onDestroy();
        }

        ITestView view() {
            return getView();
        }

        void track(Disposable disposable) {
            mDisposables.add(disposable);
        }
    }

    public static class TestActivity extends LifeCircleMvpActivity implements ITestView {
        TestPresenter presenter = new TestPresenter(this);
    }

    @Test
    public void onDestroyReleasesEveryPresenterOnceAndDisposesTheirWork() {
        final MvpController controller = new MvpController();
        ITestView view = new ITestView() {
            @Override
            public MvpController getMvpController() {
                return controller;
            }
        };
        TestPresenter first = new TestPresenter(view);
        TestPresenter second = new TestPresenter(view);
        // Saved again by hand, as SplashActivity does: still released only once.
        controller.savePresenter(first);
        Disposable work = Disposables.empty();
        first.track(work);
        assertSame(view, first.view());

        controller.onDestroy();
        controller.onDestroy();

        assertEquals(1, first.destroyCount);
        assertEquals(1, second.destroyCount);
        assertTrue(work.isDisposed());
        assertSame(EMPTY_VIEW, first.view());
        assertSame(EMPTY_VIEW, second.view());
    }

    @Test
    public void activityLifeCycleReachesItsPresenters() {
        ActivityController<TestActivity> activityController = Robolectric.buildActivity(TestActivity.class).setup();
        TestPresenter presenter = activityController.get().presenter;
        assertEquals(1, presenter.resumeCount);

        activityController.pause().stop().destroy();

        assertEquals(1, presenter.destroyCount);
        assertSame(EMPTY_VIEW, presenter.view());
    }
}
