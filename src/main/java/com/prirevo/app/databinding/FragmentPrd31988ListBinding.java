/*
 * Exposes the views of the fragment_prd_31988_list layout as typed final fields. These are a row
 * of sort options (composite, new, price and sale, the last two with icons), a refresh layout with
 * a recycler view, a scroll-to-top image, and the binding of an included empty-list layout. Static
 * inflate overloads create the layout, and bind overloads wrap a view already inflated from it.
 * Each goes through ViewDataBinding, which picks the concrete subclass and passes the found views
 * into the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentPrd31988ListBinding extends ViewDataBinding {
  /**
   * Holds the included empty-list layout's binding, not a view; its views are reached through that
   * binding's fields.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final AppCompatImageView ivSearchTypePrice;

  @NonNull
  public final AppCompatImageView ivSearchTypeSale;

  /**
   * The container of the sort options; the price and sale entries each sit in their own
   * LinearLayout below it.
   */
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
   * Only subclasses call this, with all views located; _localFieldCount tells the base class how
   * many observed local fields to track.
   */
  protected FragmentPrd31988ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyDataListBinding includeEmptyList, AppCompatImageView ivScrollTop,
      AppCompatImageView ivSearchTypePrice, AppCompatImageView ivSearchTypeSale,
      LinearLayout llSearchType, LinearLayout llSearchTypePrice, LinearLayout llSearchTypeSale,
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
  public static FragmentPrd31988ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrd31988ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_prd_31988_list and returns its binding cast to this type.
    return ViewDataBinding.<FragmentPrd31988ListBinding>inflateInternal(inflater, R.layout.fragment_prd_31988_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrd31988ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrd31988ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrd31988ListBinding>inflateInternal(inflater, R.layout.fragment_prd_31988_list, null, false, component);
  }

  public static FragmentPrd31988ListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrd31988ListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrd31988ListBinding)bind(component, view, R.layout.fragment_prd_31988_list);
  }
}
