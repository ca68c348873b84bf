/*
 * Declares non-null handles to the four views of the fragment_tutor_visit_card layout and the
 * static ways to get an instance. inflate creates the view tree from that layout id, and bind
 * attaches to a tree that already exists. Overloads without a component fill in DataBindingUtil's
 * default one before reaching inflateInternal or the base bind. A concrete subclass provides the
 * field values through the protected constructor, and the layout has no includes, so no observed
 * fields exist.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

/**
 * Base binding for the fragment_tutor_visit_card layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class FragmentTutorVisitCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivTutorUserIcon;

  @NonNull
  public final TextView tvCopyTutorWx;

  @NonNull
  public final TextView tvTutorName;

  @NonNull
  public final TextView tvTutorWx;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected FragmentTutorVisitCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivTutorUserIcon, TextView tvCopyTutorWx,
      TextView tvTutorName, TextView tvTutorWx) {
    // The base class sizes its observed-field listener table from this count, which is zero here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTutorUserIcon = ivTutorUserIcon;
    this.tvCopyTutorWx = tvCopyTutorWx;
    this.tvTutorName = tvTutorName;
    this.tvTutorWx = tvTutorWx;
  }

  @NonNull
  public static FragmentTutorVisitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root. False uses root only for layout parameters when it
    // is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorVisitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here with this layout id, and the result is cast to this type.
    return ViewDataBinding.<FragmentTutorVisitCardBinding>inflateInternal(inflater, R.layout.fragment_tutor_visit_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorVisitCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorVisitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorVisitCardBinding>inflateInternal(inflater, R.layout.fragment_tutor_visit_card, null, false, component);
  }

  public static FragmentTutorVisitCardBinding bind(@NonNull View view) {
    // Passes the default component, and the view must be the root this layout produced.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorVisitCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from fragment_tutor_visit_card.
    return (FragmentTutorVisitCardBinding)bind(component, view, R.layout.fragment_tutor_visit_card);
  }
}
