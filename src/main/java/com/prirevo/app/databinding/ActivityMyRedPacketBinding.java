/*
 * Holds typed references to the activity_my_red_packet layout's tab strip, paging container,
 * amount text and included header. It obtains them either by inflating that layout or by binding a
 * view already inflated from it. Each inflate or bind overload without a component fetches
 * DataBindingUtil's default one and delegates to the overload that takes a component. The fields
 * are set once, in the constructor, by a subclass that has already found the views.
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
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityMyRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout bbsHomeTabType;

  /**
   * A nested binding, not a view: the header's views are reached through it, and the subclass
   * refreshes it together with this binding.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackWhiteBinding includeHeader;

  @NonNull
  public final TextView tvRedPacketAmount;

  @NonNull
  public final CanScrollViewPager viewPager;

  /**
   * The view arguments follow this class's field order; the subclass passes 1 as _localFieldCount,
   * for the header.
   */
  protected ActivityMyRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout bbsHomeTabType, HeaderLayoutIncludeTransBgBackWhiteBinding includeHeader,
      TextView tvRedPacketAmount, CanScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bbsHomeTabType = bbsHomeTabType;
    this.includeHeader = includeHeader;
    this.tvRedPacketAmount = tvRedPacketAmount;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivityMyRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyRedPacketBinding>inflateInternal(inflater, R.layout.activity_my_red_packet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is fixed to null and attachToRoot to false, so the caller attaches the returned root
    // view itself.
    return ViewDataBinding.<ActivityMyRedPacketBinding>inflateInternal(inflater, R.layout.activity_my_red_packet, null, false, component);
  }

  public static ActivityMyRedPacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so the result is cast to
    // this class.
    return (ActivityMyRedPacketBinding)bind(component, view, R.layout.activity_my_red_packet);
  }
}
