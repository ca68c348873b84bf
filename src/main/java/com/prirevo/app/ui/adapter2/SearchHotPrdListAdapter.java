/*
 * Binds search hot list entries that are either products or icon tiles, choosing between them by
 * the entry's type string. Product entries parse their JSON into PrdJsonBean, show the title and a
 * 1-based rank, and route taps to the matching detail page through PlatformUtil. Other entries
 * parse their JSON into HomeIconInfo, show only its image and pass taps to HomeIconUtil. The view
 * fields are reassigned at the start of every convert call and passed down to showPrdItem.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.HomeStaggeredBean;
import com.prirevo.app.bean.model.PrdJsonBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 类描述: 搜索热点产品
 *
 */
public class SearchHotPrdListAdapter extends BaseQuickAdapter<HomeStaggeredBean, BaseViewHolder> {
    private YLCircleImageView ivGoodItemImg;
    private TextView tvGoodItemName;
    private TextView tvGoodItemIndex;

    public SearchHotPrdListAdapter() {
        super(R.layout.item_search_hot_prd_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeStaggeredBean mData) {
        /*
          初始化
         */
        ivGoodItemImg = holder.getView(R.id.ivGoodItemImg);
        tvGoodItemIndex = holder.getView(R.id.tvGoodItemIndex);
        tvGoodItemName = holder.getView(R.id.tvGoodItemName);
        // The type string picks the branch here and later picks the detail route inside
        // showPrdItem's click handler.
        String type = mData.getType();
        if (isPrdItem(type)) {
            showPrdItem(type, holder.itemView, getItemPosition(mData), ivGoodItemImg, mData.getJson(), tvGoodItemName, tvGoodItemIndex);
        } else {
            // Clearing both texts keeps a recycled row that last showed a product from keeping its
            // name and rank on an icon tile.
            tvGoodItemName.setText("");
            tvGoodItemIndex.setText("");
            HomeIconInfo info = FastJsonUtils.parseObject(mData.getJson(), HomeIconInfo.class);
            // Unparsable JSON or an empty image returns early, leaving the row's image and click
            // listener as set by its previous bind.
            if (info == null) {
                return;
            }
            String image = info.getImage();
            if (TextUtils.isEmpty(image)) {
                return;
            }
            GlideUtil.load(getContext(), image, ivGoodItemImg, R.drawable.bg_image_default);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap passes the context, the parsed icon info and the tapped view to
                    // HomeIconUtil.doClick.
                    HomeIconUtil.doClick(getContext(), info, v);
                }
            });
        }
    }

    /**
     * 判断是否是商品
     *
     * @param type 类型
     * @return 是否是商品
     */
    private boolean isPrdItem(String type) {
        // Returns true when any of the five PrdUtil checks matches; each type accepted here has
        // its own branch in showPrdItem's click handler.
        return PrdUtil.isPddPrd(type) ||
                PrdUtil.isJdPrd(type) ||
                PrdUtil.isTaoBaoPrd(type) ||
                PrdUtil.isWphPrd(type) || PrdUtil.isSelfPrd(type);
    }

    /**
     * 显示产品
     *
     * @param type     类型
     * @param itemView 条目布局
     * @param position 位置
     * @param ivImage  图片
     * @param icon     商品json
     * @param tvName   名称
     * @param tvIndex  序号
     */
    private void showPrdItem(String type, final View itemView, final int position, YLCircleImageView ivImage, String icon, final TextView tvName, final TextView tvIndex) {
        /*
          转换json
         */
        final PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(icon, PrdJsonBean.class);
        // Unparsable JSON returns before any view is touched, so the name, rank, listener and
        // image stay as the row's previous bind left them.
        if (goodsListInfo == null) {
            return;
        }
        /*
          设置值
         */
        ViewUtil.setText(tvName, goodsListInfo.getTitle());
        // The position is 0-based, so the first row shows "1"; a position of -1 for an item not
        // found would show "0".
        ViewUtil.setText(tvIndex, String.valueOf(position + 1));

        itemView.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View view) {
                // The checks run in a fixed order and the first match wins, so a type accepted by
                // more than one check opens the first matching platform.
                if (PrdUtil.isJdPrd(type)) {
                    PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isPddPrd(type)) {
                    PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isTaoBaoPrd(type)) {
                    PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isWphPrd(type)) {
                    PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isSelfPrd(type)) {
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                }
            }
        });

        /*
          设置图片
         */
        GlideUtil.load(getContext(), goodsListInfo.getImg(), ivImage, R.drawable.bg_image_default);
    }
}
