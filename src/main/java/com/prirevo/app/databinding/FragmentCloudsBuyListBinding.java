/*
 * Holds typed references to the views of the fragment_clouds_buy_list layout: the sort-option row
 * with its texts and icons, the refresh layout, the list and a scroll-to-top image. It also holds
 * the nested binding for the included empty-list layout. A subclass constructor fills each field
 * once. Callers get an instance through inflate, which builds the tree from the layout, or bind,
 * which wraps a tree already inflated from it. The overloads without a component use
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCloudsBuyListBinding extends ViewDataBinding {

  /**
   * This is the nested binding for the included empty-list layout, and its views are reached
   * through its own fields.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final AppCompatImageView ivSearchTypePrice;

  @NonNull
  public final AppCompatImageView ivSearchTypeSale;

  @NonNull
  public final LinearLayout llSearchType;

  @NonNull
  public final LinearLayout llSearchTypePrice;

  @NonNull
  public final LinearLayout llSearchTypeSale;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSearchTypeComposite;

  @NonNull
  public final TextView tvSearchTypeNewPrd;

  @NonNull
  public final TextView tvSearchTypePrice;

  @NonNull
  public final TextView tvSearchTypeSale;

  /**
   * Only the implementing subclass calls this constructor, passing views resolved from its mapped
   * array. _localFieldCount sets how many observed local fields the base class reserves.
   */
  protected FragmentCloudsBuyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLayoutEmptyDataListBinding includeEmptyList,
      AppCompatImageView ivScrollTop, AppCompatImageView ivSearchTypePrice,
      AppCompatImageView ivSearchTypeSale, LinearLayout llSearchType,
      LinearLayout llSearchTypePrice, LinearLayout llSearchTypeSale,
      SmartRefreshLayout refreshLayout, RecyclerView rvList, TextView tvSearchTypeComposite,
      TextView tvSearchTypeNewPrd, TextView tvSearchTypePrice, TextView tvSearchTypeSale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.ivScrollTop = ivScrollTop;
    this.ivSearchTypePrice = ivSearchTypePrice;
    this.ivSearchTypeSale = ivSearchTypeSale;
    this.llSearchType = llSearchType;
    this.llSearchTypePrice = llSearchTypePrice;
    this.llSearchTypeSale = llSearchTypeSale;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvSearchTypeComposite = tvSearchTypeComposite;
    this.tvSearchTypeNewPrd = tvSearchTypeNewPrd;
    this.tvSearchTypePrice = tvSearchTypePrice;
    this.tvSearchTypeSale = tvSearchTypeSale;
  }

  @NonNull
  public static FragmentCloudsBuyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudsBuyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id fixes which layout the returned binding wraps.
    return ViewDataBinding.<FragmentCloudsBuyListBinding>inflateInternal(inflater, R.layout.fragment_clouds_buy_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudsBuyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudsBuyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view unattached, with no parent layout params applied.
    return ViewDataBinding.<FragmentCloudsBuyListBinding>inflateInternal(inflater, R.layout.fragment_clouds_buy_list, null, false, component);
  }

  public static FragmentCloudsBuyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudsBuyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_clouds_buy_list tree. The base bind resolves the
    // binding by that layout id.
    return (FragmentCloudsBuyListBinding)bind(component, view, R.layout.fragment_clouds_buy_list);
  }
}
