// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served):
// receives the picked option indexes (one per wheel; -1 for an unused wheel).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
