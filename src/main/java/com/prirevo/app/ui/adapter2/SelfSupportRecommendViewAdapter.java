/*
 * Shows recommended self-operated products as small cells with a rounded product image loaded
 * through GlideUtil over a placeholder, plus the minimum price; tapping a cell opens that
 * product's detail page through PlatformUtil.goSelfPrdDetail with its id.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.SelfSupportReCommend;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

/*
 * 自营推荐商品列表适配器
 * 
 */
public class SelfSupportRecommendViewAdapter extends BaseQuickAdapter<SelfSupportReCommend.ProductsListBean,
        BaseViewHolder> {

    public SelfSupportRecommendViewAdapter() {
        super(R.layout.item_self_support_recommend_view_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SelfSupportReCommend.ProductsListBean item) {
        TextView tvPrice = holder.getView(R.id.tvItemPrdSalePrice);

        YLCircleImageView ivImg = holder.getView(R.id.ivItemPrdImg);

        GlideUtil.load(holder.itemView.getContext(), item.getProductImg(), ivImg, R.drawable.img_default_shape_r8_79_79);
        ViewUtil.setPriceText(tvPrice, item.getMinPrice());

        // The click listener is replaced on every bind, so a recycled cell always opens the
        // product it currently displays.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });

    }

}
