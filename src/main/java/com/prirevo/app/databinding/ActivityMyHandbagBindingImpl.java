/*
 * Finds every view of the handbag layout and keeps the one nested header binding in step with this
 * binding. Two static tables tell mapBindings where each view goes in a 27-slot array: slot 0 is
 * the root, slot 1 the included header, and slots 2 to 26 the views with ids. The private
 * constructor hands those slots to the parent class, registers the header as a contained binding
 * and marks everything dirty. Dirty state lives in mDirtyFlags, guarded by this object's lock.
 * invalidateAll, onChangeIncludeHeader and executeBindings set or clear it, and hasPendingBindings
 * reads it together with the header's own state.
 */
package com.prirevo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.BR;

public class ActivityMyHandbagBindingImpl extends ActivityMyHandbagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 is the length of the array mapBindings fills: one root, one include and 25 views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Index 0 makes the root LinearLayout the parent of the include, and the include's binding
        // is stored in slot 1. The constructor later casts slot 1 to the header binding type.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {1},
            new int[] {com.prirevo.app.R.layout.header_layout_include_white_bg_back_gray});
        // Each entry maps a view id to its slot. For example, R.id.barSurplusMember lands in slot
        // 26, which the constructor passes as the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prirevo.app.R.id.itemIncomeDetail, 2);
        sViewsWithIds.put(com.prirevo.app.R.id.llHandbagAvatar, 3);
        sViewsWithIds.put(com.prirevo.app.R.id.ivHandbagAvatar, 4);
        sViewsWithIds.put(com.prirevo.app.R.id.llHandbagNickName, 5);
        sViewsWithIds.put(com.prirevo.app.R.id.tvHandbagNickName, 6);
        sViewsWithIds.put(com.prirevo.app.R.id.tvHandbagLevelDesc, 7);
        sViewsWithIds.put(com.prirevo.app.R.id.clIncomeDetail, 8);
        sViewsWithIds.put(com.prirevo.app.R.id.llCanWithdrawal, 9);
        sViewsWithIds.put(com.prirevo.app.R.id.tvCanWithdrawal, 10);
        sViewsWithIds.put(com.prirevo.app.R.id.llCumulativeIncome, 11);
        sViewsWithIds.put(com.prirevo.app.R.id.tvCumulativeIncome, 12);
        sViewsWithIds.put(com.prirevo.app.R.id.llWaitSettle, 13);
        sViewsWithIds.put(com.prirevo.app.R.id.tvWaitSettle, 14);
        sViewsWithIds.put(com.prirevo.app.R.id.vIncomeDetailLine, 15);
        sViewsWithIds.put(com.prirevo.app.R.id.clHandbagLevel, 16);
        sViewsWithIds.put(com.prirevo.app.R.id.tvHandbagLevelTitle, 17);
        sViewsWithIds.put(com.prirevo.app.R.id.ivHandbagCurrentLevel, 18);
        sViewsWithIds.put(com.prirevo.app.R.id.tvHandbagCurrentLevel, 19);
        sViewsWithIds.put(com.prirevo.app.R.id.tvDiffFans, 20);
        sViewsWithIds.put(com.prirevo.app.R.id.duration_handbag_vip, 21);
        sViewsWithIds.put(com.prirevo.app.R.id.flHandbagLevel0, 22);
        sViewsWithIds.put(com.prirevo.app.R.id.img_open_handbag_vip, 23);
        sViewsWithIds.put(com.prirevo.app.R.id.barSurplusQuantity, 24);
        sViewsWithIds.put(com.prirevo.app.R.id.barVipFans, 25);
        sViewsWithIds.put(com.prirevo.app.R.id.barSurplusMember, 26);
    }
    /**
     * The root has no entry in sViewsWithIds, so it is kept here privately instead of as a public
     * field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyHandbagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills the 27-slot array before the
        // private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityMyHandbagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 covers the single observed local field, the header, at local field id 0.
        // Slots are passed in the parent's parameter order, so the numbers jump: barSurplusMember
        // comes from 26, barSurplusQuantity from 24 and barVipFans from 25.
        super(bindingComponent, root, 1
            , (com.prirevo.app.view.SettingBar) bindings[26]
            , (com.prirevo.app.view.SettingBar) bindings[24]
            , (com.prirevo.app.view.SettingBar) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[20]
            , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[19]
            , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            );
        // Registering the header lets its changes reach onFieldChange and lets this binding run
        // the header's bindings from executeBindings.
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with a single flag and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2L) maps to no variable; setting only it marks the whole binding for a
                // pass. The header is invalidated next so that both run.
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
        // Pending work in the header counts as pending here, because executeBindings runs it.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored here: for any variable id the method returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header receives the same owner, so both bindings share one lifecycle owner.
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header registered in the constructor; any other id returns false,
        // which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
        switch (fieldId) {
            // Only a change to the whole object (BR._all) sets flag 0 (0x1L) and returns true to
            // ask for a rebind. A change to any single field id of the header returns false.
            case BR._all: {
                synchronized(this) {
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
            // Flags are cleared under the lock before any work starts. A change flagged while the
            // header is executing therefore leaves a nonzero value and causes another pass.
            mDirtyFlags = 0;
        }
        // This binding sets nothing on its own views; its only work is running the header's
        // pending bindings.
        executeBindingsOn(includeHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
