/*
 * Declares typed view references for the activity_fans_flow_radar layout, plus static entry points
 * that either inflate that layout or wrap an already inflated view. Each entry point returns the
 * concrete subclass chosen by the data binding framework. Every field is final and is filled once
 * by the constructor from the slot array the subclass builds, so each reference stays fixed for
 * the life of the binding. The two included layouts are exposed as their own bindings rather than
 * as plain views.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityFansFlowRadarBinding extends ViewDataBinding {
  /**
   * This is the included layout's binding, not a view. The subclass links it so its changes and
   * its lifecycle owner follow this binding.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivFansGrade;

  @NonNull
  public final ConstraintLayout llFansGrade;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFansFlowRadar;

  @NonNull
  public final TextView tvFansAll;

  @NonNull
  public final TextView tvFansGrade;

  @NonNull
  public final View vPopupBg;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The views arrive already
   * cast from the mapped slot array.
   */
  protected ActivityFansFlowRadarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivFansGrade,
      ConstraintLayout llFansGrade, SmartRefreshLayout refreshLayout, RecyclerView rvFansFlowRadar,
      TextView tvFansAll, TextView tvFansGrade, View vPopupBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.ivFansGrade = ivFansGrade;
    this.llFansGrade = llFansGrade;
    this.refreshLayout = refreshLayout;
    this.rvFansFlowRadar = rvFansFlowRadar;
    this.tvFansAll = tvFansAll;
    this.tvFansGrade = tvFansGrade;
    this.vPopupBg = vPopupBg;
  }

  @NonNull
  public static ActivityFansFlowRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root only supplies layout params unless attachToRoot is true, in
    // which case the inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFansFlowRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through untyped; inflateInternal inflates activity_fans_flow_radar
    // and returns the binding for the result.
    return ViewDataBinding.<ActivityFansFlowRadarBinding>inflateInternal(inflater, R.layout.activity_fans_flow_radar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFansFlowRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFansFlowRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFansFlowRadarBinding>inflateInternal(inflater, R.layout.activity_fans_flow_radar, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_fans_flow_radar instead of inflating a new one.
   */
  public static ActivityFansFlowRadarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFansFlowRadarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here decides which binding is built for the view, and the result is then
    // cast to this type.
    return (ActivityFansFlowRadarBinding)bind(component, view, R.layout.activity_fans_flow_radar);
  }
}
