/*
 * Concrete binding for activity_handbag_month_get: a static table assigns twelve slots,
 * mapBindings fills them from the inflated tree, and the private constructor casts each slot into
 * the parent's fields. Two includes, the icon item and the header, are observed; their
 * whole-object changes set bits 0x1 and 0x2 in one dirty long, and 0x4 marks a full invalidation.
 * executeBindings clears the bits and runs both includes' bindings; nothing else is bound, since
 * no variable is stored.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.BR;

public class ActivityHandbagMonthGetBindingImpl extends ActivityHandbagMonthGetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // Twelve slots; group 0 belongs to the root and places the header at slot 2, group 1
        // belongs to slot 1 (the app bar, per the constructor cast) and places the icon item at
        // slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {2},
            new int[] {com.prirevo.app.R.layout.header_layout_include_white_bg_back_gray});
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_handbag_month_icon_item"},
            new int[] {3},
            new int[] {com.prirevo.app.R.layout.include_layout_handbag_month_icon_item});
        // Views found by id take slots 4 to 11; each index must equal the one cast in the private
        // constructor, for example etItemSearch is slot 6 and becomes the XEditTextWithClear
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirevo.app.R.id.llSearchBar, 4);
        sViewsWithIds.put(com.prirevo.app.R.id.ivItemSearch, 5);
        sViewsWithIds.put(com.prirevo.app.R.id.etItemSearch, 6);
        sViewsWithIds.put(com.prirevo.app.R.id.refreshLayout, 7);
        sViewsWithIds.put(com.prirevo.app.R.id.coordinatorLayout, 8);
        sViewsWithIds.put(com.prirevo.app.R.id.collapsingToolbarLayout, 9);
        sViewsWithIds.put(com.prirevo.app.R.id.handbagPrdBanner, 10);
        sViewsWithIds.put(com.prirevo.app.R.id.vpHandbagPrd, 11);
    }


    public ActivityHandbagMonthGetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityHandbagMonthGetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: appbar is slot 1 and
        // comes first, vpHandbagPrd is slot 11 and comes last. The 2 counts the observed includes.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (com.prirevo.app.view.XEditTextWithClear) bindings[6]
            , (com.stx.xhb.androidx.XBanner) bindings[10]
            , (com.prirevo.app.databinding.IncludeLayoutHandbagMonthIconItemBinding) bindings[3]
            , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.calrolix.lib.base.view.CanScrollViewPager) bindings[11]
            );
        // The app bar has no entry in the id table; it was located by its tag as the parent of an
        // include, and that tag is cleared once mapped.
        this.appbar.setTag(null);
        setContainedBinding(this.includeHandbagIconItem);
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeHeader.invalidateAll();
        // Both includes are invalidated so their own bindings rerun together with this one.
        includeHandbagIconItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        if (includeHandbagIconItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
        includeHandbagIconItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHandbagIconItem((com.prirevo.app.databinding.IncludeLayoutHandbagMonthIconItemBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHandbagIconItem(com.prirevo.app.databinding.IncludeLayoutHandbagMonthIconItemBinding IncludeHandbagIconItem, int fieldId) {
        // A change to one named property is ignored; only BR._all marks 0x1 and requests a rebind
        // through the true return.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
        // Same rule for the header, on bit 0x2.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeHandbagIconItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHandbagIconItem
        flag 1 (0x2L): includeHeader
        flag 2 (0x4L): null
    flag mapping end*/
}
