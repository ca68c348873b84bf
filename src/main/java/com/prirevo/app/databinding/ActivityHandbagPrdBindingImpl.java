/*
 * Binds the handbag product screen's inflated view tree to typed fields and keeps three included
 * sub-layout bindings in step with it. The public constructor maps the hierarchy into a 14-slot
 * array using the static include and id tables, hands the slots to the superclass, registers the
 * three includes as contained bindings, then invalidates everything. A change notice from an
 * include arrives through onFieldChange and sets one bit in mDirtyFlags. The next executeBindings
 * clears the bits and rebinds each include in turn. No values are set on this layout's own views.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;

public class ActivityHandbagPrdBindingImpl extends ActivityHandbagPrdBinding  {

    /**
     * Tells mapBindings which slots hold included layouts. The root at slot 0 contains the header
     * include at slot 2. The app bar at slot 1 contains the icon-item and empty-list includes at
     * slots 3 and 4.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids found in the layout to fixed slots 5 through 13, so each view lands at the
     * index the private constructor later casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 14 must equal the count passed to mapBindings and cover every slot index used
        // here, 0 through 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {2},
            new int[] {R.layout.header_layout_include_white_bg_back_gray});
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_handbag_icon_item", "include_layout_empty_data_list_appbar"},
            new int[] {3, 4},
            new int[] {R.layout.include_layout_handbag_icon_item,
                R.layout.include_layout_empty_data_list_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icHeaderShare, 5);
        sViewsWithIds.put(R.id.llSearchBar, 6);
        sViewsWithIds.put(R.id.ivItemSearch, 7);
        sViewsWithIds.put(R.id.etItemSearch, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.coordinatorLayout, 10);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 11);
        sViewsWithIds.put(R.id.handbagPrdBanner, 12);
        sViewsWithIds.put(R.id.vpHandbagPrd, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // ---------------------------------------------------------------
    // Runtime Status
    // ---------------------------------------------------------------
    private long mDirtyFlags = -1L;
    
    /**
     * Builds the filled bindings array from the view first, because the private constructor reads
     * every slot.
     */
    public ActivityHandbagPrdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot in the order the superclass constructor takes them, not in slot order. The 3
     * is the number of observed local fields, one per include, matching cases 0 to 2 in
     * onFieldChange. A slot holding a view of another type fails here with a ClassCastException.
     */
    private ActivityHandbagPrdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (com.prirevo.app.view.XEditTextWithClear) bindings[8]
            , (com.stx.xhb.androidx.XBanner) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding) bindings[4]
            , (com.prirevo.app.databinding.IncludeLayoutHandbagIconItemBinding) bindings[3]
            , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (com.calrolix.lib.base.view.CanScrollViewPager) bindings[13]
            );
        // The app bar and root were found by their tags during mapping, and their tags are cleared
        // once their slots are filled.
        this.appbar.setTag(null);
        // Linking each include to this parent lets their change notices reach onFieldChange.
        setContainedBinding(this.includeEmptyList);
        setContainedBinding(this.includeHandbagIconItem);
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // Ends construction fully dirty, so the first pass rebinds all three includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the bit above the three include bits, so mDirtyFlags is nonzero and
                // hasPendingBindings reports work. The includes keep their own state and are
                // invalidated separately before requestRebind schedules executeBindings.
                mDirtyFlags = 0x8L;
        }
        includeHeader.invalidateAll();
        includeHandbagIconItem.invalidateAll();
        includeEmptyList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this object's flags are set or any include has pending bindings,
        // checking header, icon item and empty list in that order and stopping at the first hit.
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
        if (includeEmptyList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives each include the same owner so their observers follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
        includeHandbagIconItem.setLifecycleOwner(lifecycleOwner);
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is stored, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed-field index: 0 is the icon item, 1 the header and 2 the
        // empty list. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHandbagIconItem((com.prirevo.app.databinding.IncludeLayoutHandbagIconItemBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
            case 2 :
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the icon-item bit and returns true so a rebind follows. Any other field
     * id returns false and changes nothing.
     */
    private boolean onChangeIncludeHandbagIconItem(com.prirevo.app.databinding.IncludeLayoutHandbagIconItemBinding IncludeHandbagIconItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x2. If the icon item has also notified, the flags become 0x3.
     */
    private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x4, the last of the three include bits.
     */
    private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBinding IncludeEmptyList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the includes rebind, so a notice arriving during
        // those rebinds sets a fresh bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings in header, icon item, empty list order.
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeHandbagIconItem);
        executeBindingsOn(includeEmptyList);
    }
    /* flag mapping
        flag 0 (0x1L): includeHandbagIconItem
        flag 1 (0x2L): includeHeader
        flag 2 (0x4L): includeEmptyList
        flag 3 (0x8L): null
    flag mapping end*/
}
