/*
 * Concrete binding for the payment-zone layout: a 17-slot array, filled by mapBindings from the
 * static tables, supplies fifteen views and the empty-list include binding to the base
 * constructor. This include is not at root level but sits inside the AppBarLayout, so that
 * container also carries a binding tag, which the constructor clears. No layout variables exist:
 * mDirtyFlags only records a change reported by the include (bit 0) or a full invalidation (bit
 * 1). executeBindings clears the flags and forwards to the include.
 */
package com.prirevo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.BR;
import com.prirevo.app.R;

public class ActivityPaymentZoneBindingImpl extends ActivityPaymentZoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the LinearLayout root, slot 1 the AppBarLayout, slot 2 the include, and slots
        // 3 to 16 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The index 1 names the include's parent: the include is declared inside the AppBarLayout
        // in slot 1 and is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list_appbar"},
            new int[] {2},
            new int[] {R.layout.include_layout_empty_data_list_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flHeader, 3);
        sViewsWithIds.put(R.id.flHeaderBack, 4);
        sViewsWithIds.put(R.id.iv_header_back, 5);
        sViewsWithIds.put(R.id.tvHeaderTitle, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.coordinatorLayout, 8);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 9);
        sViewsWithIds.put(R.id.bgPaymentImg, 10);
        sViewsWithIds.put(R.id.paymentBanner, 11);
        sViewsWithIds.put(R.id.llSearchBar, 12);
        sViewsWithIds.put(R.id.ivItemSearch, 13);
        sViewsWithIds.put(R.id.etItemSearch, 14);
        sViewsWithIds.put(R.id.mPaymentZoneTabLayout, 15);
        // vpPaymentZone takes the last slot, 16, so the array needs 17 entries.
        sViewsWithIds.put(R.id.vpPaymentZone, 16);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityPaymentZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // appbar has no entry in sViewsWithIds; it fills slot 1 through its binding tag, which is
        // why its tag is cleared below.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (com.prirevo.app.view.XEditTextWithClear) bindings[14]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.prirevo.app.view.RedCustomTabLayout) bindings[15]
            , (com.stx.xhb.androidx.XBanner) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.calrolix.lib.base.view.NoScrollViewPager) bindings[16]
            );
        this.appbar.setTag(null);
        setContainedBinding(this.includeEmptyList);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 overwrites any pending bit 0; both bits only mean a rebind is due.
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
        // Own flags are clear, so pending work can only remain in the include.
        if (includeEmptyList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include on the same lifecycle owner as this binding.
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding IncludeEmptyList, int fieldId) {
        // Only BR._all marks bit 0; a change to a single include property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before forwarding means that a change arriving during the rebind sets new
            // bits, which are kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmptyList);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): includeEmptyList
        flag 1 (0x2L): null
    flag mapping end*/
}
