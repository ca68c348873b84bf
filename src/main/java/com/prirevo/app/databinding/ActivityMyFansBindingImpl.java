/*
 * Binds the my-fans screen layout. The static tables tell mapBindings where two included layouts
 * and eight id-tagged views fall in a 12-slot array, and the constructor hands the typed slots to
 * the base class. The layout has no variables or expressions, so the remaining methods only keep
 * dirty flags for the header include and the empty-list include. They also forward invalidation,
 * lifecycle owner and binding passes to both includes, header first.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMyFansBindingImpl extends ActivityMyFansBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // 12 slots: 0 is the root ConstraintLayout, 1 a FrameLayout, 2 and 3 the include bindings, and
    // 4 to 11 the id-mapped views.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
    // The header include hangs off the root view (slot 0) and its binding is stored in slot 2.
    sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {2},
            new int[] {com.prirevo.app.R.layout.header_layout_include_white_bg_back_gray});
    // The empty-list include sits in the FrameLayout at slot 1 and its binding takes slot 3, the
    // one cast to IncludeLayoutEmptyDataListBinding below.
    sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {3},
            new int[] {com.prirevo.app.R.layout.include_layout_empty_data_list});
    // Lets mapBindings place views that have ids but no expressions; the slot numbers must not
    // overlap 0 to 3 or each other.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.prirevo.app.R.id.tvFansAll, 4);
    sViewsWithIds.put(com.prirevo.app.R.id.llFansGrade, 5);
    sViewsWithIds.put(com.prirevo.app.R.id.tvFansGrade, 6);
    sViewsWithIds.put(com.prirevo.app.R.id.ivFansGrade, 7);
    sViewsWithIds.put(com.prirevo.app.R.id.tvFansCount, 8);
    sViewsWithIds.put(com.prirevo.app.R.id.refreshLayout, 9);
    sViewsWithIds.put(com.prirevo.app.R.id.rvFansList, 10);
    sViewsWithIds.put(com.prirevo.app.R.id.vPopupBg, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;

  public ActivityMyFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 12 has to equal the IncludedLayouts size, one past the top slot, 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityMyFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not slot order. For example,
    // bindings[3] (the empty list) goes before bindings[2] (the header), and bindings[11] lands in
    // vPopupBg as a plain View; the 2 counts the observed includes.
    super(bindingComponent, root, 2
      , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) bindings[3]
      , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[6]
      , (android.view.View) bindings[11]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the tag mapBindings relied on to find the view, for the root and the FrameLayout
    // alike.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Attaches both includes to this binding as their container ahead of the first pass.
    setContainedBinding(this.includeEmptyList);
    setContainedBinding(this.includeHeader);
    // Keeps this binding on the root view so a later bind on that view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting flags with full-refresh bit 0x4, then invalidates each
        // include's own flags.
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
    // Work queued in the header or the empty list counts as pending for this binding too.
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
    // With no variables declared, every id is accepted and nothing is kept.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeHeader.setLifecycleOwner(lifecycleOwner);
    includeEmptyList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the header and 1 the empty list, tying them to flags 0x1 and 0x2.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
      case 1 :
        return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
    // Only field id 0 sets bit 0x1 and returns true to get a rebind scheduled; flags 0x4 turn into
    // 0x5. Any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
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
    // Flags are reset under the lock before the includes run, so a change during the pass sets a
    // new bit and triggers another pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The pass only executes the includes' pending bindings, header then empty list.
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
