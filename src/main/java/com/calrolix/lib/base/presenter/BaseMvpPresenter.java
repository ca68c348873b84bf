/*
 * Presenter base that tracks RxJava subscriptions and releases them when the presenter is
 * destroyed. Subclasses put Disposables either in the mDisposables list or under an integer key in
 * mDisposableMap through addDisposables. onDestroy first lets the parent drop its view reference,
 * then disposes and removes every list entry, then every map entry. The other lifecycle callbacks
 * are empty, so a subclass overrides only the ones it needs.
 */
package com.calrolix.lib.base.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseMvpPresenter<T extends IMvpView> extends LifeCircleMvpPresenter<T> {

    /**
     * Keyed subscriptions hold at most one Disposable per integer key, and a later one replaces
     * the earlier one.
     */
    protected HashMap<Integer, Disposable> mDisposableMap = new HashMap<Integer, Disposable>();

    protected List<Disposable> mDisposables = new ArrayList<>();

    public BaseMvpPresenter(IMvpView iMvpView) {
        super(iMvpView);
    }

    /**
     * A Disposable already stored under key is removed from the map but not disposed here, so only
     * the new one is released in onDestroy.
     */
    protected void addDisposables(Disposable disposable, int key) {
        Disposable disposableValue = mDisposableMap.get(key);
        if (disposableValue != null) {
            mDisposableMap.remove(key);
        }
        mDisposableMap.put(key, disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent, Bundle intentExtras) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Walks from the end; each pass disposes one entry and removes it, so the list ends empty.
        for (int index = mDisposables.size() - 1; index >= 0; index--) {
            Disposable disposable = mDisposables.get(index);
            LogUtils.d("BaseMvpPresenter", mDisposables.size() + " BaseMvpPresenter onDestroy mDisposable " + disposable);
            disposable.dispose();
            mDisposables.remove(disposable);
        }
        try {
            // Removing through the iterator keeps the map consistent during iteration. Null values
            // fail the instanceof check and stay in the map. If an exception is thrown, it is
            // printed and the entries not yet visited stay in the map.
            Iterator<Map.Entry<Integer, Disposable>> iterator = mDisposableMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Disposable> entry = iterator.next();
                Object disposable = entry.getValue();
                if (disposable instanceof Disposable) {
                    ((Disposable) disposable).dispose();
                    iterator.remove();
                    LogUtils.i("BaseMvpPresenter", "BaseMvpPresenter onDestroy mDisposable " + this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
