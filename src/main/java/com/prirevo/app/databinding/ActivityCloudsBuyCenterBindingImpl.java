/*
 * Concrete binding for the clouds-buy center layout. The constructor maps the view tree into
 * nineteen slots, passes the image, layout and text views up, and registers two included bindings,
 * a header and a server block, as children. The layout has no variables, so each pass only runs
 * the two includes. A lock-guarded mask keeps 0x1 for header changes, 0x2 for server changes and
 * 0x4 for a full invalidation. Every method visits the header before the server.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.BR;
import com.prirevo.app.R;

public class ActivityCloudsBuyCenterBindingImpl extends ActivityCloudsBuyCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 slots: index 0 is the root, then the bound views, the includes and the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The header include sits inside slot 0, the root, and takes binding slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {2},
            new int[] {R.layout.header_layout_include_white_bg_back_gray});
        // The server include sits inside slot 1, the LinearLayout kept as mboundView1, and takes
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_clouds_buy_my_server"},
            new int[] {3},
            new int[] {R.layout.include_clouds_buy_my_server});
        // Views with ids fill slots 4 to 18, and each number here must match a cast in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.clVip, 5);
        sViewsWithIds.put(R.id.bgMineTop, 6);
        sViewsWithIds.put(R.id.ivUserIcon, 7);
        sViewsWithIds.put(R.id.tvUserLabel, 8);
        sViewsWithIds.put(R.id.tvUserAccount, 9);
        sViewsWithIds.put(R.id.tvUserPhone, 10);
        sViewsWithIds.put(R.id.llXfq, 11);
        sViewsWithIds.put(R.id.tvXfq, 12);
        sViewsWithIds.put(R.id.llDhq, 13);
        sViewsWithIds.put(R.id.tvDhq, 14);
        sViewsWithIds.put(R.id.llThq, 15);
        sViewsWithIds.put(R.id.tvThq, 16);
        sViewsWithIds.put(R.id.llFe, 17);
        sViewsWithIds.put(R.id.tvFe, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityCloudsBuyCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 must match the slot count above; the constructor reads indexes up to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCloudsBuyCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the header is 0 and the server is 1. The casts follow the base's
        // alphabetical parameters, not slot order, so slot 6 (bgMineTop) comes first and slot 13
        // (llDhq) comes before slot 11 (llXfq).
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
            , (com.prirevo.app.databinding.IncludeCloudsBuyMyServerBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        setContainedBinding(this.includeHeader);
        setContainedBinding(this.includeServer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 has no id entry; it was found through a mapping tag, which is cleared here.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Placed last because invalidateAll calls both includes, which super has only just
        // assigned. It also replaces the mask's all-ones start value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full bit 0x4 by assignment, dropping any pending 0x1 or 0x2, because a
                // full pass covers both.
                mDirtyFlags = 0x4L;
        }
        includeHeader.invalidateAll();
        includeServer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in this binding or in either include reports true; the own mask is read
        // under the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        if (includeServer.hasPendingBindings()) {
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
        includeServer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the constructor's include order, 0 for the header and 1 for the server; an
        // unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
            case 1 :
                return onChangeIncludeServer((com.prirevo.app.databinding.IncludeCloudsBuyMyServerBinding) object, fieldId);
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
    private boolean onChangeIncludeServer(com.prirevo.app.databinding.IncludeCloudsBuyMyServerBinding IncludeServer, int fieldId) {
        // Only BR._all marks the server bit. If the header and the server both change before one
        // pass, the mask becomes 0x1 | 0x2 = 0x3.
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
            // Zeroed before the includes run, so a change raised during their run leaves a bit set
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeServer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): includeServer
        flag 2 (0x4L): null
    flag mapping end*/
}
