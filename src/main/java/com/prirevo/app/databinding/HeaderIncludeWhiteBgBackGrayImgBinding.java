/*
 * Gives a typed handle for the header_include_white_bg_back_gray_img layout and the static ways to
 * obtain one. It declares no view fields, so callers reach the layout only through the root view
 * the base class keeps. Each inflate overload ends in inflateInternal with this layout id and
 * fills in DataBindingUtil's default component where none is passed. bind attaches to a tree that
 * was already inflated from the same layout.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

/**
 * Base binding for the header_include_white_bg_back_gray_img layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class HeaderIncludeWhiteBgBackGrayImgBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected HeaderIncludeWhiteBgBackGrayImgBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the root and the observed-field count reach the base class, because no child views are
    // exposed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeaderIncludeWhiteBgBackGrayImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. With false, a non-null root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderIncludeWhiteBgBackGrayImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with this layout id, and the result is cast to this type.
    return ViewDataBinding.<HeaderIncludeWhiteBgBackGrayImgBinding>inflateInternal(inflater, R.layout.header_include_white_bg_back_gray_img, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderIncludeWhiteBgBackGrayImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and has no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderIncludeWhiteBgBackGrayImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderIncludeWhiteBgBackGrayImgBinding>inflateInternal(inflater, R.layout.header_include_white_bg_back_gray_img, null, false, component);
  }

  public static HeaderIncludeWhiteBgBackGrayImgBinding bind(@NonNull View view) {
    // Uses the default component, and the view must be the root inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderIncludeWhiteBgBackGrayImgBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from header_include_white_bg_back_gray_img.
    return (HeaderIncludeWhiteBgBackGrayImgBinding)bind(component, view, R.layout.header_include_white_bg_back_gray_img);
  }
}
