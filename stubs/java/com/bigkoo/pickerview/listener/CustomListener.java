// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served):
// binds the app's own layout (title bar, buttons) of a picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
