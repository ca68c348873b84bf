/*
 * Fills the seeding detail binding from an inflated view tree and keeps its one include, the empty
 * list, in step with it. The public constructor maps fourteen slots from the include and ID
 * tables. The private constructor casts each slot to its field and registers the include as local
 * field 0. A change in the include sets bit 0x1 in mDirtyFlags. invalidateAll and executeBindings
 * reach into the include after handling this binding's own flags, and no variables are bound.
 */
package com.prirevo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.SeedingCommentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivitySeedingDetailBindingImpl extends ActivitySeedingDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Fourteen slots: 0 root, 1 the frame holding the empty list, 2 its binding, and 3 to 13 the
    // views found by ID.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // Only slot 1 has an include; the root itself contains none, unlike the list screen.
    sIncludes.setIncludes(1, 
        new String[] {"include_layout_empty_data_list"},
        new int[] {2},
        new int[] {R.layout.include_layout_empty_data_list});
    // Each ID maps to the slot the constructor reads; iv_header_back in slot 5 fills ivHeaderBack.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flHeader, 3);
    sViewsWithIds.put(R.id.flHeaderBack, 4);
    sViewsWithIds.put(R.id.iv_header_back, 5);
    sViewsWithIds.put(R.id.tvHeaderTitle, 6);
    sViewsWithIds.put(R.id.mSmartRefreshLayout, 7);
    sViewsWithIds.put(R.id.rvSeedingContent, 8);
    sViewsWithIds.put(R.id.clShareSeeding, 9);
    sViewsWithIds.put(R.id.tvSendSeedingComment, 10);
    sViewsWithIds.put(R.id.tvShareSeeding, 11);
    sViewsWithIds.put(R.id.tvEvaluateSeeding, 12);
    sViewsWithIds.put(R.id.mSeedingCommentView, 13);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final FrameLayout mboundView1;

  public ActivitySeedingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivitySeedingDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count for the single include; each cast must match the type of the
    // view at that slot.
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[9], (FrameLayout) bindings[3], (FrameLayout) bindings[4], (IncludeLayoutEmptyDataListBinding) bindings[2], (AppCompatImageView) bindings[5], (SeedingCommentView) bindings[13], (SmartRefreshLayout) bindings[7], (RecyclerView) bindings[8], (DrawableTextView) bindings[12], (TextView) bindings[6], (DrawableTextView) bindings[10], (DrawableTextView) bindings[11]);
    // Registers the empty list as local field 0, so its change reports reach onFieldChange.
    setContainedBinding(this.includeEmptyList);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The frame holding the include is kept here and its mapping tag is cleared, as it is for the
    // root.
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks full invalidation and bit 0x1 belongs to the empty list; this replaces the
      // all-ones starting value.
      mDirtyFlags = 0x2L;
    }
    includeEmptyList.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout also makes this binding pending.
    if (includeEmptyList.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist for this layout; any id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include is given the same owner so that it observes the same lifecycle.
    includeEmptyList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 exists; any other id returns false, and no rebind follows.
        return onChangeIncludeEmptyList((IncludeLayoutEmptyDataListBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludeEmptyList(IncludeLayoutEmptyDataListBinding IncludeEmptyList,
      int fieldId) {
    switch (fieldId) {
      // BR._all
      case 0: {
        synchronized(this) {
          // Marks the empty list bit and returns true so a rebind is scheduled.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing before delegating keeps any change raised during the include's bind as a new bit.
      mDirtyFlags = 0;
    }
    // The only binding work is the include's own pending bindings.
    executeBindingsOn(includeEmptyList);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeEmptyList
      flag 1 (0x2L): null
  flag mapping end*/
}
