/*
 * Keeps a page's presenters in insertion order and passes each host lifecycle callback to all of
 * them. Hosts call savePresenter first, then call the lifecycle methods in the order Android
 * delivers them. Every loop runs over a copy of the set. onDestroy empties the set, so the
 * controller can be reused or dropped afterwards.
 */
package com.calrolix.lib.base;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 持有一个 View 的所有 Presenter，把宿主的生命周期转发给它们，销毁时释放它们
 */
public class MvpController {

    /**
     * A presenter saved twice is held once, so it gets each callback only once.
     */
    private Set<ILifeCircle> lifeCircles = new LinkedHashSet<>();

    public MvpController() {
    }

    /**
     * A null presenter is ignored rather than added.
     */
    public void savePresenter(ILifeCircle lifeCircle) {
        if (lifeCircle != null) {
            lifeCircles.add(lifeCircle);
        }
    }

    /**
     * savedInstanceState is passed through as-is and may be null; only intent and arguments are
     * defaulted.
     */
    public void onCreate(Bundle savedInstanceState, Intent intent, Bundle arguments) {
        for (ILifeCircle lifeCircle : snapshot()) {
            // Presenters get an empty Intent and Bundle rather than null. The variables are
            // reassigned, so every presenter sees the same replacement object, and nothing is
            // created when there are no presenters.
            if (intent == null) {
                intent = new Intent();
            }
            if (arguments == null) {
                arguments = new Bundle();
            }
            lifeCircle.onCreate(savedInstanceState, intent, arguments);
        }
    }

    public void onResume() {
        for (ILifeCircle lifeCircle : snapshot()) {
            lifeCircle.onResume();
        }
    }

    /**
     * Unlike onCreate, a null intent is passed on unchanged.
     */
    public void onNewIntent(Intent intent) {
        for (ILifeCircle lifeCircle : snapshot()) {
            lifeCircle.onNewIntent(intent);
        }
    }

    public void onRestart() {
        for (ILifeCircle lifeCircle : snapshot()) {
            lifeCircle.onRestart();
        }
    }

    public void onStop() {
        for (ILifeCircle lifeCircle : snapshot()) {
            lifeCircle.onStop();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ILifeCircle lifeCircle : snapshot()) {
            lifeCircle.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Destroys every held presenter and then lets go of them, so a second call does nothing.
     */
    public void onDestroy() {
        // The copy is taken before clearing, so every presenter held at this moment is still
        // destroyed.
        List<ILifeCircle> held = snapshot();
        lifeCircles.clear();
        for (ILifeCircle lifeCircle : held) {
            lifeCircle.onDestroy();
        }
    }

    /**
     * A copy, so a presenter created inside a callback does not break the iteration.
     */
    private List<ILifeCircle> snapshot() {
        return new ArrayList<>(lifeCircles);
    }
}
