/*
 * Base activity that owns an MvpController and relays its own lifecycle callbacks to it. Each
 * override runs super first and then the controller, so presenters see the activity already in
 * that state. Every relay re-reads getMvpController and skips a null result, so a subclass that
 * overrides the getter and returns null turns the relays off.
 */
package com.calrolix.lib.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

/**
 * 持有 MvpController，把 Activity 的生命周期转发给本页面的所有 Presenter
 */
public abstract class LifeCircleMvpActivity extends AppCompatActivity implements IMvpView {

    /**
     * Created with the activity, so presenters built in field initialisers of subclasses can
     * already register with it.
     */
    private MvpController mvpController = new MvpController();

    /**
     * The single controller presenters register with via savePresenter; the relays below read it
     * through this getter, not the field.
     */
    @Override
    public MvpController getMvpController() {
        return mvpController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch Intent and its extras; both can be null here, and the controller then
        // substitutes empty ones.
        Intent intent = getIntent();
        Bundle extras = intent == null ? null : intent.getExtras();
        MvpController controller = getMvpController();
        if (controller != null) {
            controller.onCreate(savedInstanceState, intent, extras);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MvpController controller = getMvpController();
        if (controller != null) {
            controller.onResume();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is passed as the parameter; this override does not call setIntent, so
        // getIntent still returns the launch intent.
        super.onNewIntent(intent);
        MvpController controller = getMvpController();
        if (controller != null) {
            controller.onNewIntent(intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MvpController controller = getMvpController();
        if (controller != null) {
            controller.onRestart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MvpController controller = getMvpController();
        if (controller != null) {
            controller.onStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MvpController controller = getMvpController();
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // super runs before the presenters are destroyed, the same order as the other relays.
        super.onDestroy();
        MvpController controller = getMvpController();
        if (controller != null) {
            controller.onDestroy();
        }
    }
}
