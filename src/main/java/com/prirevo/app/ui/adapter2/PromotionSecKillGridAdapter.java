/*
 * Binds seckill items into two-column grid cells. Each bind sets the cell width from the screen
 * width and shows the image through the GIF-capable image view. It writes the sale and
 * struck-through market prices with a ¥ prefix and routes a tap on the cell to the goods detail
 * page by id. The view fields are overwritten at the start of every convert call, so they only
 * hold the views of the row currently being bound and are read within that same call.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 类描述: 推广商秒杀列表（双列）
 */
public class PromotionSecKillGridAdapter extends BaseQuickAdapter<PromotionSecKillBean, BaseViewHolder> {
    /**
     * Reassigned on each convert, so it is not a per-row holder and is only valid during the
     * current bind.
     */
    private ConstraintLayout clItemView;
    private TextView tvPrdSalePrice;
    private TextView tvPrdMarketPrice;
    private YLCircleGifImageView ivPrdItemImg;

    public PromotionSecKillGridAdapter() {
        super(R.layout.item_promotion_sec_kill_grid);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PromotionSecKillBean mData) {
    /*
      初始化
     */
        ivPrdItemImg = helper.getView(R.id.ivPrdItemImg);
        clItemView = helper.getView(R.id.clItemView);
        tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);

        /*
          设置itme 宽度
         */
        ViewUtil.resetViewWidth(clItemView, ((DisplayUtil.getScreenWidth() / 2) - ResourceUtil.getPx(R.dimen.sw_px_15)) / 2);
        // The width set just above is (screen width / 2 - sw_px_15) / 2; for a 1080 px screen and
        // a sw_px_15 of 15 px that traces to (540 - 15) / 2 = 262 px.
        tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        // The placeholder drawable is passed with the URL, so a recycled cell is given a new image
        // source on every bind.
        ivPrdItemImg.display(mData.getImgUrl(), R.drawable.img_default_shape_r8_79_79);
        clItemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goTbPrdDetail(mData.getGoodsId());
            }
        });
        ViewUtil.setText(tvPrdSalePrice, "¥", mData.getLastPrice());
        ViewUtil.setText(tvPrdMarketPrice, "¥", mData.getGoodsPrice());
        /*
          设置删除线
         */
        ViewUtil.setTextStrikeFlags(tvPrdMarketPrice);
        // The cast is wrapped in try/catch, so layout params of another type leave params null and
        // the margin step below is skipped.
        RecyclerView.LayoutParams params = null;
        try {
            params = (RecyclerView.LayoutParams) clItemView.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params != null) {
            // getItemPosition looks the item up in the adapter's data list; both branches assign a
            // left margin of 0.
            if (getItemPosition(mData) == 0) {
            /*
                第一个item 左边距
             */
                params.leftMargin = 0;
            } else {
                /*
                    其余item 左边距
                 */
                params.leftMargin = 0;
            }
        }
    }
}
