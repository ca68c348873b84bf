/*
 * Binds self-run product records into rows with image, name, price and sales count. Tapping a row
 * opens the product detail screen by id, unless ButtonUtil.isFastDoubleClick reports a repeat
 * click for the row's view id.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class GoodDealListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    /**
     * These four fields are overwritten in every convert call and end up holding the views of the
     * row bound last. The shown code reads them only inside convert.
     */
    private YLCircleImageView ivGoodRealPrdImage;
    private TextView tvGoodRealPrdName;
    private TextView tvGoodRealPrdSalePrice;
    private TextView tvGoodRealSalesVolume;

    public GoodDealListAdapter() {
        super(R.layout.item_good_deal_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchSelfPrdModel.RecordsBean mData) {

        ivGoodRealPrdImage = helper.getView(R.id.ivGoodRealPrdImage);
        tvGoodRealPrdName = helper.getView(R.id.tvGoodRealPrdName);
        tvGoodRealPrdSalePrice = helper.getView(R.id.tvGoodRealPrdSalePrice);
        tvGoodRealSalesVolume = helper.getView(R.id.tvGoodRealSalesVolume);
        // A null sales volume is shown as 0, so the row reads 已售 followed by 0.
        ViewUtil.setText(tvGoodRealSalesVolume, "已售", mData.getSalesVolume() == null ? "0" : mData.getSalesVolume());
        ViewUtil.setText(tvGoodRealPrdName, mData.getName());
        ViewUtil.setPriceText(tvGoodRealPrdSalePrice, mData.getMinPrice());
        GlideUtil.load(helper.itemView.getContext(), mData.getProductImg(), ivGoodRealPrdImage, R.drawable.bg_image_default);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The repeat check is keyed on the clicked view's id. When it reports true, the
                // click returns before any navigation happens.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });


    }
}
