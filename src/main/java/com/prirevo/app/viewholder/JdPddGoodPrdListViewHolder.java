/*
 * Binds one promotional product card: HTML marketing text, title, an order link shown as a remark,
 * the app logo and a grid of images from the ';'-separated image field. Its buttons copy the link,
 * save all images, open details through OnItemCallback with the index given at construction, and
 * share the copy text with the images through a dialog. Saving and sharing both run only after a
 * storage permission check. The image list is a field rebuilt on every bind, and the click
 * handlers read it when clicked, not when bound.
 */
package com.prirevo.app.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.JdPddGoodPrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.adapter.GoodPrdPhotoAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.HtmlTextUtil;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * description：商品库的信息展示
 */
public class JdPddGoodPrdListViewHolder extends RVBaseItemView<JdPddGoodPrdBean.JdPddGoodPrdInfo> {

    /**
     * Negative, so it cannot equal the positive types used by the other holders shown here.
     */
    private static final int VIEW_TYPE = -12;

    private Activity context;

    private OnItemCallback callback;

    private AppCompatImageView ivItemLogo;//顶部的logo信息

    private HtmlTextView tvItemText;//商品标题和评论

    private TextView tvGoodPrdName;//商品名称

    private TextView tvCopyPassword;//复制口令

    private FamiliarRecyclerView rvItemImages;//图片展示

    private FrameLayout flDownImages;//保存本地

    private FrameLayout flSharePromotionMaterial;//复制文案

    private HtmlTextView tvRemark;//备注

    private TextView tvGoDetail;

    /**
     * Position supplied by the creator; it is passed back unchanged on detail clicks instead of
     * the adapter position.
     */
    private int index;

    /**
     * Kept for the holder's lifetime, cleared and refilled on each bind, and read by the save and
     * share actions.
     */
    private List<String> mImageList = new ArrayList<>();

    private GoodPrdPhotoAdapter mGoodPrdPhotoAdapter;

    public JdPddGoodPrdListViewHolder(Activity mContext, JdPddGoodPrdBean.JdPddGoodPrdInfo mData, OnItemCallback callback, int index) {
        super(mData);
        this.context = mContext;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onDetachedCallBack() {

    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_jd_pdd_good_prd, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        rvItemImages = holder.getView(R.id.rvItemImages);

        ivItemLogo = holder.getView(R.id.ivItemLogo);

        tvItemText = holder.getView(R.id.tvItemText);

        tvGoodPrdName = holder.getView(R.id.tvGoodPrdName);

        tvCopyPassword = holder.getView(R.id.tvCopyPassword);

        flDownImages = holder.getView(R.id.flDownImages);

        flSharePromotionMaterial = holder.getView(R.id.flSharePromotionMaterial);

        tvRemark = holder.getView(R.id.tvRemark);

        tvGoDetail = holder.getView(R.id.tvGoDetail);

        HtmlTextUtil.setHtml(tvItemText,mData.getGoodsMaterial());

        ViewUtil.setText(tvGoodPrdName,mData.getTitle());

        // The remark line is the coupon link placed after the fixed label passed first.
        ViewUtil.setText(tvRemark,"下单地址：",mData.getCouponLink());

        GlideUtil.loadCircle(context, R.drawable.ic_zhyg_launcher_v6, ivItemLogo);

        // Clearing first keeps images from an earlier bind out of the list. The split below adds
        // one entry per part: "a.jpg;b.jpg" gives two, and a trailing ';' adds no empty entry.
        mImageList.clear();

        if(!TextUtils.isEmpty(mData.getRealImg())){
            String[] strings = mData.getRealImg().split(";");
            for (int i = 0; i < strings.length; i++) {
                mImageList.add(strings[i]);
            }
        }

        // An adapter is set on every bind. With no images it wraps the empty list, so the list does
        // not keep an earlier adapter.
        if(ListUtil.isNotEmpty(mImageList)){
            // Fixed size and no item animator are set only when there are images to show.
            rvItemImages.setHasFixedSize(true);
            rvItemImages.setItemAnimator(null);
            mGoodPrdPhotoAdapter = new GoodPrdPhotoAdapter(mImageList);
            rvItemImages.setAdapter(mGoodPrdPhotoAdapter);
        } else {
            mGoodPrdPhotoAdapter = new GoodPrdPhotoAdapter(mImageList);
            rvItemImages.setAdapter(mGoodPrdPhotoAdapter);
        }

        //复制口令
        tvCopyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the coupon link, the same text shown in the remark line.
                AliUtil.copyText(mData.getCouponLink());
            }
        });

        //保存本地
        flDownImages.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                // BitmapUtil runs only inside the granted callback.
                OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
                    @Override
                    public void grantedCallBack() {
                        // mImageList is read when permission is granted, so it holds the images of
                        // the most recent bind.
                        BitmapUtil.saveImages(context, mImageList);
                    }
                });
            }
        });

        //查看详情
        tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Skipped when no callback was given; the index is the one passed to the
                    // constructor.
                    callback.onListItemClick(mData,index);
                }
            }
        });

        //分享素材
        flSharePromotionMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is derived from the same HTML material shown in tvItemText.
                String htmlText = HtmlTextUtil.getHtmlText(mData.getGoodsMaterial());
                shareImages(context, htmlText, mImageList);
            }
        });
    }

    /**
     * 分享图片
     */
    private void shareImages(Activity context, String copyText, List<String> imageList) {
        // The dialog is created only after storage permission is granted. It receives the copy
        // text, a fixed confirmation message and the image list.
        OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                new ShareDialog(context, copyText, "已复制文案", imageList);
            }
        });
    }

    public interface OnItemCallback {
        void onListItemClick(JdPddGoodPrdBean.JdPddGoodPrdInfo info, int index);
    }
}
