/*
 * Gives typed access to the search header in layout_header_search_self_support: an
 * XEditTextWithClear input and an AppCompatImageView. The static inflate and bind factories pass
 * the layout id to ViewDataBinding, which inflates or finds the tree and returns the concrete
 * subclass. That subclass fills the two fields through the protected constructor. The overloads
 * without a component argument forward to the component-taking ones with
 * DataBindingUtil.getDefaultComponent(), so every path uses the same layout id.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;
import com.prirevo.app.view.XEditTextWithClear;

/**
 * Base binding for the layout_header_search_self_support layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class LayoutHeaderSearchSelfSupportBinding extends ViewDataBinding {
  /**
   * The app's own XEditTextWithClear view type; the concrete subclass must cast its mapped slot to
   * exactly this class.
   */
  @NonNull
  public final XEditTextWithClear etItemSearch;

  /**
   * The view with id ivItemSearch; it comes second because constructor arguments follow
   * alphabetical field order.
   */
  @NonNull
  public final AppCompatImageView ivItemSearch;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected LayoutHeaderSearchSelfSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XEditTextWithClear etItemSearch, AppCompatImageView ivItemSearch) {
    // The base state must be built first; the fields are final and are assigned once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.etItemSearch = etItemSearch;
    this.ivItemSearch = ivItemSearch;
  }

  /**
   * Inflates with the default component; the view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static LayoutHeaderSearchSelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeaderSearchSelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderSearchSelfSupportBinding>inflateInternal(inflater, R.layout.layout_header_search_self_support, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeaderSearchSelfSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach; the caller must add the returned root view.
   */
  @Deprecated
  @NonNull
  public static LayoutHeaderSearchSelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderSearchSelfSupportBinding>inflateInternal(inflater, R.layout.layout_header_search_self_support, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static LayoutHeaderSearchSelfSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeaderSearchSelfSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from layout_header_search_self_support.
    return (LayoutHeaderSearchSelfSupportBinding)bind(component, view, R.layout.layout_header_search_self_support);
  }
}
