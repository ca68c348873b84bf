/*
 * Declares the typed handle for the include_layout_empty_data_list_appbar layout, exposing its
 * empty-list container and tip text view, plus the static ways to obtain it. Every inflate
 * overload ends in inflateInternal with this layout's id, and bind wraps a view already inflated
 * from it; the overloads without a component use DataBindingUtil's default. The subclass passes
 * both views into the constructor in field order.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

/**
 * Base binding for the include_layout_empty_data_list_appbar layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class IncludeLayoutEmptyDataListAppbarBinding extends ViewDataBinding {
  /**
   * Container found by the llEmptyList id; this binding never changes its visibility.
   */
  @NonNull
  public final LinearLayout llEmptyList;

  /**
   * Tip text view found by the tvDataEmptyTip id; this binding never sets its text.
   */
  @NonNull
  public final TextView tvDataEmptyTip;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected IncludeLayoutEmptyDataListAppbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmptyList, TextView tvDataEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyList = llEmptyList;
    this.tvDataEmptyTip = tvDataEmptyTip;
  }

  /**
   * With attachToRoot true the tree is added to root at once; otherwise root only lends layout
   * params to the new tree's root.
   */
  @NonNull
  public static IncludeLayoutEmptyDataListAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutEmptyDataListAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutEmptyDataListAppbarBinding>inflateInternal(inflater, R.layout.include_layout_empty_data_list_appbar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutEmptyDataListAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutEmptyDataListAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree with no parent layout params.
    return ViewDataBinding.<IncludeLayoutEmptyDataListAppbarBinding>inflateInternal(inflater, R.layout.include_layout_empty_data_list_appbar, null, false, component);
  }

  public static IncludeLayoutEmptyDataListAppbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutEmptyDataListAppbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from include_layout_empty_data_list_appbar.
    return (IncludeLayoutEmptyDataListAppbarBinding)bind(component, view, R.layout.include_layout_empty_data_list_appbar);
  }
}
