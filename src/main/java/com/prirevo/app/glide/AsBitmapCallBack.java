/*
 * Reports a decoded Bitmap on success, or a failure with no details.
 */
package com.prirevo.app.glide;

import android.graphics.Bitmap;

/** AsBitmap回调类. */
public interface AsBitmapCallBack {
  void onLoadSuccess(Bitmap resource);

  void onLoadError();
}
