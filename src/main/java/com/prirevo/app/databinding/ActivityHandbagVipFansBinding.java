/*
 * Gives typed access to the handbag VIP fans layout's views and offers static ways to inflate that
 * layout or attach to a view already holding it. Every factory goes through the base class with
 * R.layout.activity_handbag_vip_fans and casts the result to this abstract type.
 * ActivityHandbagVipFansBindingImpl supplies the field values through the protected constructor.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityHandbagVipFansBinding extends ViewDataBinding {
  /**
   * includeEmptyList and includeHeader are child bindings for included layouts, not plain views.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final View includeHeaderLine;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHandbagVipFansList;

  /**
   * _localFieldCount tells the base class how many observed fields to track. The subclass passes
   * 2, one per include.
   */
  protected ActivityHandbagVipFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, View includeHeaderLine,
      SmartRefreshLayout refreshLayout, RecyclerView rvHandbagVipFansList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.includeHeaderLine = includeHeaderLine;
    this.refreshLayout = refreshLayout;
    this.rvHandbagVipFansList = rvHandbagVipFansList;
  }

  @NonNull
  public static ActivityHandbagVipFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandbagVipFansBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (ActivityHandbagVipFansBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_handbag_vip_fans, null, false, component);
  }

  @NonNull
  public static ActivityHandbagVipFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandbagVipFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityHandbagVipFansBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_handbag_vip_fans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandbagVipFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHandbagVipFansBinding bind(@NonNull View view, Object component) {
    return (ActivityHandbagVipFansBinding)bind(component, view, R.layout.activity_handbag_vip_fans);
  }
}
