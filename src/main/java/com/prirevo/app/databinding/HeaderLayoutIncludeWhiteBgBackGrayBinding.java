/*
 * Declares the typed handle for the header_layout_include_white_bg_back_gray layout, holding its
 * back container and title view, plus the static ways to obtain it. Each inflate overload ends in
 * inflateInternal with this layout's id, and bind wraps a view already inflated from it; overloads
 * without a component use DataBindingUtil's default. The subclass finds both views and passes them
 * into the constructor in field order.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

/**
 * Base binding for the header_layout_include_white_bg_back_gray layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class HeaderLayoutIncludeWhiteBgBackGrayBinding extends ViewDataBinding {
  /**
   * Frame found by the flHeaderBack id; this binding attaches no listener to it.
   */
  @NonNull
  public final FrameLayout flHeaderBack;

  /**
   * Title text view found by the tvHeaderTitle id.
   */
  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected HeaderLayoutIncludeWhiteBgBackGrayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flHeaderBack, TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeaderBack = flHeaderBack;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  /**
   * With attachToRoot true the tree is added to root at once; otherwise root only lends layout
   * params to the new tree's root.
   */
  @NonNull
  public static HeaderLayoutIncludeWhiteBgBackGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads without a component.
   */
  @Deprecated
  @NonNull
  public static HeaderLayoutIncludeWhiteBgBackGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderLayoutIncludeWhiteBgBackGrayBinding>inflateInternal(inflater, R.layout.header_layout_include_white_bg_back_gray, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderLayoutIncludeWhiteBgBackGrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderLayoutIncludeWhiteBgBackGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree with no parent layout params.
    return ViewDataBinding.<HeaderLayoutIncludeWhiteBgBackGrayBinding>inflateInternal(inflater, R.layout.header_layout_include_white_bg_back_gray, null, false, component);
  }

  public static HeaderLayoutIncludeWhiteBgBackGrayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderLayoutIncludeWhiteBgBackGrayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from header_layout_include_white_bg_back_gray.
    return (HeaderLayoutIncludeWhiteBgBackGrayBinding)bind(component, view, R.layout.header_layout_include_white_bg_back_gray);
  }
}
