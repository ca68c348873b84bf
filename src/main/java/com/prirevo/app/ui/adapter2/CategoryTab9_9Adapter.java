/*
 * Binds promotion entries whose product data arrives as a JSON string. convert first sets the same
 * first-item and rest margin rule as the other tab adapters, using sw_px_11. It then hands off to
 * showPrdItem, which parses the JSON into PrdJsonBean, installs the tap handler and loads the
 * image. The entry's type string chooses which product detail route the tap takes, and every route
 * is given the parsed goods id.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.PrdJsonBean;
import com.prirevo.app.bean.model.Promotion9_9Bean.FocusContextDOSBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;

public class CategoryTab9_9Adapter extends BaseQuickAdapter<FocusContextDOSBean, BaseViewHolder> {

    public CategoryTab9_9Adapter() {
        super(R.layout.item_home_category_tab_prd);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusContextDOSBean bean) {
        YLCircleImageView ivPrd = helper.getView(R.id.ivHomeCategoryPrd);
        LinearLayout llPrd = helper.getView(R.id.llHomeCategoryPrd);
        //prdDefaultMargin
        RecyclerView.LayoutParams params;
        try {
            // If the layout params are not RecyclerView params, the cast throws. The exception is
            // printed and no margin is changed.
            params = (RecyclerView.LayoutParams) llPrd.getLayoutParams();
        } catch (Exception e) {
            params = null;
            e.printStackTrace();
        }
        if (params != null) {
            int itemPosition = getItemPosition(bean);
            // The first item gets sw_px_11 on both sides, and every later item only on its right.
            // This keeps a single sw_px_11 between neighbours and at both outer edges.
            if (ListUtil.isFirstItem(getData(), itemPosition)) {
                params.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_11);
                params.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_11);
            } else {
                params.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_11);
                // The left margin is reset so that a recycled view that once showed the first item
                // does not keep its left spacing.
                params.leftMargin = 0;
            }
        }
        //设置商品
        showPrdItem(helper.itemView, ivPrd, bean.getJson(), bean.getType());
    }

    /**
     * When the JSON parses to null, the method returns before setting a listener or loading an
     * image. In that case the row keeps whatever handler and picture it had from an earlier bind.
     */
    private void showPrdItem(View itemView, YLCircleImageView ivPrd, String json, final String type) {
        final PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(json, PrdJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }
        itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The type checks run in order: isJdPrd, isPddPrd, isTaoBaoPrd, isWphPrd, then
                // isSelfPrd. The first match wins, and a type that matches none makes the tap do
                // nothing.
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
        // Loads the image from the parsed bean, not from the entry itself, using the rounded
        // default drawable as placeholder.
        GlideUtil.load(itemView.getContext(), goodsListInfo.getImg(), ivPrd, R.drawable.img_default_shape_r6_76_76);
    }

}
