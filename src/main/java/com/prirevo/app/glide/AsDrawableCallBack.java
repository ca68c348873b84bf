/*
 * Reports a loaded Drawable with a GIF flag, or the error Drawable on failure.
 */
package com.prirevo.app.glide;

import android.graphics.drawable.Drawable;

/** AsDrawable回调类. */
public interface AsDrawableCallBack {
  void onLoadSuccess(Drawable resource, boolean isGif);

  void onLoadError(Drawable errorDrawable);
}
