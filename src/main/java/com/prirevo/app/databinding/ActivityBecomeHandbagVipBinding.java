/*
 * Abstract base for the become-handbag-vip screen. It holds public final references to four image
 * views and the included header binding. Its static inflate and bind entry points all end in
 * ViewDataBinding calls against one layout id. The concrete subclass supplies the mapped views and
 * the change tracking.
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
 * Base binding for the activity_become_handbag_vip layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class ActivityBecomeHandbagVipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgBecomeHandbagVip;

  @NonNull
  public final AppCompatImageView imgBecomeHandbagVip01;

  @NonNull
  public final AppCompatImageView imgBecomeHandbagVip02;

  @NonNull
  public final AppCompatImageView imgBecomeHandbagVip03;

  /**
   * Nested binding for the included header; the header's own views are reached through it, not
   * through this class.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (1 here). Arguments follow the fields in alphabetical order.
   */
  protected ActivityBecomeHandbagVipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bgBecomeHandbagVip,
      AppCompatImageView imgBecomeHandbagVip01, AppCompatImageView imgBecomeHandbagVip02,
      AppCompatImageView imgBecomeHandbagVip03,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBecomeHandbagVip = bgBecomeHandbagVip;
    this.imgBecomeHandbagVip01 = imgBecomeHandbagVip01;
    this.imgBecomeHandbagVip02 = imgBecomeHandbagVip02;
    this.imgBecomeHandbagVip03 = imgBecomeHandbagVip03;
    this.includeHeader = includeHeader;
  }

  @NonNull
  public static ActivityBecomeHandbagVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers without a custom DataBindingComponent use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBecomeHandbagVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ActivityBecomeHandbagVipBinding>inflateInternal(inflater, R.layout.activity_become_handbag_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBecomeHandbagVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument form, which passes a null parent and false, so the result is
    // never attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBecomeHandbagVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater does not apply the layout params of the layout's root element.
    return ViewDataBinding.<ActivityBecomeHandbagVipBinding>inflateInternal(inflater, R.layout.activity_become_handbag_vip, null, false, component);
  }

  public static ActivityBecomeHandbagVipBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component just as inflate
    // does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBecomeHandbagVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from activity_become_handbag_vip.
    return (ActivityBecomeHandbagVipBinding)bind(component, view, R.layout.activity_become_handbag_vip);
  }
}
