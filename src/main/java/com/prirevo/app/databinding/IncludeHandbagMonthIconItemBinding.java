/*
 * Declares the typed handle for the include_handbag_month_icon_item layout, which exposes no views
 * or variables, only the root reached through getRoot. Every inflate overload ends in
 * inflateInternal with this layout's id, and bind wraps a view already inflated from it; overloads
 * without a component use DataBindingUtil's default. The subclass supplies no views to the
 * constructor.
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
 * Base binding for the include_handbag_month_icon_item layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class IncludeHandbagMonthIconItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected IncludeHandbagMonthIconItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Nothing else to store; the root is kept by ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the tree is added to root at once; otherwise root only lends layout
   * params to the new tree's root.
   */
  @NonNull
  public static IncludeHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads without a component.
   */
  @Deprecated
  @NonNull
  public static IncludeHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeHandbagMonthIconItemBinding>inflateInternal(inflater, R.layout.include_handbag_month_icon_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree with no parent layout params.
    return ViewDataBinding.<IncludeHandbagMonthIconItemBinding>inflateInternal(inflater, R.layout.include_handbag_month_icon_item, null, false, component);
  }

  public static IncludeHandbagMonthIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeHandbagMonthIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from include_handbag_month_icon_item.
    return (IncludeHandbagMonthIconItemBinding)bind(component, view, R.layout.include_handbag_month_icon_item);
  }
}
