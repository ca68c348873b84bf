/*
 * Holds typed references to the header include, the empty-list include, the refresh container and
 * the list of activity_handbag_member_detail, with static methods that inflate that layout or wrap
 * a view already inflated from it. Every field is final and is set once by the subclass
 * constructor. The list field has the same name as in ActivityHandbagDetailBinding but refers to a
 * view in this layout.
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

public abstract class ActivityHandbagMemberDetailBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHandbagDetail;

  /**
   * The views come in already cast from the subclass's slot array; _localFieldCount counts the
   * observed included bindings.
   */
  protected ActivityHandbagMemberDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      SmartRefreshLayout refreshLayout, RecyclerView rvHandbagDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.refreshLayout = refreshLayout;
    this.rvHandbagDetail = rvHandbagDetail;
  }

  @NonNull
  public static ActivityHandbagMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout params, and receives the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbagMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes through untyped to inflateInternal, which inflates
    // activity_handbag_member_detail.
    return ViewDataBinding.<ActivityHandbagMemberDetailBinding>inflateInternal(inflater, R.layout.activity_handbag_member_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandbagMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbagMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHandbagMemberDetailBinding>inflateInternal(inflater, R.layout.activity_handbag_member_detail, null, false, component);
  }

  public static ActivityHandbagMemberDetailBinding bind(@NonNull View view) {
    // For an existing view from this layout; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHandbagMemberDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding is created, and the result is then cast to this type.
    return (ActivityHandbagMemberDetailBinding)bind(component, view, R.layout.activity_handbag_member_detail);
  }
}
