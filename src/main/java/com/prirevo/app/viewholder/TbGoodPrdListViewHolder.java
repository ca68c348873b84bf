/*
 * Binds one product card in a RecyclerView list: it inflates view_holder_good_prd, fills the HTML
 * remark, the name and a fixed logo, and gathers up to seven non-empty image URLs into a photo
 * strip. Card buttons either hand the product back through OnItemCallback (copy password, open
 * detail) or act locally after a storage-permission check (save the images, open a share dialog).
 * Views are looked up again on every bind. The adapter and the click handlers all read the one
 * mImageList held by this item.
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
import com.prirevo.app.bean.GoodPrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.adapter.GoodPrdPhotoAdapter;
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

public class TbGoodPrdListViewHolder extends RVBaseItemView<GoodPrdBean.GoodPrdInfo> {

    /**
     * Returned by getItemType so the list can tell this card's layout apart from other item views.
     */
    private static final int VIEW_TYPE = -11;
    private Activity context;

    private FamiliarRecyclerView rvItemImages;
    private AppCompatImageView ivItemLogo;
    private HtmlTextView tvItemText;
    private TextView tvGoodPrdName;
    private TextView tvCopyPassword;
    private FrameLayout flDownImages;
    private FrameLayout flSharePromotionMaterial;
    private HtmlTextView tvRemark;
    private TextView tvGoDetail;
    /**
     * One list per item, reused across binds; the photo adapter and the download and share
     * handlers refer to this same instance rather than a snapshot.
     */
    private List<String> mImageList = new ArrayList<>();
    private GoodPrdPhotoAdapter mGoodPrdPhotoAdapter;
    private OnItemCallback callback;
    /**
     * Fixed at construction and passed unchanged to onListItemClick, so it is not the position
     * argument given to onBindViewHolder.
     */
    private int index;

    public TbGoodPrdListViewHolder(Activity context, GoodPrdBean.GoodPrdInfo data, OnItemCallback callback, int index) {
        super(data);
        this.context = context;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_good_prd, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // Views are fetched from the holder on each bind because a recycled holder may be bound to
        // this item after showing another one.
        rvItemImages = holder.getView(R.id.rvItemImages);
        ivItemLogo = holder.getView(R.id.ivItemLogo);
        tvItemText = holder.getView(R.id.tvItemText);
        tvGoodPrdName = holder.getView(R.id.tvGoodPrdName);
        tvCopyPassword = holder.getView(R.id.tvCopyPassword);
        flDownImages = holder.getView(R.id.flDownImages);
        flSharePromotionMaterial = holder.getView(R.id.flSharePromotionMaterial);
        tvRemark = holder.getView(R.id.tvRemark);
        tvGoDetail = holder.getView(R.id.tvGoDetail);

        HtmlTextUtil.setHtml(tvItemText, mData.getPyqRemark());
        ViewUtil.setText(tvGoodPrdName, mData.getGoodsName());
        // This remark is the same fixed string for every product; only tvItemText and the name
        // depend on the data.
        HtmlTextUtil.setHtml(tvRemark, "🚫复制这条信息，{选择分享渠道后自动生成淘口令}，打开【手机🍑宝】即可查看");
        GlideUtil.loadCircle(context, R.drawable.ic_zhyg_launcher_v6, ivItemLogo);

        // Cleared first so a repeated bind does not append the images twice. The order is fixed:
        // imgUrl, then realImg to realImg6, and each is skipped when null or empty. For example,
        // with only imgUrl and realImg3 set the list holds those two, main image first.
        mImageList.clear();
        if (!TextUtils.isEmpty(mData.getImgUrl())) {
            mImageList.add(mData.getImgUrl());
        }
        if (!TextUtils.isEmpty(mData.getRealImg())) {
            mImageList.add(mData.getRealImg());
        }
        if (!TextUtils.isEmpty(mData.getRealImg2())) {
            mImageList.add(mData.getRealImg2());
        }
        if (!TextUtils.isEmpty(mData.getRealImg3())) {
            mImageList.add(mData.getRealImg3());
        }
        if (!TextUtils.isEmpty(mData.getRealImg4())) {
            mImageList.add(mData.getRealImg4());
        }
        if (!TextUtils.isEmpty(mData.getRealImg5())) {
            mImageList.add(mData.getRealImg5());
        }
        if (!TextUtils.isEmpty(mData.getRealImg6())) {
            mImageList.add(mData.getRealImg6());
        }

        // With no images the adapter is cleared, so rvItemImages does not keep an adapter from an
        // earlier bind.
        if (ListUtil.isNotEmpty(mImageList)) {
            // Fixed size and no item animator are set before a new adapter wrapping mImageList is
            // attached on this bind.
            rvItemImages.setHasFixedSize(true);
            rvItemImages.setItemAnimator(null);
            mGoodPrdPhotoAdapter = new GoodPrdPhotoAdapter(mImageList);
            rvItemImages.setAdapter(mGoodPrdPhotoAdapter);
        } else {
            rvItemImages.setAdapter(null);
        }

        //复制密码
        tvCopyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the tap does nothing.
                if (callback != null) {
                    callback.onCopyPassword(mData);
                }
            }
        });

        //下载图片
        flDownImages.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View view) {
                // Saving needs storage access, so the images are written only when grantedCallBack
                // runs.
                OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
                    @Override
                    public void grantedCallBack() {
                        // Saves mImageList as it stands at tap time, which is the list from the
                        // latest bind.
                        BitmapUtil.saveImages(context, mImageList);
                    }
                });
            }
        });

        //商品详情
        tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onListItemClick(mData, index);
                }
            }
        });

        //分享素材
        flSharePromotionMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy remark is turned from HTML into plain text before sharing.
                shareImages(context, HtmlTextUtil.getHtmlText(mData.getCopyRemark()), mImageList);
            }
        });
    }

    /**
     * Uses the same permission gate as the download button; the ShareDialog is created only after
     * storage access is granted, with the plain copy text and a fixed label.
     */
    private void shareImages(Activity context, String copyText, List<String> imageList) {
        OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                new ShareDialog(context, copyText, "已复制文案", imageList);
            }
        });
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    @Override
    public void onDetachedCallBack() {

    }

    /**
     * Lets the hosting screen handle actions that go beyond this card: copying the password, and
     * opening the detail view with the item's index.
     */
    public interface OnItemCallback {
        void onCopyPassword(GoodPrdBean.GoodPrdInfo info);

        void onListItemClick(GoodPrdBean.GoodPrdInfo info, int index);
    }

}
