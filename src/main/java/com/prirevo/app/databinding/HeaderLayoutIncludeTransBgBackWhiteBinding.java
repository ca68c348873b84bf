/*
 * Declares the typed handle for the header_layout_include_trans_bg_back_white layout together with
 * the static ways to obtain it. Every inflate overload ends in inflateInternal with this layout's
 * id, and bind wraps an already inflated view of the same layout; the overloads that take no
 * component fill in DataBindingUtil's default one. The subclass passes the title view into the
 * constructor and handles rebinding.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

/**
 * Base binding for the header_layout_include_trans_bg_back_white layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class HeaderLayoutIncludeTransBgBackWhiteBinding extends ViewDataBinding {
  /**
   * Title text view of the header, found through its tvHeaderTitle id.
   */
  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected HeaderLayoutIncludeTransBgBackWhiteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeaderTitle = tvHeaderTitle;
  }

  /**
   * With attachToRoot true the inflated tree is added to root at once; otherwise root only
   * supplies layout params for the new tree's root view.
   */
  @NonNull
  public static HeaderLayoutIncludeTransBgBackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads without a component, which pass the default one.
   */
  @Deprecated
  @NonNull
  public static HeaderLayoutIncludeTransBgBackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderLayoutIncludeTransBgBackWhiteBinding>inflateInternal(inflater, R.layout.header_layout_include_trans_bg_back_white, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderLayoutIncludeTransBgBackWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderLayoutIncludeTransBgBackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree whose root gets no layout
    // params from any parent.
    return ViewDataBinding.<HeaderLayoutIncludeTransBgBackWhiteBinding>inflateInternal(inflater, R.layout.header_layout_include_trans_bg_back_white, null, false, component);
  }

  public static HeaderLayoutIncludeTransBgBackWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderLayoutIncludeTransBgBackWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from header_layout_include_trans_bg_back_white.
    return (HeaderLayoutIncludeTransBgBackWhiteBinding)bind(component, view, R.layout.header_layout_include_trans_bg_back_white);
  }
}
