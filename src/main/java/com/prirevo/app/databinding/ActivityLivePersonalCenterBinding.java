package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.calrolix.lib.base.view.NoPaddingTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 *
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 */
public abstract class ActivityLivePersonalCenterBinding extends ViewDataBinding {


    /**
     * The caller supplies an already-mapped view for each field; the Impl subclass takes them from
     * fixed slots.
     */
    protected ActivityLivePersonalCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView bgLivePc, HeaderBackWhiteIncludeNoBgBinding includeBack
        , IncludeLayoutEmptyDataListBinding includeEmptyList, AppCompatImageView ivScrollTop
        , AppCompatImageView ivUserHeader, SmartRefreshLayout refreshLayout
        , RecyclerView rvLivePcList, NoPaddingTextView tvLiveLevelName
        , NoPaddingTextView tvLiveUserName) {
        // _localFieldCount is the number of observed fields, which for this layout is the two
        // included bindings.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLivePc = bgLivePc;
        this.includeBack = includeBack;
        this.includeEmptyList = includeEmptyList;
        this.ivScrollTop = ivScrollTop;
        this.ivUserHeader = ivUserHeader;
        this.refreshLayout = refreshLayout;
        this.rvLivePcList = rvLivePcList;
        this.tvLiveLevelName = tvLiveLevelName;
        this.tvLiveUserName = tvLiveUserName;
    }

    /**
     * Every field is non-null and final, so the layout must contain each of these views; a view
     * missing from the layout breaks binding instead of leaving a null field.
     */
    @NonNull
    public final AppCompatImageView bgLivePc;
    @NonNull
    public final HeaderBackWhiteIncludeNoBgBinding includeBack;
    @NonNull
    public final IncludeLayoutEmptyDataListBinding includeEmptyList;
    @NonNull
    public final AppCompatImageView ivScrollTop;
    @NonNull
    public final AppCompatImageView ivUserHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvLivePcList;
    @NonNull
    public final NoPaddingTextView tvLiveLevelName;
    @NonNull
    public final NoPaddingTextView tvLiveUserName;

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater object.
     * @param root The root.
     * @param attachToRoot Whether to attach to the root.
     * @return The DataBinding.
     */
    @NonNull
    public static ActivityLivePersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, or none if none has been set.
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
    public static ActivityLivePersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_live_personal_center; the result is cast to this type, so the layout
        // must be the one that generates this binding.
        return (ActivityLivePersonalCenterBinding) ViewDataBinding.inflateInternal(inflater,  R.layout.activity_live_personal_center, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater object.
     * @return The DataBinding.
     */
    @NonNull
    public static ActivityLivePersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Not attached to any parent; the caller adds the root view.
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
    public static ActivityLivePersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the root's layout params from the XML are not applied until the view
        // is attached.
        return (ActivityLivePersonalCenterBinding) ViewDataBinding.inflateInternal(inflater,  R.layout.activity_live_personal_center, null, false, bindingComponent);
    }


    /**
     * Binds the given root.
     *
     * @param root The root.
     * @return The DataBinding.
     */
    @NonNull
    public static ActivityLivePersonalCenterBinding bind(@NonNull View root) {
        // Binds a view that has already been inflated rather than inflating a new one.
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
    public static ActivityLivePersonalCenterBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Fails if root was not inflated from activity_live_personal_center.
        return (ActivityLivePersonalCenterBinding)bind(bindingComponent, root,  R.layout.activity_live_personal_center);
    }
}
