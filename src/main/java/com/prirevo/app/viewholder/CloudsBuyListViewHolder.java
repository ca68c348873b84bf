/*
 * Binds one product tile in a goods grid: its name, sale price, struck-through market price and
 * image. It hides the top spacer line on the grid's first row. Tapping the tile opens the product
 * detail page by goodsId. The image is loaded through the Context passed to the constructor.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CloudsBuyData;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.YLCircleGifImageView;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class CloudsBuyListViewHolder extends RVBaseItemView<CloudsBuyData.GoodsListInfo> {
    private Context context;

    private LinearLayout llPrdListItem;
    private YLCircleGifImageView ivSearchPrdImage;
    private TextView tvPrdName;
    private TextView tvPrdSalePrice;
    private TextView tvPrdMarketPrice;
    private View vItemTopLine10;
    /**
     * The context is kept only for the Glide image load at the end of binding.
     */
    public CloudsBuyListViewHolder(CloudsBuyData.GoodsListInfo data,Context context) {
        super(data);
        this.context=context;
    }


    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_clouds_buy_prd, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        llPrdListItem = holder.getView(R.id.llPrdListItem);
        tvPrdName = holder.getView(R.id.tvPrdName);
        tvPrdMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        vItemTopLine10 = holder.getView(R.id.vItemTopLine10);
        if (mData == null) {
            return;
        }

        // Items flagged as being on the first grid row hide the spacer, and all other items show
        // it.
        if (mData.isGridTopItem) { // 网格首行的item隐藏顶部间隔线
            ViewUtil.goneViews(vItemTopLine10);
        } else
            ViewUtil.showViews(vItemTopLine10);


        // Looked up after the null check, so a row bound without a model never loads an image.
        ivSearchPrdImage = holder.getView(R.id.ivSearchPrdImage);

        ViewUtil.setPriceText(tvPrdSalePrice, mData.salePrice);
        // The strike-through flag is set on the market-price text's paint on every bind.
        tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 添加中间线
        ViewUtil.setPriceText(tvPrdMarketPrice, mData.marketPrice);
        ViewUtil.setText(tvPrdName,mData.goodsName);

        llPrdListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates using the goodsId of the model bound at the time of the click.
                PlatformUtil.goSelfPrdDetail(mData.goodsId);

            }
        });
        // Falls back to the default placeholder drawable while loading or when the URL gives no
        // image.
        GlideUtil.load(context, mData.goodsImageUrl, ivSearchPrdImage, R.drawable.img_default_shape_top_r10_170_170);
    }
    @Override
    public void onDetachedCallBack() {

    }

    @Override
    public int getItemType() {
        // Constant view type 13.
        return 13;
    }
}
