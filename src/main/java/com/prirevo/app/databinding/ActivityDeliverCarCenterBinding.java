/*
 * Holds final typed references to the views of the activity_deliver_car_center layout, including
 * two included bindings, and provides the static inflate and bind entry points for it. Inflate
 * calls without a component use DataBindingUtil's default component and delegate to the deprecated
 * overloads, which give the layout id to inflateInternal. bind checks an existing view against the
 * same id. A subclass supplies every reference once through the protected constructor, after which
 * callers read views from the fields instead of searching the tree.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for the activity_deliver_car_center layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class ActivityDeliverCarCenterBinding extends ViewDataBinding {
  /**
   * Image view held as an AppCompatImageView, so AppCompat features are available on it directly.
   */
  @NonNull
  public final AppCompatImageView bgMineTop;

  /**
   * Included header binding; its views are reached through it, not through this class.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  /**
   * The second included binding, the other local field counted in the constructor.
   */
  @NonNull
  public final IncludeCloudsBuyMyServerBinding includeServer;

  @NonNull
  public final LinearLayout llDhq;

  @NonNull
  public final LinearLayout llFe;

  @NonNull
  public final LinearLayout llThq;

  @NonNull
  public final LinearLayout llXfq;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDhq;

  @NonNull
  public final TextView tvFe;

  @NonNull
  public final TextView tvThq;

  @NonNull
  public final TextView tvUserAccount;

  @NonNull
  public final TextView tvUserLabel;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvXfq;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (2 here). Arguments follow the fields in alphabetical order.
   */
  protected ActivityDeliverCarCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bgMineTop,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      IncludeCloudsBuyMyServerBinding includeServer, LinearLayout llDhq, LinearLayout llFe,
      LinearLayout llThq, LinearLayout llXfq, SmartRefreshLayout refreshLayout, TextView tvDhq,
      TextView tvFe, TextView tvThq, TextView tvUserAccount, TextView tvUserLabel,
      TextView tvUserPhone, TextView tvXfq) {
    // The superclass must be set up before any field is assigned; each field then keeps the
    // reference it was handed.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgMineTop = bgMineTop;
    this.includeHeader = includeHeader;
    this.includeServer = includeServer;
    this.llDhq = llDhq;
    this.llFe = llFe;
    this.llThq = llThq;
    this.llXfq = llXfq;
    this.refreshLayout = refreshLayout;
    this.tvDhq = tvDhq;
    this.tvFe = tvFe;
    this.tvThq = tvThq;
    this.tvUserAccount = tvUserAccount;
    this.tvUserLabel = tvUserLabel;
    this.tvUserPhone = tvUserPhone;
    this.tvXfq = tvXfq;
  }

  @NonNull
  public static ActivityDeliverCarCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller attaches the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeliverCarCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding object registered for it.
    return ViewDataBinding.<ActivityDeliverCarCenterBinding>inflateInternal(inflater, R.layout.activity_deliver_car_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeliverCarCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeliverCarCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ActivityDeliverCarCenterBinding>inflateInternal(inflater, R.layout.activity_deliver_car_center, null, false, component);
  }

  public static ActivityDeliverCarCenterBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliverCarCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from activity_deliver_car_center.
    return (ActivityDeliverCarCenterBinding)bind(component, view, R.layout.activity_deliver_car_center);
  }
}
