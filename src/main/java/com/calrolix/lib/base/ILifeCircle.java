/*
 * Contract for an object that gets host lifecycle callbacks by name and is bound to a view through
 * attachView.
 */
package com.calrolix.lib.base;

import android.content.Intent;
import android.os.Bundle;

public interface ILifeCircle {
    void onCreate(Bundle savedInstanceState, Intent startIntent, Bundle arguments);

    void onResume();

    void onDestroy();

    void attachView(IMvpView view);

    void onNewIntent(Intent intent);

    void onRestart();

    void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
