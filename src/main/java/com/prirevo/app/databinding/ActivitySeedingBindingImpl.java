/*
 * Fills the seeding screen binding from an inflated view tree and keeps its two included layouts,
 * the header and the empty list, in step with it. The constructor maps eleven slots, passes the
 * typed views to the base class and registers both includes as local fields 0 and 1. A change in
 * either include sets its own bit in mDirtyFlags. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on both includes. No
 * variables are bound.
 */
package com.prirevo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.view.NoPaddingTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivitySeedingBindingImpl extends ActivitySeedingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots: 0 root, 1 the frame holding the empty list, 2 and 3 the include bindings, 4 to
    // 10 the views found by ID.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The root in slot 0 contains the header include, whose binding lands in slot 2.
    sIncludes.setIncludes(0, 
        new String[] {"header_layout_include_white_bg_back_gray"},
        new int[] {2},
        new int[] {R.layout.header_layout_include_white_bg_back_gray});
    // The frame in slot 1 contains the empty list include, whose binding lands in slot 3.
    sIncludes.setIncludes(1, 
        new String[] {"include_layout_empty_data_list"},
        new int[] {3},
        new int[] {R.layout.include_layout_empty_data_list});
    // Each ID is paired with the slot number that the constructor below reads back with a cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clTopSearch, 4);
    sViewsWithIds.put(R.id.etTopSearch, 5);
    sViewsWithIds.put(R.id.ivTopSearch, 6);
    sViewsWithIds.put(R.id.tvSeedingCategory, 7);
    sViewsWithIds.put(R.id.refreshLayout, 8);
    sViewsWithIds.put(R.id.rvSeedingList, 9);
    sViewsWithIds.put(R.id.ivScrollTop, 10);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final FrameLayout mboundView1;

  public ActivitySeedingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivitySeedingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the local field count, matching the two includes; the slot numbers here must match
    // the static tables.
    super(bindingComponent, root, 2, (ConstraintLayout) bindings[4], (XEditTextWithClear) bindings[5], (IncludeLayoutEmptyDataListBinding) bindings[3], (HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[6], (SmartRefreshLayout) bindings[8], (RecyclerView) bindings[9], (NoPaddingTextView) bindings[7]);
    // Empty list becomes local field 0 and header local field 1 in registration order, yet
    // onFieldChange reads 0 as the header; only the BR._all bit each sets depends on this.
    setContainedBinding(this.includeEmptyList);
    setContainedBinding(this.includeHeader);
    // The root and the frame are kept here, while the base class holds the other views; both tags
    // are cleared after mapping.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones starting flags with the invalidation bit and schedules the first
    // bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks full invalidation; bits 0x1 and 0x2 belong to the header and the empty list.
      mDirtyFlags = 0x4L;
    }
    includeHeader.invalidateAll();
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
    // Either include with pending work makes this binding pending too, so the check covers the
    // whole screen.
    if (includeHeader.hasPendingBindings()) {
      return true;
    }
    if (includeEmptyList.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist for this layout; every id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeHeader.setLifecycleOwner(lifecycleOwner);
    // Both includes receive the same owner so all of them observe one lifecycle.
    includeEmptyList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change report to the handler for that local field; unknown ids return false and
    // cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeHeader((HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
      case 1 :
        return onChangeIncludeEmptyList((IncludeLayoutEmptyDataListBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludeHeader(HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader,
      int fieldId) {
    switch (fieldId) {
      // BR._all
      case 0: {
        synchronized(this) {
          // Marks the header bit and returns true to request a rebind.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeIncludeEmptyList(IncludeLayoutEmptyDataListBinding IncludeEmptyList,
      int fieldId) {
    switch (fieldId) {
      // BR._all
      case 0: {
        synchronized(this) {
          // Marks the empty list bit and returns true to request a rebind.
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are reset before the includes bind, so a change raised during their bind is kept as
      // a new bit.
      mDirtyFlags = 0;
    }
    // The header binds first and then the empty list; each runs only its own pending work.
    executeBindingsOn(includeHeader);
    executeBindingsOn(includeEmptyList);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeHeader
      flag 1 (0x2L): includeEmptyList
      flag 2 (0x4L): null
  flag mapping end*/
}
