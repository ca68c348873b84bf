/*
 * Binds each product of a horizontal weekly list to a name, an image and a tap that opens the
 * product's own detail page by id. It also adds padding on the right of the last item only,
 * working out whether an item is last from its position in the adapter's data.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.HomeWeekBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class HomeWeekAdapter extends BaseQuickAdapter<HomeWeekBean.ProductsListBean, BaseViewHolder> {
    /**
     * These fields are overwritten on each convert call, so they only ever point at the views of
     * the row bound most recently.
     */
    private YLCircleImageView ivHandbagImg;
    private FrameLayout flItemHandbag;
    private TextView tvWeekTitle;

    public HomeWeekAdapter() {
        super(R.layout.item_home_week);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWeekBean.ProductsListBean mData) {
        ivHandbagImg = helper.getView(R.id.ivHandbagImg);
        flItemHandbag = helper.getView(R.id.flItemHandbag);
        tvWeekTitle = helper.getView(R.id.tvWeekTitle);
        ViewUtil.setText(tvWeekTitle, mData.getName());
        // A new listener is set on every bind so that a recycled view opens the product it
        // currently shows.
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        GlideUtil.load(getContext(), mData.getProductImg(), ivHandbagImg,
                R.drawable.img_default_shape_r6_76_76);
        // getItemPosition finds the item in the data list, and ListUtil uses that index to decide
        // whether this is the last entry.
        int itemPosition = getItemPosition(mData);
        //判断是否最后一个
        boolean isLast = ListUtil.isLastItem(getData(), itemPosition);

        // Every item gets sw_px_10 on the left, and the last one also gets sw_px_10 on the right,
        // so the end of the row has the same gap as its start. The padding is set in both branches
        // so that recycled views are reset.
        if (isLast) {
            flItemHandbag.setPadding(ResourceUtil.getPx(R.dimen.sw_px_10), 0,
                    ResourceUtil.getPx(R.dimen.sw_px_10), 0);
        } else {
            flItemHandbag.setPadding(ResourceUtil.getPx(R.dimen.sw_px_10), 0,
                    0, 0);
        }
    }
}
