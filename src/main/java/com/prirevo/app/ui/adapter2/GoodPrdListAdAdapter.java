/*
 * Shows a mixed list of product posts in one RecyclerView, where each GoodPrdListBean picks a Tb
 * layout or a Jd/Pdd layout through its isTbDataList flag. getItemViewType turns the flag into a
 * view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on
 * the holder class to the setter that reads the matching nested info object. Both kinds of row
 * show text, a nested image list, and buttons to copy, save images, open details or share. Saving
 * and sharing first go through a storage permission check. Item clicks reach the host through two
 * separately set callbacks.
 */
package com.prirevo.app.ui.adapter2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.GoodPrdBean;
import com.prirevo.app.bean.GoodPrdListBean;
import com.prirevo.app.bean.JdPddGoodPrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.adapter.GoodPrdPhotoAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.HtmlTextUtil;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.poster.BitmapUtil;
import com.prirevo.app.viewholder.JdPddGoodPrdListViewHolder;
import com.prirevo.app.viewholder.TbGoodPrdListViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 淘宝与京东/拼多多商品共用一个列表适配器，按 isTbDataList 区分显示哪种条目
 **/
public class GoodPrdListAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //自营商品(淘宝)
    private static final int ITEM_TYPE_TB = 5;
    //pdd，京东商品
    private static final int ITEM_TYPE_JD_GOOD_PRD = 6;

    /**
     * addAll appends to this list and asks RecyclerViewUtil to refresh. setListData swaps in the
     * caller's own list and triggers no refresh, so the caller has to refresh the view itself
     * after calling it.
     */
    private ArrayList<GoodPrdListBean> listData = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * This is the Activity handed to image loading and to saveImages and shareImages, which take
     * an Activity parameter.
     */
    private Activity context;

    public GoodPrdListAdAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * This callback is optional. While it is null, the Jd/Pdd detail button does nothing. The
     * Jd/Pdd copy button never uses it.
     */
    private JdPddGoodPrdListViewHolder.OnItemCallback mJdItemCallback;

    public void setOnJdItemCallback(JdPddGoodPrdListViewHolder.OnItemCallback itemCallback) {
        mJdItemCallback = itemCallback;
    }

    /**
     * This callback is optional. While it is null, the Tb copy and detail buttons do nothing.
     */
    private TbGoodPrdListViewHolder.OnItemCallback mTbItemCallback;

    public void setOnSelfItemCallback(TbGoodPrdListViewHolder.OnItemCallback itemCallback) {
        mTbItemCallback = itemCallback;
    }

    /**
     * When ListUtil.isNotEmpty rejects the input, the list is unchanged and no refresh is
     * requested. Otherwise the items are appended and RecyclerViewUtil is given the adapter and
     * the whole list.
     */
    public void addAll(List<GoodPrdListBean> pageBeanSource) {
        if (ListUtil.isNotEmpty(pageBeanSource)) {
            listData.addAll(pageBeanSource);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, listData);
        }
    }

    public void setListData(ArrayList<GoodPrdListBean> pageBeanSource) {
        listData = pageBeanSource;

    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller that edits it changes what
     * the adapter shows.
     */
    public List<GoodPrdListBean> getData() {
        return listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM_TYPE_TB gets the Jd/Pdd holder and layout.
        if (viewType == ITEM_TYPE_TB) {
            return new HolderTbGoodPrd(mInflater.inflate(R.layout.view_holder_good_prd, parent, false));
        } else {
            return new HolderJdGoodPrd(mInflater.inflate(R.layout.view_holder_jd_pdd_good_prd, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodPrdListBean item = listData.get(position);
        // The holder class always matches the item's flag, because getItemViewType built the view
        // type from that same flag. The other kind's info object on the item is never read. The
        // index passed on is the item's stored index, not the adapter position.
        if (holder instanceof HolderTbGoodPrd) {
            setSelfGoodPrdInfo((HolderTbGoodPrd) holder, item.selfGoodPrdInfo, item.index);
        } else if (holder instanceof HolderJdGoodPrd) {
            setJdGoodPrdInfo((HolderJdGoodPrd) holder, item.jdGoodPrdInfo, item.index);
        }
    }

    private void setSelfGoodPrdInfo(final HolderTbGoodPrd prd, final GoodPrdBean.GoodPrdInfo mData, final int index) {
        if (mData == null) {
            return;
        }
        // The row shows pyqRemark as HTML, the goods name as plain text, and a fixed HTML remark.
        HtmlTextUtil.setHtml(prd.tvItemText, mData.getPyqRemark());
        ViewUtil.setText(prd.tvGoodPrdName, mData.getGoodsName());
        HtmlTextUtil.setHtml(prd.tvRemark, "🚫复制这条信息，{选择分享渠道后自动生成淘口令}，打开【手机🍑宝】即可查看");

        GlideUtil.loadCircle(context, R.drawable.ic_zhyg_launcher_v6, prd.ivItemLogo);

        // Images are collected in the order imgUrl, then realImg through realImg6, skipping null
        // or empty ones. A record with only imgUrl and realImg3 gives a two-element list. The save
        // and share listeners capture this same list.
        final List<String> mImageList = new ArrayList<>();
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
        // With no images the nested list's adapter is cleared, so a recycled row does not show
        // another product's photos.
        if (ListUtil.isNotEmpty(mImageList)) {
            // A new photo adapter is built on every bind. With no images the adapter is cleared,
            // so a recycled row never keeps another product's photos.
            prd.rvItemImages.setHasFixedSize(true);
            prd.rvItemImages.setItemAnimator(null);
            GoodPrdPhotoAdapter goodPrdPhotoAdapter = new GoodPrdPhotoAdapter(mImageList);
            prd.rvItemImages.setAdapter(goodPrdPhotoAdapter);
        } else {
            prd.rvItemImages.setAdapter(null);
        }

        // The copy button hands the whole info object to the host callback and does no copying
        // here. Every listener is reassigned on every bind and captures this row's mData, index
        // and images.
        prd.tvCopyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTbItemCallback != null) {
                    mTbItemCallback.onCopyPassword(mData);
                }

            }
        });

        prd.flDownImages.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                saveImages(context, mImageList);
            }
        });

        prd.tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTbItemCallback != null) {
                    mTbItemCallback.onListItemClick(mData, index);
                }
            }
        });

        prd.flSharePromotionMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is copyRemark converted by HtmlTextUtil.getHtmlText. It is a
                // different field from the pyqRemark shown in the row.
                shareImages(context, HtmlTextUtil.getHtmlText(mData.getCopyRemark()), mImageList);
            }
        });

    }


    /**
     * Mirrors the Tb setter with these differences. The remark is plain text, 下单地址： followed by
     * the coupon link. The copy button puts the coupon link on the clipboard directly instead of
     * calling back. The share text comes from goodsMaterial.
     */
    private void setJdGoodPrdInfo(final HolderJdGoodPrd prd, final JdPddGoodPrdBean.JdPddGoodPrdInfo mData, final int index) {
        if (mData == null) {
            return;
        }
        HtmlTextUtil.setHtml(prd.tvItemText, mData.getGoodsMaterial());
        ViewUtil.setText(prd.tvGoodPrdName, mData.getTitle());
        ViewUtil.setText(prd.tvRemark, "下单地址：", mData.getCouponLink());

        GlideUtil.loadCircle(context, R.drawable.ic_zhyg_launcher_v6, prd.ivItemLogo);

        final List<String> mImageList = new ArrayList<>();
        if (!TextUtils.isEmpty(mData.getRealImg())) {
            // realImg holds several URLs separated by ";", so "a.jpg;b.jpg" gives two entries.
            // String.split drops trailing empty strings, so "a.jpg;" gives one entry. An empty
            // middle part, as in "a.jpg;;b.jpg", stays in the list as an empty entry.
            Collections.addAll(mImageList, mData.getRealImg().split(";"));
        }
        if (ListUtil.isNotEmpty(mImageList)) {
            prd.rvItemImages.setHasFixedSize(true);
            prd.rvItemImages.setItemAnimator(null);
            GoodPrdPhotoAdapter goodPrdPhotoAdapter = new GoodPrdPhotoAdapter(mImageList);
            prd.rvItemImages.setAdapter(goodPrdPhotoAdapter);
        } else {
            prd.rvItemImages.setAdapter(null);
        }
        prd.tvCopyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliUtil.copyText(mData.getCouponLink());
            }
        });

        prd.flDownImages.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                saveImages(context, mImageList);
            }
        });

        prd.tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJdItemCallback != null) {
                    mJdItemCallback.onListItemClick(mData, index);
                }
            }
        });

        prd.flSharePromotionMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImages(context, HtmlTextUtil.getHtmlText(mData.getGoodsMaterial()), mImageList);
            }
        });
    }


    /**
     * Nothing is saved unless OpenPermissionUtil.checkStorage calls grantedCallBack.
     * BitmapUtil.saveImages then receives the row's list exactly as it was built, including an
     * empty list.
     */
    private void saveImages(final Activity context, final List<String> imageList) {
        OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                BitmapUtil.saveImages(context, imageList);

            }
        });
    }

    /**
     * Sharing uses the same storage check. Once it passes, a ShareDialog is created with the
     * prepared text, the fixed message 已复制文案 and the images, and the instance is not kept.
     */
    private void shareImages(final Activity context, final String copyText, final List<String> imageList) {
        OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                new ShareDialog(context, copyText, "已复制文案", imageList);
            }
        });
    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A true flag gives ITEM_TYPE_TB, which is 5. A false flag gives ITEM_TYPE_JD_GOOD_PRD,
        // which is 6.
        return listData.get(position).isTbDataList ? ITEM_TYPE_TB : ITEM_TYPE_JD_GOOD_PRD;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    //自营商品
    private class HolderTbGoodPrd extends RecyclerView.ViewHolder {

        /**
         * Each view is looked up once when the holder is created and reused on every bind.
         */
        private FamiliarRecyclerView rvItemImages;
        private AppCompatImageView ivItemLogo;
        private HtmlTextView tvItemText;
        private TextView tvGoodPrdName;
        private TextView tvCopyPassword;
        private FrameLayout flSharePromotionMaterial;
        private FrameLayout flDownImages;
        private HtmlTextView tvRemark;
        private TextView tvGoDetail;

        HolderTbGoodPrd(View convertView) {
            super(convertView);
            rvItemImages = (FamiliarRecyclerView) convertView.findViewById(R.id.rvItemImages);
            ivItemLogo = (AppCompatImageView) convertView.findViewById(R.id.ivItemLogo);
            tvItemText = (HtmlTextView) convertView.findViewById(R.id.tvItemText);
            tvGoodPrdName = (TextView) convertView.findViewById(R.id.tvGoodPrdName);
            tvCopyPassword = (TextView) convertView.findViewById(R.id.tvCopyPassword);
            flDownImages = (FrameLayout) convertView.findViewById(R.id.flDownImages);
            flSharePromotionMaterial = (FrameLayout) convertView.findViewById(R.id.flSharePromotionMaterial);
            tvRemark = (HtmlTextView) convertView.findViewById(R.id.tvRemark);
            tvGoDetail = (TextView) convertView.findViewById(R.id.tvGoDetail);
        }
    }

    /**
     * Uses the same view ids and types as the Tb holder but finds them in the Jd/Pdd layout. The
     * casts below therefore require that layout to contain those ids with matching view classes.
     */
    private class HolderJdGoodPrd extends RecyclerView.ViewHolder {

        private FamiliarRecyclerView rvItemImages;
        private AppCompatImageView ivItemLogo;
        private HtmlTextView tvItemText;
        private TextView tvGoodPrdName;
        private TextView tvCopyPassword;

        private FrameLayout flSharePromotionMaterial;
        private FrameLayout flDownImages;
        private HtmlTextView tvRemark;
        private TextView tvGoDetail;

        HolderJdGoodPrd(View convertView) {
            super(convertView);
            rvItemImages = (FamiliarRecyclerView) convertView.findViewById(R.id.rvItemImages);
            ivItemLogo = (AppCompatImageView) convertView.findViewById(R.id.ivItemLogo);
            tvItemText = (HtmlTextView) convertView.findViewById(R.id.tvItemText);
            tvGoodPrdName = (TextView) convertView.findViewById(R.id.tvGoodPrdName);
            tvCopyPassword = (TextView) convertView.findViewById(R.id.tvCopyPassword);
            flDownImages = (FrameLayout) convertView.findViewById(R.id.flDownImages);
            flSharePromotionMaterial = (FrameLayout) convertView.findViewById(R.id.flSharePromotionMaterial);
            tvRemark = (HtmlTextView) convertView.findViewById(R.id.tvRemark);
            tvGoDetail = (TextView) convertView.findViewById(R.id.tvGoDetail);
        }
    }


}
