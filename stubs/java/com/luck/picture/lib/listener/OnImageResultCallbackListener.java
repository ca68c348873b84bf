// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served 2.7.3 lacks the 2.5-2.6 API and the custom listener the app uses):
// the chosen media, or a cancel.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnImageResultCallbackListener<T> {
    void onImageResult(List<T> result);

    void onImageCancel();
}
