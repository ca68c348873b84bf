/*
 * Builds the concrete binding for activity_self_support. The constructor collects all 15 marked
 * views in one pass with mapBindings and hands them to the parent's fields. It also registers the
 * two included layouts as contained bindings. executeBindings sets nothing on this layout's own
 * views. Its dirty-flag bookkeeping only drives work for the included search header and empty-list
 * bindings, and invalidation, pending checks and the lifecycle owner are forwarded to both. Bit 0
 * tracks the search include, bit 1 tracks the empty-list include, and bit 2 is set by a full
 * invalidation.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.BR;
import com.prirevo.app.R;

public class ActivitySelfSupportBindingImpl extends ActivitySelfSupportBinding  {

    /**
     * For each parent slot, records the slot, layout name and layout id of each include inside it.
     * It is sized for the 15 slots that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include inside slot 1, the search frame, is stored in slot 3. The include inside
        // slot 2 is stored in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_header_search_self_support"},
            new int[] {3},
            new int[] {com.prirevo.app.R.layout.layout_header_search_self_support});
        sIncludes.setIncludes(2, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {4},
            new int[] {com.prirevo.app.R.layout.include_layout_empty_data_list});
        // Views found by their id are placed at these slots, 5 through 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgSelfSupportTop, 5);
        sViewsWithIds.put(R.id.flHeaderBack, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.coordinatorLayout, 8);
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 10);
        sViewsWithIds.put(R.id.mSelfSupportBanner, 11);
        sViewsWithIds.put(R.id.mSelfSupportCommendView, 12);
        sViewsWithIds.put(R.id.mSelfSupportTabLayout, 13);
        sViewsWithIds.put(R.id.vpSelfSupport, 14);
    }
    /**
     * These are the root frame at slot 0 and the empty-list container at slot 2. They are kept
     * only so their tags can be cleared, and they get no public field.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivitySelfSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[15]. Slots 3 and 4 hold included
        // bindings rather than views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySelfSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed local fields, one per include, matching the ids handled in
        // onFieldChange. Arguments must follow the parent constructor's order; for example, appbar
        // comes from slot 9, as sViewsWithIds maps it.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.prirevo.app.view.AutoRatioImage) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) bindings[4]
            , (com.prirevo.app.databinding.LayoutHeaderSearchSelfSupportBinding) bindings[3]
            , (com.stx.xhb.androidx.XBanner) bindings[11]
            , (com.prirevo.app.ui.view.SelfSupportCommendView) bindings[12]
            , (com.prirevo.app.view.RedCustomTabLayout) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.calrolix.lib.base.view.NoScrollViewPager) bindings[14]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.flSearch.setTag(null);
        // Links each include to this binding, so their rebind requests go through this one.
        setContainedBinding(this.includeEmptyList);
        setContainedBinding(this.includeSearch);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so a later bind on that view can return it.
        setRootTag(root);
        // Marks work as pending, so the first rebind also runs the includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a full invalidation replaces the flags with
                // the bit 2 marker. That marker alone makes hasPendingBindings true.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated as well, because executeBindings runs their bindings.
        includeSearch.invalidateAll();
        includeEmptyList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the same lock that writes mDirtyFlags. The includes are checked
        // afterwards, outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeSearch.hasPendingBindings()) {
            return true;
        }
        if (includeEmptyList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to both includes, so their lifecycle-aware observers follow this
     * binding's owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSearch.setLifecycleOwner(lifecycleOwner);
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the search include and 1 is the empty-list include. Any other id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSearch((com.prirevo.app.databinding.LayoutHeaderSearchSelfSupportBinding) variable, fieldId);
            case 1 :
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSearch(LayoutHeaderSearchSelfSupportBinding IncludeSearch, int fieldId) {
        // Only BR._all marks the include dirty. Any other field id returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the includes run, so a change raised during their rebind
        // sets a fresh bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings, the search header first.
        executeBindingsOn(includeSearch);
        executeBindingsOn(includeEmptyList);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeSearch
        flag 1 (0x2L): includeEmptyList
        flag 2 (0x4L): null
    flag mapping end*/
}
