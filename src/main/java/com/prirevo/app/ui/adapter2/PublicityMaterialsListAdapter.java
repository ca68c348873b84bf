/*
 * Binds promotion material posts. Each row shows a fixed launcher logo, the title, the creation
 * time and the HTML body, and fills a nested image list from the item's semicolon-separated image
 * string. The download and share buttons both act on that same per-row image list: download saves
 * the images, and share opens ShareDialog with the body's plain text and the images. Both actions
 * first call OpenPermissionUtil.checkStorage and do their work only in the granted callback, so
 * nothing is saved or shared unless storage permission is granted.
 */
package com.prirevo.app.ui.adapter2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PromotionMaterialBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.adapter.PromotionMaterialPhotoAdapter;
import com.prirevo.app.util.HtmlTextUtil;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.poster.BitmapUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PublicityMaterialsListAdapter extends BaseQuickAdapter<PromotionMaterialBean.PromotionMaterialInfo, BaseViewHolder> {
    /**
     * Kept from construction and used for the logo load, the permission checks and the image
     * saving.
     */
    private Activity activity;

    public PublicityMaterialsListAdapter(Activity activity) {
        super(R.layout.item_publicity_materials);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PromotionMaterialBean.PromotionMaterialInfo mData) {
        FamiliarRecyclerView rvItemImages = helper.getView(R.id.rvItemImages);
        AppCompatImageView ivItemLogo = helper.getView(R.id.ivItemLogo);
        HtmlTextView tvItemText = helper.getView(R.id.tvItemText);
        TextView tvItemTitle = helper.getView(R.id.tvItemTitle);
        TextView tvItemDate = helper.getView(R.id.tvItemDate);
        FrameLayout flDownImages = helper.getView(R.id.flDownImages);
        FrameLayout flSharePromotionMaterial = helper.getView(R.id.flSharePromotionMaterial);
        /*
          设置内容
         */
        HtmlTextUtil.setHtml(tvItemText, mData.getContext());
        ViewUtil.setText(tvItemTitle, mData.getTitle());
        ViewUtil.setText(tvItemDate, mData.getCreateTime());
        /*
          图片列表
         */
        List<String> mImageList = new ArrayList<>();
        // Every row loads the same launcher drawable as a circular logo.
        GlideUtil.loadCircle(activity, R.drawable.ic_zhyg_launcher_v6, ivItemLogo);
        /*
          设置图片，多张以分号分隔
         */
        if (!TextUtils.isEmpty(mData.getImg())) {
            List<String> list = new ArrayList<>();
            // For example, "a.jpg;b.jpg" yields two entries, and String.split drops trailing
            // empties, so "a.jpg;b.jpg;" also yields two. A null or empty image string skips this
            // block and leaves the list empty.
            Collections.addAll(list, mData.getImg().split(";"));
            mImageList.addAll(list);
        }
        // A new PromotionMaterialPhotoAdapter is built for every bind, and item animation is
        // switched off on the nested list.
        rvItemImages.setHasFixedSize(true);
        rvItemImages.setItemAnimator(null);
        // mImageList is captured by both click handlers below, so they act on the images parsed in
        // this bind, not on a shared list.
        rvItemImages.setAdapter(new PromotionMaterialPhotoAdapter(mImageList));
        /*
          下载图片
         */
        flDownImages.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View view) {
                /*
                  授权存储
                 */
                saveImages(activity, mImageList);
            }
        });
        /*
          分享推广
         */
        flSharePromotionMaterial.setOnClickListener(new View.OnClickListener() {
            // This share handler is a plain View.OnClickListener, so unlike the download button
            // its taps do not go through SingleClickListener.
            @Override
            public void onClick(View v) {
                /*
                  授权存储后分享
                 */
                shareImages(activity, HtmlTextUtil.getHtmlText(mData.getContext()), mImageList);
            }
        });
    }

    /**
     * After the storage check grants access, it saves through BitmapUtil.saveImagesWithSn using
     * the adapter's activity field rather than the parameter; when called from convert, these are
     * the same object.
     */
    private void saveImages(Activity activity, List<String> imageList) {
        OpenPermissionUtil.checkStorage(activity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                BitmapUtil.saveImagesWithSn(PublicityMaterialsListAdapter.this.activity, imageList);
            }
        });
    }

    /**
     * After the storage check grants access, it constructs ShareDialog with the stripped body
     * text, the fixed "已复制文案" message, the images and true; the dialog instance is not stored
     * here.
     */
    private void shareImages(Activity context, String copyText, List<String> imageList) {
        OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                /*
                  分享弹窗
                 */
                new ShareDialog(context, copyText, "已复制文案", imageList, true);

            }
        });
    }

}
