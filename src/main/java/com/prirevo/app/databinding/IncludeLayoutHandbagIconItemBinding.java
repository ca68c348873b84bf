/*
 * Gives typed access to the five id-carrying views of include_layout_handbag_icon_item: one
 * ConstraintLayout and four AppCompatImageViews. The static inflate and bind factories pass the
 * layout id to ViewDataBinding, which builds or finds the tree and returns the concrete subclass.
 * That subclass casts its mapped slots into these fields through the protected constructor. The
 * overloads without a component argument forward to their component-taking twins with
 * DataBindingUtil.getDefaultComponent(), so every path uses the same layout id.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

/**
 * Base binding for the include_layout_handbag_icon_item layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class IncludeLayoutHandbagIconItemBinding extends ViewDataBinding {
  /**
   * Container with id clIconItem, read from mapped slot 1; this is not the root, which sits in
   * slot 0.
   */
  @NonNull
  public final ConstraintLayout clIconItem;

  /**
   * Read from mapped slot 5.
   */
  @NonNull
  public final AppCompatImageView iconHandbagBrand;

  /**
   * Read from mapped slot 4.
   */
  @NonNull
  public final AppCompatImageView iconHandbagMonth;

  /**
   * Read from mapped slot 3.
   */
  @NonNull
  public final AppCompatImageView iconHandbagVipZone;

  /**
   * Read from mapped slot 2, even though it is the last constructor argument.
   */
  @NonNull
  public final AppCompatImageView iconOpenHandbagVip;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected IncludeLayoutHandbagIconItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clIconItem, AppCompatImageView iconHandbagBrand,
      AppCompatImageView iconHandbagMonth, AppCompatImageView iconHandbagVipZone,
      AppCompatImageView iconOpenHandbagVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clIconItem = clIconItem;
    this.iconHandbagBrand = iconHandbagBrand;
    this.iconHandbagMonth = iconHandbagMonth;
    this.iconHandbagVipZone = iconHandbagVipZone;
    this.iconOpenHandbagVip = iconOpenHandbagVip;
  }

  /**
   * Inflates with the default component; the view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static IncludeLayoutHandbagIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutHandbagIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutHandbagIconItemBinding>inflateInternal(inflater, R.layout.include_layout_handbag_icon_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutHandbagIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the returned root view to a
   * container.
   */
  @Deprecated
  @NonNull
  public static IncludeLayoutHandbagIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutHandbagIconItemBinding>inflateInternal(inflater, R.layout.include_layout_handbag_icon_item, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static IncludeLayoutHandbagIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutHandbagIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from include_layout_handbag_icon_item.
    return (IncludeLayoutHandbagIconItemBinding)bind(component, view, R.layout.include_layout_handbag_icon_item);
  }
}
