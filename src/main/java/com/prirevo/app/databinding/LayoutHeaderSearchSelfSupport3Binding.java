/*
 * Binding for layout_header_search_self_support3, which exposes no id-carrying views, so the class
 * adds no fields and only carries the root. The static inflate and bind factories pass the layout
 * id to ViewDataBinding, which inflates or finds the tree and returns the concrete subclass. The
 * overloads without a component argument forward to the component-taking ones with
 * DataBindingUtil.getDefaultComponent(). A caller can still reach the layout's views through
 * getRoot() and standard view lookups.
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
 * Base binding for the layout_header_search_self_support3 layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class LayoutHeaderSearchSelfSupport3Binding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected LayoutHeaderSearchSelfSupport3Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the base state is set up; with no view fields, _localFieldCount is the sole value that
    // matters.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates with the default component; the view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static LayoutHeaderSearchSelfSupport3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeaderSearchSelfSupport3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderSearchSelfSupport3Binding>inflateInternal(inflater, R.layout.layout_header_search_self_support3, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeaderSearchSelfSupport3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds the returned root view to a container.
   */
  @Deprecated
  @NonNull
  public static LayoutHeaderSearchSelfSupport3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderSearchSelfSupport3Binding>inflateInternal(inflater, R.layout.layout_header_search_self_support3, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static LayoutHeaderSearchSelfSupport3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeaderSearchSelfSupport3Binding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from layout_header_search_self_support3.
    return (LayoutHeaderSearchSelfSupport3Binding)bind(component, view, R.layout.layout_header_search_self_support3);
  }
}
