/*
 * Declares the abstract binding for the red-packet-zone activity layout, with three final fields
 * that the generated subclass sets once through the protected constructor: a sliding tab layout,
 * the nested header include binding and a scrollable view pager. inflate and bind each pass
 * R.layout.activity_red_packet_zone to ViewDataBinding, and the shorter overloads supply
 * DataBindingUtil's default component.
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
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityRedPacketZoneBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout bbsHomeTabType;

  /**
   * This is a nested binding, and the header's own views are reached through it.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final CanScrollViewPager viewPager;

  /**
   * Parameters are in alphabetical field order, which the subclass must follow when passing its
   * slots.
   */
  protected ActivityRedPacketZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout bbsHomeTabType, HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      CanScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bbsHomeTabType = bbsHomeTabType;
    this.includeHeader = includeHeader;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityRedPacketZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; parent may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityRedPacketZoneBinding>inflateInternal(inflater, R.layout.activity_red_packet_zone, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRedPacketZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are dropped and nothing is attached.
    return ViewDataBinding.<ActivityRedPacketZoneBinding>inflateInternal(inflater, R.layout.activity_red_packet_zone, null, false, component);
  }

  public static ActivityRedPacketZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedPacketZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityRedPacketZoneBinding)bind(component, view, R.layout.activity_red_packet_zone);
  }
}
