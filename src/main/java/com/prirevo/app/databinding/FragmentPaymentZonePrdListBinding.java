/*
 * Exposes the three views of the fragment_payment_zone_prd_list layout, a scroll-to-top image, a
 * refresh layout and a recycler view, as typed final fields. Static inflate overloads create the
 * layout, and bind overloads wrap a view already inflated from it. All of them go through
 * ViewDataBinding, which builds the concrete subclass and passes the found views into the
 * protected constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPaymentZonePrdListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPaymentZonePrdListV2;

  /**
   * Only subclasses call this, with the views already located.
   */
  protected FragmentPaymentZonePrdListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivScrollTop, SmartRefreshLayout refreshLayout,
      RecyclerView rvPaymentZonePrdListV2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScrollTop = ivScrollTop;
    this.refreshLayout = refreshLayout;
    this.rvPaymentZonePrdListV2 = rvPaymentZonePrdListV2;
  }

  @NonNull
  public static FragmentPaymentZonePrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentZonePrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentZonePrdListBinding>inflateInternal(inflater, R.layout.fragment_payment_zone_prd_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentZonePrdListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentZonePrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentZonePrdListBinding>inflateInternal(inflater, R.layout.fragment_payment_zone_prd_list, null, false, component);
  }

  public static FragmentPaymentZonePrdListBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentZonePrdListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPaymentZonePrdListBinding)bind(component, view, R.layout.fragment_payment_zone_prd_list);
  }
}
