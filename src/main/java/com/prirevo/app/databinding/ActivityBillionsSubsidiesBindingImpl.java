/*
 * Concrete binding for the billions-subsidies layout, with two included bindings, the header and
 * an empty-list block. The constructor maps the view tree into eight slots, passes the views and
 * includes up, and registers both includes as children. With no variables of its own, every pass
 * just runs the two children. A lock-guarded mask uses 0x1 for header changes, 0x2 for empty-list
 * changes and 0x4 for a full invalidation, and every method visits the header first.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.BR;
import com.prirevo.app.R;

public class ActivityBillionsSubsidiesBindingImpl extends ActivityBillionsSubsidiesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots: index 0 is the root, then the bound views, the includes and the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The header include sits inside slot 0, the root, and takes binding slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {2},
            new int[] {R.layout.header_layout_include_white_bg_back_gray});
        // The empty-list include sits inside slot 1, a plain LinearLayout kept as mboundView1, and
        // takes slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list_appbar"},
            new int[] {3},
            new int[] {R.layout.include_layout_empty_data_list_appbar});
        // Slots 4 to 7 follow the two includes, and the private constructor must read the same
        // numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.billionsSubsidiesBanner, 5);
        sViewsWithIds.put(R.id.tbBillionsSubsidies, 6);
        sViewsWithIds.put(R.id.vpBillionsSubsidies, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityBillionsSubsidiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 must match the slot count above, which covers indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBillionsSubsidiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, one per include: the header is field 0 and the empty list is field 1,
        // matching the onFieldChange cases.
        super(bindingComponent, root, 2
            , (com.stx.xhb.androidx.XBanner) bindings[5]
            , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding) bindings[3]
            , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[6]
            , (com.calrolix.lib.base.view.CanScrollViewPager) bindings[7]
            );
        setContainedBinding(this.includeEmptyList);
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 has no id entry; it was found through a mapping tag, which is cleared once the
        // view is held.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Placed last because invalidateAll calls both includes, which super has only just
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; assigning it directly drops any pending header
                // (0x1) or empty-list (0x2) bit.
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
        // The own mask is checked first, then each include, and the first pending one returns
        // true.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        if (includeEmptyList.hasPendingBindings()) {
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
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local field ids in constructor order, 0 for the header and 1 for
        // the empty list; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding IncludeEmptyList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // If both includes change wholesale before a pass, the mask ends up at 0x1 |
                    // 0x2 = 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so a change raised during their run is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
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
