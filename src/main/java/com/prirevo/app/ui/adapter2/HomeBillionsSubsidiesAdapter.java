/*
 * Renders subsidy goods in a horizontal strip, where each record carries its goods data as a JSON
 * string that is parsed on every bind. The parsed bean supplies price, subsidy amount, image and
 * goods id, while the outer record's type picks which detail page a tap opens. Each item gets a
 * right gap except the last, so the strip ends flush.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.BillionsSubsidiesInfo;
import com.prirevo.app.bean.model.BillionsSubsidiesJsonBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class HomeBillionsSubsidiesAdapter extends BaseQuickAdapter<BillionsSubsidiesInfo, BaseViewHolder> {

    /**
     * Reassigned on each bind, so they refer only to the views of the row most recently bound.
     */
    private YLCircleImageView ivBillionsSubsidiesImg;
    private FrameLayout flItemBillionsSubsidies;
    private TextView tvBillionsSubsidiesPrice;
    private TextView tvBillionsSubsidiesTitle;

    public HomeBillionsSubsidiesAdapter() {
        super(R.layout.item_billions_subsidies);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BillionsSubsidiesInfo mData) {

        ivBillionsSubsidiesImg = baseViewHolder.getView(R.id.ivBillionsSubsidiesImg);
        flItemBillionsSubsidies = baseViewHolder.getView(R.id.flItemBillionsSubsidies);
        tvBillionsSubsidiesPrice = baseViewHolder.getView(R.id.tvBillionsSubsidiesPrice);
        tvBillionsSubsidiesTitle = baseViewHolder.getView(R.id.tvBillionsSubsidiesTitle);

        final BillionsSubsidiesJsonBean goodsListInfo = FastJsonUtils.parseObject(mData.getJson(), BillionsSubsidiesJsonBean.class);
        // A null parse result ends binding before any text, listener, image or padding is set for
        // this row.
        if (goodsListInfo == null) {
            return;
        }

        ViewUtil.setPriceTextNoSpace(tvBillionsSubsidiesPrice, goodsListInfo.getSalePrice());
        // The title reads "直降" followed by the subsidy amount as formatted by
        // StringUtil.priceSurplusZero.
        ViewUtil.setText(tvBillionsSubsidiesTitle, "直降", StringUtil.priceSurplusZero(goodsListInfo.getSubsidizePrices()));

        baseViewHolder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The type is read at tap time from the outer record, while the id comes from the
                // parsed JSON; the PrdUtil checks run in the order shown, and a type that matches
                // none of them makes the tap do nothing.
                String type = mData.getType();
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

        GlideUtil.load(getContext(), goodsListInfo.getImg(), ivBillionsSubsidiesImg, R.drawable.img_default_shape_top_r6_80_76);

        int itemViewPosition = getItemPosition(mData);

        // The right padding is set first and then cleared for the last item; resetting it on every
        // bind stops a recycled holder that was last from staying flush at a middle position.
        flItemBillionsSubsidies.setPadding(0, 0, ResourceUtil.getPx(R.dimen.sw_px_5), 0);
        //最后一个Item，处理下padding，显示完整
        if (ListUtil.isLastItem(getData(), itemViewPosition)) {
            flItemBillionsSubsidies.setPadding(0, 0, 0, 0);
        }

    }
}
