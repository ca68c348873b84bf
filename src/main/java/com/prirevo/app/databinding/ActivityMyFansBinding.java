package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 我的粉丝
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 */
public abstract class ActivityMyFansBinding extends ViewDataBinding {


    /**
     * The Impl subclass passes each view from a fixed slot; the parameters must keep this order.
     */
    protected ActivityMyFansBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeLayoutEmptyDataListBinding includeEmptyList, HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader
        , AppCompatImageView ivFansGrade, ConstraintLayout llFansGrade
        , SmartRefreshLayout refreshLayout, RecyclerView rvFansList
        , TextView tvFansAll, TextView tvFansCount, TextView tvFansGrade, View vPopupBg) {
        // Two local fields are expected, one per include.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmptyList = includeEmptyList;
        this.includeHeader = includeHeader;
        this.ivFansGrade = ivFansGrade;
        this.llFansGrade = llFansGrade;
        this.refreshLayout = refreshLayout;
        this.rvFansList = rvFansList;
        this.tvFansAll = tvFansAll;
        this.tvFansCount = tvFansCount;
        this.tvFansGrade = tvFansGrade;
        this.vPopupBg = vPopupBg;
    }

    /**
     * Every field is non-null and final, so each view must exist in activity_my_fans.
     */
    @NonNull
    public final IncludeLayoutEmptyDataListBinding includeEmptyList;
    @NonNull
    public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;
    @NonNull
    public final AppCompatImageView ivFansGrade;
    @NonNull
    public final ConstraintLayout llFansGrade;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvFansList;
    @NonNull
    public final TextView tvFansAll;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvFansGrade;
    /**
     * Declared as a plain View, so the layout may use any view type for this id.
     */
    @NonNull
    public final View vPopupBg;

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater object.
     * @param root The root.
     * @param attachToRoot Whether to attach to the root.
     * @return The DataBinding.
     */
    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, or none if none is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflate.
     *
     * @param inflater The LayoutInflater object.
     * @param root The root.
     * @param attachToRoot Whether to attach to the root.
     * @return The DataBinding.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_my_fans; any other layout fails the cast.
        return (ActivityMyFansBinding) ViewDataBinding.inflateInternal(inflater,  R.layout.activity_my_fans, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater object.
     * @return The DataBinding.
     */
    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate.
     *
     * @param inflater The LayoutInflater object.
     * @return The DataBinding.
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root's layout params are not resolved until the caller attaches it.
        return (ActivityMyFansBinding) ViewDataBinding.inflateInternal(inflater,  R.layout.activity_my_fans, null, false, bindingComponent);
    }


    /**
     * Binds the given root.
     *
     * @param root The root.
     * @return The DataBinding.
     */
    @NonNull
    public static ActivityMyFansBinding bind(@NonNull View root) {
        // Binds an existing view tree instead of inflating a new one.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given root.
     *
     * @param root The root.
     * @return The DataBinding.
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static ActivityMyFansBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Fails unless root was inflated from activity_my_fans.
        return (ActivityMyFansBinding)bind(bindingComponent, root,  R.layout.activity_my_fans);
    }
}
