/*
 * Concrete binding for the store-company layout: a static table places the root, the header
 * include and six views with ids in an 8-slot array that mapBindings fills, and the constructor
 * casts those slots into the base class fields. With no layout variables, mDirtyFlags only tracks
 * whether the header changed (bit 0) or everything was invalidated (bit 1). executeBindings just
 * clears the flags and runs the header's pending bindings.
 */
package com.prirevo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.BR;
import com.prirevo.app.R;

public class ActivityMyStoreCompanyBindingImpl extends ActivityMyStoreCompanyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 8 counts the root at slot 0, the header at slot 1 and the views at slots 2 to 7; the
        // same count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {1},
            new int[] {R.layout.header_layout_include_white_bg_back_gray});
        sViewsWithIds = new SparseIntArray();
        // storeCompanyBanner goes to slot 2 and is cast to AppWrapHeightXBanner; the other five
        // views are TextViews.
        sViewsWithIds.put(R.id.storeCompanyBanner, 2);
        sViewsWithIds.put(R.id.tvStoreName, 3);
        sViewsWithIds.put(R.id.tvLevelName, 4);
        sViewsWithIds.put(R.id.tvDetailedAddress, 5);
        sViewsWithIds.put(R.id.tvStorePhone, 6);
        sViewsWithIds.put(R.id.tvOpenShopTime, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityMyStoreCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMyStoreCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are ordered by the base constructor's parameters: tvDetailedAddress sits in slot
        // 5, yet it is the third view argument.
        super(bindingComponent, root, 1
            , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[1]
            , (com.prirevo.app.view.AppWrapHeightXBanner) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the header as a contained binding of this one.
        setContainedBinding(this.layoutHeader);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 rather than ORing it in, which drops any earlier bit 0; either bit
                // alone makes hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        layoutHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear here, so only the header can still have pending work.
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the header uses the same lifecycle.
        layoutHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding LayoutHeader, int fieldId) {
        // Only BR._all from the header marks bit 0; other property ids return false and request no
        // rebind.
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
            mDirtyFlags = 0;
        }
        // This is the only binding work: it runs whatever the header has pending.
        executeBindingsOn(layoutHeader);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): layout_header
        flag 1 (0x2L): null
    flag mapping end*/
}
