/*
 * Binds self-operated products into grid cards that show a name, a price with a yen sign and an
 * image, each opening the product detail on tap. The left margin alternates with the parity of the
 * item index, so odd positions are offset from even ones.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class HomeGoodsListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public HomeGoodsListAdapter() {
        super(R.layout.item_home_goods_grid);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SearchSelfPrdModel.RecordsBean model) {

        LinearLayout llItemView = baseViewHolder.getView(R.id.llItemView);
        TextView tvPrdName = baseViewHolder.getView(R.id.tvPrdName);
        TextView tvPrdSalePrice = baseViewHolder.getView(R.id.tvPrdSalePrice);
        YLCircleGifImageView ivPrdItemImg = baseViewHolder.getView(R.id.ivPrdItemImg);

        // The cast is wrapped in try/catch so that params of another type leave layoutParams null
        // instead of ending the bind with an exception.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) llItemView.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int itemPosition = getItemPosition(model);
        int math_margin_10 = ResourceUtil.getPx(R.dimen.sw_px_10);
        // Example: indexes 0 and 2 get no left margin while 1 and 3 get sw_px_10; both branches
        // set the margin so a recycled holder cannot keep the other parity's value.
        if (itemPosition % 2 == 0) {
            ViewUtil.setMargin(layoutParams, 0, 0, 0, 0);
        } else {
            ViewUtil.setMargin(layoutParams, math_margin_10, 0, 0, 0);
        }

        // The shown price is the minimum price passed through StringUtil.replaceSurplusZero and
        // prefixed with ¥.
        ViewUtil.setText(tvPrdSalePrice, "¥" , StringUtil.replaceSurplusZero(model.getMinPrice()));
        ViewUtil.setText(tvPrdName, model.getName());

        llItemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                //自营商品
                PlatformUtil.goSelfPrdDetail(model.getId());
            }
        });

        // The image view loads the URL itself through display, given a default drawable resource,
        // instead of going through GlideUtil.
        ivPrdItemImg.display(model.getProductImg(),R.drawable.img_default_shape_r8_167_167);
    }
}
