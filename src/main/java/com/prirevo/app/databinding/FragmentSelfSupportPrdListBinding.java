/*
 * Holds a typed reference to each view with an id in the fragment_self_support_prd_list layout.
 * These include a row of sort controls, a refresh layout, a list, and a scroll-to-top image.
 * inflate creates the layout through ViewDataBinding.inflateInternal with that layout id, and bind
 * wraps an existing tree. The data binding library then returns the concrete subclass that fills
 * the fields. Each overload without a component argument delegates to its counterpart, passing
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

/**
 * Abstract: instances come only from inflate or bind, and the concrete subclass supplies the views
 * to the protected constructor.
 */
public abstract class FragmentSelfSupportPrdListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final AppCompatImageView ivSelfSupportSortTypePrice;

  @NonNull
  public final AppCompatImageView ivSelfSupportSortTypeSale;

  @NonNull
  public final LinearLayout llSelfSupportSortType;

  @NonNull
  public final LinearLayout llSelfSupportSortTypePrice;

  @NonNull
  public final LinearLayout llSelfSupportSortTypeSale;

  /**
   * The refresh layout is exposed directly, so callers configure its refresh and load-more
   * handling themselves.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rvPrdSelfSupportList;

  @NonNull
  public final TextView tvSelfSupportSortTypeComposite;

  @NonNull
  public final TextView tvSelfSupportSortTypePrice;

  @NonNull
  public final TextView tvSelfSupportSortTypeSale;

  /**
   * Assigns each final field once. FragmentSelfSupportPrdListBindingImpl passes 0 for
   * _localFieldCount because this layout has no include or observable field.
   */
  protected FragmentSelfSupportPrdListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivScrollTop,
      AppCompatImageView ivSelfSupportSortTypePrice, AppCompatImageView ivSelfSupportSortTypeSale,
      LinearLayout llSelfSupportSortType, LinearLayout llSelfSupportSortTypePrice,
      LinearLayout llSelfSupportSortTypeSale, SmartRefreshLayout mRefreshLayout,
      RecyclerView rvPrdSelfSupportList, TextView tvSelfSupportSortTypeComposite,
      TextView tvSelfSupportSortTypePrice, TextView tvSelfSupportSortTypeSale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScrollTop = ivScrollTop;
    this.ivSelfSupportSortTypePrice = ivSelfSupportSortTypePrice;
    this.ivSelfSupportSortTypeSale = ivSelfSupportSortTypeSale;
    this.llSelfSupportSortType = llSelfSupportSortType;
    this.llSelfSupportSortTypePrice = llSelfSupportSortTypePrice;
    this.llSelfSupportSortTypeSale = llSelfSupportSortTypeSale;
    this.mRefreshLayout = mRefreshLayout;
    this.rvPrdSelfSupportList = rvPrdSelfSupportList;
    this.tvSelfSupportSortTypeComposite = tvSelfSupportSortTypeComposite;
    this.tvSelfSupportSortTypePrice = tvSelfSupportSortTypePrice;
    this.tvSelfSupportSortTypeSale = tvSelfSupportSortTypeSale;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters; when it is true, the tree is
   * also added to root.
   */
  @NonNull
  public static FragmentSelfSupportPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfSupportPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id and returns its binding, passing the component along for
    // binding adapters.
    return ViewDataBinding.<FragmentSelfSupportPrdListBinding>inflateInternal(inflater, R.layout.fragment_self_support_prd_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view to
   * a container itself.
   */
  @NonNull
  public static FragmentSelfSupportPrdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfSupportPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false is what the parent-less overload above relies on.
    return ViewDataBinding.<FragmentSelfSupportPrdListBinding>inflateInternal(inflater, R.layout.fragment_self_support_prd_list, null, false, component);
  }

  /**
   * The view must be the root of a fragment_self_support_prd_list tree.
   */
  public static FragmentSelfSupportPrdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelfSupportPrdListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding that the base bind returns for this layout id.
    return (FragmentSelfSupportPrdListBinding)bind(component, view, R.layout.fragment_self_support_prd_list);
  }
}
