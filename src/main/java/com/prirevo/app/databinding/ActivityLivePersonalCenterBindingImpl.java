/*
 * Binds the live personal-centre layout. The static tables tell mapBindings where two included
 * layouts and seven id-tagged views fall in an 11-slot array, and the constructor passes the typed
 * slots to the base class. With no variables or expressions of its own, the class only tracks
 * dirty state for the empty-list include and the back-header include. It passes invalidation,
 * lifecycle owner and binding passes on to both, empty list first in each case.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 直播-个人中心
 */
public class ActivityLivePersonalCenterBindingImpl extends ActivityLivePersonalCenterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // 11 slots: 0 is the root ConstraintLayout, 1 a FrameLayout, 2 and 3 the include bindings, and
    // 4 to 10 the id-mapped views.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
    // The back header is included directly under the root (slot 0) and its binding lands in slot
    // 3.
    sIncludes.setIncludes(0, 
            new String[] {"header_back_white_include_no_bg"},
            new int[] {3},
            new int[] {com.prirevo.app.R.layout.header_back_white_include_no_bg});
    // The empty-list include lives in the FrameLayout at slot 1 and its binding is stored at slot
    // 2, matching the cast of bindings[2] in the constructor.
    sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {2},
            new int[] {com.prirevo.app.R.layout.include_layout_empty_data_list});
    // Id-to-slot table for views without expressions; the slots must stay clear of 0 to 3 and of
    // each other.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.prirevo.app.R.id.bgLivePc, 4);
    sViewsWithIds.put(com.prirevo.app.R.id.ivUserHeader, 5);
    sViewsWithIds.put(com.prirevo.app.R.id.tvLiveUserName, 6);
    sViewsWithIds.put(com.prirevo.app.R.id.tvLiveLevelName, 7);
    sViewsWithIds.put(com.prirevo.app.R.id.refreshLayout, 8);
    sViewsWithIds.put(com.prirevo.app.R.id.rvLivePcList, 9);
    sViewsWithIds.put(com.prirevo.app.R.id.ivScrollTop, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;

  public ActivityLivePersonalCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 11 must match the IncludedLayouts size, one more than the highest slot, 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityLivePersonalCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. So bindings[4]
    // (bgLivePc) comes first and bindings[10] (ivScrollTop) comes fourth; the 2 is the number of
    // observed includes.
    super(bindingComponent, root, 2
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (com.prirevo.app.databinding.HeaderBackWhiteIncludeNoBgBinding) bindings[3]
      , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[9]
      , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[7]
      , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[6]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the tag mapBindings used to locate the view, for both the root and the FrameLayout.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Makes this binding the container of both includes before the first refresh.
    setContainedBinding(this.includeBack);
    setContainedBinding(this.includeEmptyList);
    // Records this binding on the root view so binding that view again returns this object.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting flags with the unnamed full-refresh bit 0x4; the includes
        // track their own state.
        mDirtyFlags = 0x4L;
    }
    includeEmptyList.invalidateAll();
    includeBack.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either include also makes this binding report pending.
    if (includeEmptyList.hasPendingBindings()) {
        return true;
    }
    if (includeBack.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist in this layout, so any id is accepted and ignored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeEmptyList.setLifecycleOwner(lifecycleOwner);
    includeBack.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Here localFieldId 0 is the empty list and 1 the back header, so flag 0x1 means
    // includeEmptyList on this screen.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
      case 1 :
        return onChangeIncludeBack((com.prirevo.app.databinding.HeaderBackWhiteIncludeNoBgBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
    // Field id 0 sets bit 0x1 and returns true so a rebind is scheduled; flags 0x4 become 0x5.
    // Other ids change nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeBack(com.prirevo.app.databinding.HeaderBackWhiteIncludeNoBgBinding IncludeBack, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing first, under the lock, means a change reported during the pass sets a new bit
      // rather than being wiped.
      mDirtyFlags = 0;
    }
    // Only the includes have work, run empty list then back header.
    executeBindingsOn(includeEmptyList);
    executeBindingsOn(includeBack);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): includeEmptyList
        flag 1 (0x2L): includeBack
        flag 2 (0x4L): null
    flag mapping end*/
}
