/*
 * Gives typed access to three AppCompatImageViews of include_layout_handbag_month_icon_item. The
 * static inflate and bind factories pass the layout id to ViewDataBinding, which inflates or finds
 * the tree and returns the concrete subclass. That subclass casts its mapped slots into these
 * fields through the protected constructor. The overloads without a component argument forward to
 * the component-taking ones with DataBindingUtil.getDefaultComponent(), so all of them end in
 * inflateInternal or bind with the same id.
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

/**
 * Base binding for the include_layout_handbag_month_icon_item layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class IncludeLayoutHandbagMonthIconItemBinding extends ViewDataBinding {
  /**
   * Read from mapped slot 2.
   */
  @NonNull
  public final AppCompatImageView icMonthSelect168;

  /**
   * Read from mapped slot 3.
   */
  @NonNull
  public final AppCompatImageView icMonthSelect268;

  /**
   * Read from mapped slot 1; it comes last among the fields because the names sort as text, where
   * the character 6 follows 1 and 2.
   */
  @NonNull
  public final AppCompatImageView icMonthSelect68;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected IncludeLayoutHandbagMonthIconItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icMonthSelect168,
      AppCompatImageView icMonthSelect268, AppCompatImageView icMonthSelect68) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icMonthSelect168 = icMonthSelect168;
    this.icMonthSelect268 = icMonthSelect268;
    this.icMonthSelect68 = icMonthSelect68;
  }

  /**
   * Inflates with the default component; the view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static IncludeLayoutHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutHandbagMonthIconItemBinding>inflateInternal(inflater, R.layout.include_layout_handbag_month_icon_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @Deprecated
  @NonNull
  public static IncludeLayoutHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutHandbagMonthIconItemBinding>inflateInternal(inflater, R.layout.include_layout_handbag_month_icon_item, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static IncludeLayoutHandbagMonthIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutHandbagMonthIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from include_layout_handbag_month_icon_item.
    return (IncludeLayoutHandbagMonthIconItemBinding)bind(component, view, R.layout.include_layout_handbag_month_icon_item);
  }
}
