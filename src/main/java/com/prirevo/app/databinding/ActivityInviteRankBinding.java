/*
 * Exposes the invite-ranking screen's views as typed fields. These are two included bindings,
 * three numbered slots each with an image, an avatar, a nickname and a fan count, a content
 * container, a list and three item text views. Static factories either inflate
 * R.layout.activity_invite_rank or bind a view already inflated from it, casting the base result
 * to this abstract type. A subclass fills every field once through the protected constructor.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;

public abstract class ActivityInviteRankBinding extends ViewDataBinding {
  /**
   * These use the same child binding types as the VIP fans screen's includes, so both screens
   * share one header and one empty-list layout.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  /**
   * The No1, No2 and No3 groups each pair an image and an avatar with a nickname and a fan-count
   * text further down.
   */
  @NonNull
  public final AppCompatImageView ivInviteRankNo1;

  @NonNull
  public final AppCompatImageView ivInviteRankNo1Avatar;

  @NonNull
  public final AppCompatImageView ivInviteRankNo2;

  @NonNull
  public final AppCompatImageView ivInviteRankNo2Avatar;

  @NonNull
  public final AppCompatImageView ivInviteRankNo3;

  @NonNull
  public final AppCompatImageView ivInviteRankNo3Avatar;

  /**
   * Container holding the ranking content.
   */
  @NonNull
  public final LinearLayout llInviteRankContent;

  /**
   * List for the ranking entries.
   */
  @NonNull
  public final RecyclerView rvInviteRank;

  @NonNull
  public final TextView tvInviteRankNo1FansCount;

  @NonNull
  public final TextView tvInviteRankNo1NickName;

  @NonNull
  public final TextView tvInviteRankNo2FansCount;

  @NonNull
  public final TextView tvInviteRankNo2NickName;

  @NonNull
  public final TextView tvInviteRankNo3FansCount;

  @NonNull
  public final TextView tvInviteRankNo3NickName;

  @NonNull
  public final TextView tvItemRankInviteNum;

  @NonNull
  public final TextView tvItemRankNickName;

  @NonNull
  public final TextView tvItemRankTitle;

  /**
   * Each argument is stored unchanged in the final field of the same name, so the views are fixed
   * for the binding's lifetime. _localFieldCount sets how many observed fields the base class
   * tracks.
   */
  protected ActivityInviteRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivInviteRankNo1,
      AppCompatImageView ivInviteRankNo1Avatar, AppCompatImageView ivInviteRankNo2,
      AppCompatImageView ivInviteRankNo2Avatar, AppCompatImageView ivInviteRankNo3,
      AppCompatImageView ivInviteRankNo3Avatar, LinearLayout llInviteRankContent,
      RecyclerView rvInviteRank, TextView tvInviteRankNo1FansCount,
      TextView tvInviteRankNo1NickName, TextView tvInviteRankNo2FansCount,
      TextView tvInviteRankNo2NickName, TextView tvInviteRankNo3FansCount,
      TextView tvInviteRankNo3NickName, TextView tvItemRankInviteNum, TextView tvItemRankNickName,
      TextView tvItemRankTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.ivInviteRankNo1 = ivInviteRankNo1;
    this.ivInviteRankNo1Avatar = ivInviteRankNo1Avatar;
    this.ivInviteRankNo2 = ivInviteRankNo2;
    this.ivInviteRankNo2Avatar = ivInviteRankNo2Avatar;
    this.ivInviteRankNo3 = ivInviteRankNo3;
    this.ivInviteRankNo3Avatar = ivInviteRankNo3Avatar;
    this.llInviteRankContent = llInviteRankContent;
    this.rvInviteRank = rvInviteRank;
    this.tvInviteRankNo1FansCount = tvInviteRankNo1FansCount;
    this.tvInviteRankNo1NickName = tvInviteRankNo1NickName;
    this.tvInviteRankNo2FansCount = tvInviteRankNo2FansCount;
    this.tvInviteRankNo2NickName = tvInviteRankNo2NickName;
    this.tvInviteRankNo3FansCount = tvInviteRankNo3FansCount;
    this.tvInviteRankNo3NickName = tvInviteRankNo3NickName;
    this.tvItemRankInviteNum = tvItemRankInviteNum;
    this.tvItemRankNickName = tvItemRankNickName;
    this.tvItemRankTitle = tvItemRankTitle;
  }

  @NonNull
  public static ActivityInviteRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteRankBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (ActivityInviteRankBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_invite_rank, null, false, component);
  }

  @NonNull
  public static ActivityInviteRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityInviteRankBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_invite_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteRankBinding bind(@NonNull View view, Object component) {
    return (ActivityInviteRankBinding)bind(component, view, R.layout.activity_invite_rank);
  }
}
