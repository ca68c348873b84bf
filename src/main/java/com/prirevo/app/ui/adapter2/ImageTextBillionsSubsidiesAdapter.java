/*
 * Binds the subsidy product strip. Each item's JSON is parsed into a BillionsSubsidiesJsonBean to
 * get the goods id and image. Only the first item's margins differ from the rest. A tap opens the
 * detail page of the platform named by the item's type.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.calrolix.lib.base.util.ResourceUtil;

public class ImageTextBillionsSubsidiesAdapter extends BaseQuickAdapter<BillionsSubsidiesInfo, BaseViewHolder> {

    public ImageTextBillionsSubsidiesAdapter() {
        super(R.layout.item_home_text_billions_subsidies);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillionsSubsidiesInfo mData) {
        AppCompatImageView iv_image = helper.getView(R.id.ivBillionsSubsidiesPrdImg);
        LinearLayout ll_prd = helper.getView(R.id.llBillionsSubsidiesPrd);

        // 解析商品信息
        BillionsSubsidiesJsonBean goodsListInfo = FastJsonUtils.parseObject(mData.getJson(),
                BillionsSubsidiesJsonBean.class);
        // If the JSON does not parse, the method stops before margins, the click listener and the
        // image are set.
        if (goodsListInfo == null) {
            return;
        }

        // The cast sits inside a try, so params that are not RecyclerView params leave
        // layoutParams null and the margin step is skipped instead of crashing the bind.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) ll_prd.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (layoutParams != null) {
            // Position 0 gets sw_px_5 on the left and sw_px_18 on the right; every other position
            // is reset to zero so that recycled holders do not keep the first item's margins.
            if (getItemPosition(mData) == 0) {
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_5);
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_18);
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
        }

        // 商品点击
        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                // The platform comes from the item's type while the goods id comes from the parsed
                // JSON, and the checks are tried in order until one matches; if none matches, the
                // tap does nothing.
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

        // 商品图片
        GlideUtil.load(getContext(), goodsListInfo.getImg(), iv_image,
                R.drawable.img_default_shape_60_60);
    }
}
