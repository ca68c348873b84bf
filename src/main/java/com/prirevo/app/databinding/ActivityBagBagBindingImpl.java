/*
 * Binds the bag layout: the view tree is mapped once into thirteen slots, the views go to the base
 * class, and one included header binding is registered as a child. The layout has no variables, so
 * every binding pass only runs the header. A dirty mask guarded by a lock on this object keeps bit
 * 0x1 for header changes and 0x2 for a full invalidation. invalidateAll sets the mask and
 * schedules a pass, and executeBindings clears it.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.BR;
import com.prirevo.app.R;

public class ActivityBagBagBindingImpl extends ActivityBagBagBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: index 0 is the root, then the bound views, the includes and the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The header include sits inside slot 0, the root, and its binding takes slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {1},
            new int[] {R.layout.header_layout_include_white_bg_back_gray});
        // Each id maps to a fixed slot, and the private constructor casts by the same numbers, so
        // the two must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icHeaderShare, 2);
        sViewsWithIds.put(R.id.llSearchBar, 3);
        sViewsWithIds.put(R.id.ivItemSearch, 4);
        sViewsWithIds.put(R.id.etItemSearch, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.coordinatorLayout, 7);
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 9);
        sViewsWithIds.put(R.id.bagBagBanner, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
        sViewsWithIds.put(R.id.vpHandbagPrd, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBagBagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must match the slot count above; a smaller number leaves the array too short for
        // index 12, which is read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBagBagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields, the one include. The casts follow the base
        // constructor's alphabetical parameters, not slot order, so slot 8 (appbar) comes first.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (com.prirevo.app.view.AppWrapHeightXBanner) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.prirevo.app.view.XEditTextWithClear) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[11]
            , (com.calrolix.lib.base.view.CanScrollViewPager) bindings[12]
            );
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed last because invalidateAll uses includeHeader. It also replaces the mask's
        // all-ones start value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: the full bit 0x2 drops any pending header bit, because a
                // full pass covers it.
                mDirtyFlags = 0x2L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own mask is read under the lock, then the header is asked, so pending work in
            // either one reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
        // Only a whole-binding change of the header (BR._all) marks it; any other field id returns
        // false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // After a pass has cleared the mask to 0, a header change makes it 0x1, so
                    // hasPendingBindings reports true until the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroed before the header runs, so a change raised during that run sets a fresh bit
            // and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
