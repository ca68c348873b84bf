/*
 * Binds the invite-rank screen layout. The static tables tell mapBindings where two included
 * layouts and seventeen id-tagged views sit in a 21-slot array, and the constructor hands those
 * slots to the base class as typed fields. The layout has no variables or expressions of its own,
 * so the dirty-flag methods only record changes and pass work on to the header include and the
 * empty-list include. A refresh follows one path: invalidateAll or a field change sets flags,
 * requestRebind schedules a pass, and executeBindings clears the flags and runs both includes.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 邀请达人榜单
 */
public class ActivityInviteRankBindingImpl extends ActivityInviteRankBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Sized 21 to match the array mapBindings fills: slots 0 and 1 are the root LinearLayout and a
    // FrameLayout, 2 and 3 the two include bindings, and 4 to 20 the id-mapped views below.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
    // The first argument is the slot of the parent view that holds the include, so the header sits
    // in the root view (slot 0) and its binding is stored in slot 2.
    sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {2},
            new int[] {com.prirevo.app.R.layout.header_layout_include_white_bg_back_gray});
    // The empty-list layout sits inside the FrameLayout at slot 1 and its binding goes to slot 3,
    // which is why the constructor casts bindings[3] to IncludeLayoutEmptyDataListBinding.
    sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {3},
            new int[] {com.prirevo.app.R.layout.include_layout_empty_data_list});
    // Maps each view id to its slot so mapBindings can place views that carry no binding
    // expression; a slot here must not reuse 0 to 3 or another entry.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.prirevo.app.R.id.llInviteRankContent, 4);
    sViewsWithIds.put(com.prirevo.app.R.id.ivInviteRankNo2, 5);
    sViewsWithIds.put(com.prirevo.app.R.id.ivInviteRankNo2Avatar, 6);
    sViewsWithIds.put(com.prirevo.app.R.id.tvInviteRankNo2NickName, 7);
    sViewsWithIds.put(com.prirevo.app.R.id.tvInviteRankNo2FansCount, 8);
    sViewsWithIds.put(com.prirevo.app.R.id.ivInviteRankNo3, 9);
    sViewsWithIds.put(com.prirevo.app.R.id.ivInviteRankNo3Avatar, 10);
    sViewsWithIds.put(com.prirevo.app.R.id.tvInviteRankNo3NickName, 11);
    sViewsWithIds.put(com.prirevo.app.R.id.tvInviteRankNo3FansCount, 12);
    sViewsWithIds.put(com.prirevo.app.R.id.ivInviteRankNo1, 13);
    sViewsWithIds.put(com.prirevo.app.R.id.ivInviteRankNo1Avatar, 14);
    sViewsWithIds.put(com.prirevo.app.R.id.tvInviteRankNo1NickName, 15);
    sViewsWithIds.put(com.prirevo.app.R.id.tvInviteRankNo1FansCount, 16);
    sViewsWithIds.put(com.prirevo.app.R.id.tvItemRankTitle, 17);
    sViewsWithIds.put(com.prirevo.app.R.id.tvItemRankNickName, 18);
    sViewsWithIds.put(com.prirevo.app.R.id.tvItemRankInviteNum, 19);
    sViewsWithIds.put(com.prirevo.app.R.id.rvInviteRank, 20);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;

  public ActivityInviteRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 21 must equal the IncludedLayouts size and stay above the highest slot used, 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivityInviteRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the count of observed local fields, the two includes, matching cases 0 and 1 in
    // onFieldChange; each slot is cast to the widget type of the base field it fills.
    super(bindingComponent, root, 2
      , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) bindings[3]
      , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
      , (android.widget.LinearLayout) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[20]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[17]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view; the FrameLayout below gets the same
    // treatment.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Links each include back to this binding as its container before the first pass is requested.
    setContainedBinding(this.includeEmptyList);
    setContainedBinding(this.includeHeader);
    // Stores this binding on the root view so a later bind call on that view can find it.
    setRootTag(root);
    // Overwrites the all-ones starting value of mDirtyFlags with 0x4 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x4 has no field behind it and marks a full refresh; the includes keep their own
        // flags, so each is invalidated separately.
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
    // A pending include counts as pending here too, so a caller sees work queued in either child.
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
    // The layout declares no variables, so every id is accepted and nothing is stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so the includes use the same lifecycle owner as this binding.
    includeHeader.setLifecycleOwner(lifecycleOwner);
    includeEmptyList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the header and 1 the empty list, the same order as flags 0x1 and 0x2.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
      case 1 :
        return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
    // Only field id 0 sets the bit, and returning true lets the base class schedule a rebind. For
    // example, flags at 0x4 become 0x5 after a header change; any other id returns false and
    // schedules nothing.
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
    synchronized(this) {
      // Flags are cleared under the lock before any work, so a change that arrives during the pass
      // sets a fresh bit and brings another pass instead of being lost.
      mDirtyFlags = 0;
    }
    // Nothing of its own to evaluate; the pass only runs each include's pending bindings, header
    // first.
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
