/*
 * Gives typed, final access to the views of the activity_clouds_buy_zhhz layout: three EditText
 * inputs, three TextViews and the header include. It also provides static inflate and bind entry
 * points. The component-less overloads take DataBindingUtil's default component and delegate to
 * the deprecated variants, which resolve the layout id. ActivityCloudsBuyZhhzBindingImpl fills
 * every field through the protected constructor from its eight mapped slots.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

/**
 * Base binding for the activity_clouds_buy_zhhz layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class ActivityCloudsBuyZhhzBinding extends ViewDataBinding {
  /**
   * The three EditText fields are plain widgets; no value is bound into or out of them, so input
   * is read directly from these views.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etTransferAmount;

  /**
   * This is the only included layout; ActivityCloudsBuyZhhzBindingImpl tracks it as local field 0.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvZhhz;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (1 here). Arguments follow the fields in alphabetical order.
   */
  protected ActivityCloudsBuyZhhzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount, EditText etPwd, EditText etTransferAmount,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, TextView tvAmount,
      TextView tvNickName, TextView tvZhhz) {
    // Superclass setup comes first; each field then keeps the reference it was given.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.etTransferAmount = etTransferAmount;
    this.includeHeader = includeHeader;
    this.tvAmount = tvAmount;
    this.tvNickName = tvNickName;
    this.tvZhhz = tvZhhz;
  }

  @NonNull
  public static ActivityCloudsBuyZhhzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyZhhzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the XML to inflate and the binding type returned.
    return ViewDataBinding.<ActivityCloudsBuyZhhzBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_zhhz, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyZhhzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyZhhzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached.
    return ViewDataBinding.<ActivityCloudsBuyZhhzBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_zhhz, null, false, component);
  }

  public static ActivityCloudsBuyZhhzBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudsBuyZhhzBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from activity_clouds_buy_zhhz.
    return (ActivityCloudsBuyZhhzBinding)bind(component, view, R.layout.activity_clouds_buy_zhhz);
  }
}
