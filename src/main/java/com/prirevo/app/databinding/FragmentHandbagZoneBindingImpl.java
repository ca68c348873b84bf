/*
 * Builds the concrete binding for fragment_handbag_zone. It locates views by id or by include slot
 * in one pass, hands them to the abstract parent, and keeps the included empty-list binding in
 * step with this one. State lives in mDirtyFlags, guarded by synchronized(this). invalidateAll
 * sets bits and schedules a rebind, executeBindings clears them and forwards to the included
 * binding, and hasPendingBindings reports pending work on either side. No variable or expression
 * is bound here, so a rebind only does work in the included layout.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;

public class FragmentHandbagZoneBindingImpl extends FragmentHandbagZoneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: index 0 is the root, 1 the view that holds the include, 2 the included
        // binding, and 3 to 9 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The view in slot 1 contains one include of include_layout_empty_data_list_appbar, whose
        // binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list_appbar"},
            new int[] {2},
            new int[] {R.layout.include_layout_empty_data_list_appbar});
        // Maps each view id to its slot, so mapBindings stores views found by id at the fixed
        // indexes 3 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.coordinatorLayout, 4);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 5);
        sViewsWithIds.put(R.id.handbagVipZoneBanner, 6);
        sViewsWithIds.put(R.id.llHandbagVipZone, 7);
        sViewsWithIds.put(R.id.tabHandbagVipZone, 8);
        sViewsWithIds.put(R.id.vpHandbagVipZone, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHandbagZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object array of 10 entries, indexed
        // as in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHandbagZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order, so each cast names its slot.
        // The count 1 means one observed local field, id 0, which is the included binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (com.stx.xhb.androidx.XBanner) bindings[6]
            , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[8]
            , (com.calrolix.lib.base.view.CanScrollViewPager) bindings[9]
            );
        // Clears the tag that was used to locate this view during mapping.
        this.appbar.setTag(null);
        // Makes the included binding treat this one as its container, so rebind requests from the
        // include go through this binding.
        setContainedBinding(this.includeEmptyList);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found later from that view.
        setRootTag(root);
        // Must come after all fields are set, because invalidateAll touches includeEmptyList. It
        // replaces the all-ones start value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding bit from the mapping below; any nonzero value makes
                // hasPendingBindings return true.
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
        // The own flags can be 0 while the include still has work, so both are checked.
        if (includeEmptyList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding.
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding IncludeEmptyList, int fieldId) {
        switch (fieldId) {
            // 0 is the "all fields" id
            case 0: {
                synchronized(this) {
                        // Any change in the include sets bit 0x1; for example, flags 0x2 become
                        // 0x3.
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
            // Cleared before the work, so a change that arrives during it sets bits again instead
            // of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmptyList);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every id as handled.
        return true;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmptyList
        flag 1 (0x2L): null
    flag mapping end*/
}
