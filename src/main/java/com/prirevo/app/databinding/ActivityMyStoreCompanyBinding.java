/*
 * Declares the abstract binding for the store-company activity layout: it holds final references
 * to the header include's binding, a banner and five text views, and the generated subclass
 * constructor sets each of them once. The static inflate and bind methods all resolve to
 * ViewDataBinding with R.layout.activity_my_store_company, and the forms without a component
 * argument fill in DataBindingUtil's default component.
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
import com.prirevo.app.view.AppWrapHeightXBanner;

public abstract class ActivityMyStoreCompanyBinding extends ViewDataBinding {
  /**
   * This is a nested binding rather than a view, and its own views are reached through it.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding layoutHeader;

  @NonNull
  public final AppWrapHeightXBanner storeCompanyBanner;

  @NonNull
  public final TextView tvDetailedAddress;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvOpenShopTime;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStorePhone;

  protected ActivityMyStoreCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderLayoutIncludeWhiteBgBackGrayBinding layoutHeader,
      AppWrapHeightXBanner storeCompanyBanner, TextView tvDetailedAddress, TextView tvLevelName,
      TextView tvOpenShopTime, TextView tvStoreName, TextView tvStorePhone) {
    // The local field count tells the base class how many observables the subclass tracks; the
    // subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    this.storeCompanyBanner = storeCompanyBanner;
    this.tvDetailedAddress = tvDetailedAddress;
    this.tvLevelName = tvLevelName;
    this.tvOpenShopTime = tvOpenShopTime;
    this.tvStoreName = tvStoreName;
    this.tvStorePhone = tvStorePhone;
  }

  @NonNull
  public static ActivityMyStoreCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToParent through, so with true the inflated root is added to parent; parent may
    // be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyStoreCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyStoreCompanyBinding>inflateInternal(inflater, R.layout.activity_my_store_company, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMyStoreCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyStoreCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a container and nothing is
    // attached.
    return ViewDataBinding.<ActivityMyStoreCompanyBinding>inflateInternal(inflater, R.layout.activity_my_store_company, null, false, component);
  }

  public static ActivityMyStoreCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyStoreCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout id; the cast assumes the view came from that
    // layout.
    return (ActivityMyStoreCompanyBinding)bind(component, view, R.layout.activity_my_store_company);
  }
}
