/*
 * Binds the red packet zone layout: a root LinearLayout holding an included header layout, a
 * sliding tab layout and a scrollable view pager. The public constructor has the data binding
 * library walk the view tree into a four-slot array, using the include and ID tables built in the
 * static block. The private constructor then hands the typed views to the base class. Changes
 * reported by the included header arrive through onFieldChange, set a bit in mDirtyFlags and lead
 * to a rebind. executeBindings clears the flags and runs the header's own pending bindings; no
 * variables are bound here.
 */
package com.prirevo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prirevo.app.R;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityRedPacketZoneBindingImpl extends ActivityRedPacketZoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the included header, 2 the tab layout and 3 the pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The view in slot 0 contains the header include, and that include's binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {1},
            new int[] {R.layout.header_layout_include_white_bg_back_gray});
        // Views located by resource ID rather than by binding tag, each mapped to its slot in the
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bbs_home_tab_type, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRedPacketZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRedPacketZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the header binding becomes local field 0.
        super(bindingComponent, root, 1
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[1]
            , (com.calrolix.lib.base.view.CanScrollViewPager) bindings[3]
            );
        // Registers the header as local field 0, so its change reports reach onFieldChange.
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping, now that the mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the invalidation bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the whole-binding invalidation flag; bit 0x1 belongs to the header.
                mDirtyFlags = 0x2L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the header also counts, so a caller waiting on this binding also
        // waits on the header.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout; any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included header observes the same lifecycle.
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
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized(this) {
                        // Marks the header bit; returning true tells the caller that a rebind is
                        // needed.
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
            // Flags are cleared under the lock before delegating, so a change that arrives while
            // the header binds sets a fresh bit instead of being erased.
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
