/*
 * Base fragment that owns an MvpController and relays create, resume, stop, activity-result and
 * destroy callbacks to it, each after super. The Intent given to presenters on create is the host
 * activity's, and the Bundle is the fragment's arguments.
 */
package com.calrolix.lib.base.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

/**
 * 持有 MvpController，把 Fragment 的生命周期转发给本页面的所有 Presenter
 */
public class LifeCircleMvpFragment extends Fragment implements IMvpView {

    /**
     * Created with the fragment, so presenters built in field initialisers of subclasses can
     * already register with it.
     */
    private MvpController mvpController = new MvpController();

    @Override
    public MvpController getMvpController() {
        return mvpController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null while the fragment has no host activity; the controller then passes presenters an
        // empty Intent.
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        MvpController controller = getMvpController();
        if (controller != null) {
            // getArguments is null when none were set, and the controller replaces it with an
            // empty Bundle.
            controller.onCreate(savedInstanceState, intent, getArguments());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MvpController controller = getMvpController();
        if (controller != null) {
            controller.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MvpController controller = getMvpController();
        if (controller != null) {
            controller.onStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MvpController controller = getMvpController();
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MvpController controller = getMvpController();
        if (controller != null) {
            controller.onDestroy();
        }
    }
}
