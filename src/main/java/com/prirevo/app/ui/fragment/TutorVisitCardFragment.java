/*
 * Shows a tutor's card with a name, a round avatar, and either a WeChat id with a copy button or a
 * phone number, fetched once through the presenter with type 1. initViews inflates the layout
 * through data binding and shows a default avatar until data arrives. On success the fields are
 * filled from the response. Error type -1 shows a fixed name and the app icon and hides both
 * contact views, and the copy button copies the stored WeChat id.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.TutorVisitCardPresenter;
import com.prirevo.app.databinding.FragmentTutorVisitCardBinding;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ViewUtil;

public class TutorVisitCardFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {
    private FragmentTutorVisitCardBinding mBinding;
    /**
     * Set only when the response carries a non-empty WeChat number, which is also the only case
     * where the copy button is shown.
     */
    private String tutorWx;

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle, View view) {
        // The view passed in is replaced by the binding root, so the views in mBinding are the
        // ones returned and shown.
        mBinding = DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false);
        view = mBinding.getRoot();

        // Placeholder avatar shown until getDataSuccess or onError replaces it.
        GlideUtil.loadCircle(getContext(), R.drawable.bg_default_user_icon, mBinding.ivTutorUserIcon);
        return view;
    }

    private IAppStringContract.IPresenter mTutorVisitCardPresenter;

    @Override
    protected void initData() {
        mTutorVisitCardPresenter = new TutorVisitCardPresenter(this);
        // The dialog is closed again in both getDataSuccess and onError.
        showLoadingDialog();
        mTutorVisitCardPresenter.getData(1);
    }

    @Override
    protected void initListener() {
        mBinding.tvCopyTutorWx.setOnClickListener(this);
    }


    @Override
    protected void setDefaultFragmentTitle(String s) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_tutor_visit_card;
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        if (type == 1) {
            MineInfoBean.DataBean userTutorVisitCardItem = (MineInfoBean.DataBean) data;
            ViewUtil.setText(mBinding.tvTutorName, userTutorVisitCardItem.getNickname());
            GlideUtil.loadCircle(getContext(), userTutorVisitCardItem.getAvatar(), mBinding.ivTutorUserIcon, R.drawable.bg_default_user_icon);

            // With no WeChat number the phone is shown instead and the copy button is hidden, so
            // tutorWx is never copied while empty.
            if (TextUtils.isEmpty(userTutorVisitCardItem.getWeChatNum())) {
                ViewUtil.setText(mBinding.tvTutorWx, "手机：", userTutorVisitCardItem.getPhone());
                ViewUtil.goneViews(mBinding.tvCopyTutorWx);
            } else {
                tutorWx = userTutorVisitCardItem.getWeChatNum();
                ViewUtil.setText(mBinding.tvTutorWx, "微信号：", userTutorVisitCardItem.getWeChatNum());
                ViewUtil.showViews(mBinding.tvCopyTutorWx);
            }
        }

    }

    @Override
    public void onError(int errorType) {
        dismissLoadingDialog();
        // Other error types only close the dialog and leave the placeholder avatar in place.
        if (errorType == -1) {
            ViewUtil.setText(mBinding.tvTutorName, "悦月领");
            GlideUtil.loadCircle(getContext(), R.drawable.ic_zhyg_launcher_v6, mBinding.ivTutorUserIcon);
            ViewUtil.goneViews(mBinding.tvTutorWx, mBinding.tvCopyTutorWx);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares against the bound button's id, since it is the only view given this listener.
        if (v.getId() == mBinding.tvCopyTutorWx.getId()) {
            AliUtil.copyText(tutorWx);
        }
    }
}
