/*
 * Declares the views of the cloud purchase center screen and the factories that produce them.
 * inflate creates the views from activity_clouds_buy_center, bind adopts an existing root, and the
 * constructor stores the 17 references once in final fields. Two of those fields, the header and
 * the server panel, are nested include bindings rather than views. Callers update the user area,
 * the refresh layout and the four LinearLayout and TextView pairs directly through these fields.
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

 public abstract class ActivityCloudsBuyCenterBinding extends ViewDataBinding {
   
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView bgMineTop;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clVip;
  /**
   * Both includeHeader and includeServer are nested bindings, so the views inside them are reached
   * through the include's own fields.
   */
  @NonNull
  public final com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;
  @NonNull
  public final com.prirevo.app.databinding.IncludeCloudsBuyMyServerBinding includeServer;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivUserIcon;
  /**
   * Four LinearLayouts whose suffixes match the four TextViews tvDhq, tvFe, tvThq and tvXfq; each
   * is a separate field, so click handling and text updates target them independently.
   */
  @NonNull
  public final android.widget.LinearLayout llDhq;
  @NonNull
  public final android.widget.LinearLayout llFe;
  @NonNull
  public final android.widget.LinearLayout llThq;
  @NonNull
  public final android.widget.LinearLayout llXfq;
  /**
   * A SmartRefreshLayout; refresh callbacks and finishing the refresh are driven through this
   * field.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final android.widget.TextView tvDhq;
  @NonNull
  public final android.widget.TextView tvFe;
  @NonNull
  public final android.widget.TextView tvThq;
  @NonNull
  public final android.widget.TextView tvUserAccount;
  @NonNull
  public final android.widget.TextView tvUserLabel;
  @NonNull
  public final android.widget.TextView tvUserPhone;
  @NonNull
  public final android.widget.TextView tvXfq;
 /**
  * The arguments arrive in the same order as the fields are declared, and each is assigned to the
  * field of the same name, so adding a view means changing this parameter list and every call to
  * it together.
  */
 protected ActivityCloudsBuyCenterBinding(Object _bindingComponent, View _root, int _localFieldCount 
 ,androidx.appcompat.widget.AppCompatImageView BgMineTop
 ,androidx.constraintlayout.widget.ConstraintLayout ClVip
 ,com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader
 ,com.prirevo.app.databinding.IncludeCloudsBuyMyServerBinding IncludeServer
 ,androidx.appcompat.widget.AppCompatImageView IvUserIcon
 ,android.widget.LinearLayout LlDhq
 ,android.widget.LinearLayout LlFe
 ,android.widget.LinearLayout LlThq
 ,android.widget.LinearLayout LlXfq
 ,com.scwang.smart.refresh.layout.SmartRefreshLayout RefreshLayout
 ,android.widget.TextView TvDhq
 ,android.widget.TextView TvFe
 ,android.widget.TextView TvThq
 ,android.widget.TextView TvUserAccount
 ,android.widget.TextView TvUserLabel
 ,android.widget.TextView TvUserPhone
 ,android.widget.TextView TvXfq
 ) {
 super(_bindingComponent, _root, _localFieldCount);
this.bgMineTop = BgMineTop;
this.clVip = ClVip;
this.includeHeader = IncludeHeader;
this.includeServer = IncludeServer;
this.ivUserIcon = IvUserIcon;
this.llDhq = LlDhq;
this.llFe = LlFe;
this.llThq = LlThq;
this.llXfq = LlXfq;
this.refreshLayout = RefreshLayout;
this.tvDhq = TvDhq;
this.tvFe = TvFe;
this.tvThq = TvThq;
this.tvUserAccount = TvUserAccount;
this.tvUserLabel = TvUserLabel;
this.tvUserPhone = TvUserPhone;
this.tvXfq = TvXfq;
 }

 @NonNull
 public static ActivityCloudsBuyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
  // Uses the default DataBindingComponent, which is null unless one was set through
  // DataBindingUtil.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }
 @Deprecated @NonNull
 public static ActivityCloudsBuyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
  // With attachToRoot false, root only supplies layout params, and the caller must attach the
  // returned view itself.
  return ViewDataBinding.<ActivityCloudsBuyCenterBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_center, root, attachToRoot, component);
 }

 @NonNull
 public static ActivityCloudsBuyCenterBinding inflate(@NonNull LayoutInflater inflater) {
 return inflate(inflater, DataBindingUtil.getDefaultComponent());
 }
 @Deprecated @NonNull
 public static ActivityCloudsBuyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
 // Inflates with no parent, so the root view gets no container layout params.
 return ViewDataBinding.<ActivityCloudsBuyCenterBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_center, null, false, component);
 }
 public static ActivityCloudsBuyCenterBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
 @Deprecated public static ActivityCloudsBuyCenterBinding bind(@NonNull View view, @Nullable Object component) {
   // The cast assumes the view's layout is activity_clouds_buy_center; bind for a view of any
   // other layout cannot yield this type.
   return (ActivityCloudsBuyCenterBinding)bind(component, view, R.layout.activity_clouds_buy_center);
  }
}
