/*
 * Declares the typed handle for the include_layout_empty_data_list layout, exposing its empty-list
 * container, plus the static ways to obtain it. Every inflate overload ends in inflateInternal
 * with this layout's id, and bind wraps a view already inflated from it; the overloads without a
 * component use DataBindingUtil's default. The subclass finds the container and passes it into the
 * constructor.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

/**
 * Base binding for the include_layout_empty_data_list layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class IncludeLayoutEmptyDataListBinding extends ViewDataBinding {
  /**
   * Container found by the llEmptyList id; this binding never changes its visibility.
   */
  @NonNull
  public final LinearLayout llEmptyList;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected IncludeLayoutEmptyDataListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmptyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyList = llEmptyList;
  }

  /**
   * With attachToRoot true the tree is added to root at once; otherwise root only lends layout
   * params to the new tree's root.
   */
  @NonNull
  public static IncludeLayoutEmptyDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads without a component.
   */
  @Deprecated
  @NonNull
  public static IncludeLayoutEmptyDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutEmptyDataListBinding>inflateInternal(inflater, R.layout.include_layout_empty_data_list, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutEmptyDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutEmptyDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree with no parent layout params.
    return ViewDataBinding.<IncludeLayoutEmptyDataListBinding>inflateInternal(inflater, R.layout.include_layout_empty_data_list, null, false, component);
  }

  public static IncludeLayoutEmptyDataListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutEmptyDataListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from include_layout_empty_data_list.
    return (IncludeLayoutEmptyDataListBinding)bind(component, view, R.layout.include_layout_empty_data_list);
  }
}
