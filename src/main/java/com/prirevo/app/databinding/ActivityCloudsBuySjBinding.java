/*
 * Holds typed references to the views of the activity_clouds_buy_sj layout: two LinearLayouts, two
 * CheckBoxes, two EditTexts, three TextViews and one included header binding. Static inflate and
 * bind methods go through the data binding library, which builds the concrete subclass and passes
 * the mapped views to the protected constructor in the alphabetical field order. The header
 * include is the only part the subclass observes.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

/**
 * Base binding for the activity_clouds_buy_sj layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class ActivityCloudsBuySjBinding extends ViewDataBinding {
  /**
   * btnDhq and btnXfq are plain LinearLayouts; this class attaches no click handling to them.
   */
  @NonNull
  public final LinearLayout btnDhq;

  @NonNull
  public final LinearLayout btnXfq;

  /**
   * cbDhq and cbXfq are independent CheckBoxes; nothing here links their checked states, so any
   * rule between them must be kept by the caller.
   */
  @NonNull
  public final CheckBox cbDhq;

  @NonNull
  public final CheckBox cbXfq;

  /**
   * etPwd and etTransferAmount are exposed as raw EditTexts; this class applies no input filtering
   * or validation.
   */
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etTransferAmount;

  /**
   * The only included layout, and the one field the subclass tracks through onFieldChange.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSj;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (1 here). Arguments follow the fields in alphabetical order.
   */
  protected ActivityCloudsBuySjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnDhq, LinearLayout btnXfq, CheckBox cbDhq, CheckBox cbXfq, EditText etPwd,
      EditText etTransferAmount, HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      TextView tvAccount, TextView tvNickName, TextView tvSj) {
    // Runs first, as Java requires; the superclass stores the component, the root view and the
    // count of 1 supplied by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDhq = btnDhq;
    this.btnXfq = btnXfq;
    this.cbDhq = cbDhq;
    this.cbXfq = cbXfq;
    this.etPwd = etPwd;
    this.etTransferAmount = etTransferAmount;
    this.includeHeader = includeHeader;
    this.tvAccount = tvAccount;
    this.tvNickName = tvNickName;
    this.tvSj = tvSj;
  }

  @NonNull
  public static ActivityCloudsBuySjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuySjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout parameters; the returned view
    // is not attached.
    return ViewDataBinding.<ActivityCloudsBuySjBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_sj, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuySjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuySjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout parameters.
    return ViewDataBinding.<ActivityCloudsBuySjBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_sj, null, false, component);
  }

  public static ActivityCloudsBuySjBinding bind(@NonNull View view) {
    // The lookup goes by layout id, so the view must be the root of an activity_clouds_buy_sj
    // inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudsBuySjBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from activity_clouds_buy_sj.
    return (ActivityCloudsBuySjBinding)bind(component, view, R.layout.activity_clouds_buy_sj);
  }
}
