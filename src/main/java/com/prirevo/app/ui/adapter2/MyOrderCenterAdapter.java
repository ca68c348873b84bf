/*
 * Shows the order-centre icon row and turns a tap into navigation keyed by the item's position.
 * Positions 0 to 2 open the order list route with key_position 1, 2 or 3. Position 3 opens the
 * list of orders waiting for review, and position 4 opens the refund route. Any other position
 * does nothing, so the icon list must be built in this order.
 */
package com.prirevo.app.ui.adapter2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.mine.bean.MineIconBean;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class MyOrderCenterAdapter extends BaseQuickAdapter<MineIconBean, BaseViewHolder> {

    public MyOrderCenterAdapter() {
        super(R.layout.item_mine_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineIconBean mineIconBean) {
        TextView tv_my_share_title = holder.getView(R.id.tv_my_share_title);
        LinearLayout llItemView = holder.getView(R.id.llItemView);
        AppCompatImageView itemImageView = holder.getView(R.id.iv_my_share_image);

        ViewUtil.setText(tv_my_share_title, mineIconBean.getTitle());

        // Taken at bind time; the listener uses this value, not the row's position at the moment
        // of the click.
        int position = getItemPosition(mineIconBean);
        itemImageView.setImageDrawable(ResourceUtil.getDrawable(mineIconBean.getDrawableId()));


        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh bundle is made on every click, but only the first three cases fill it
                // and pass it on.
                Bundle bundle = new Bundle();

                switch (position) {
                    case 0:
                        // Each case returns before navigating when ButtonUtil reports a repeated
                        // click on this view id.
                        if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                            return;
                        }

                        // The key is one more than the item position: position 0 sends 1, 1 sends
                        // 2 and 2 sends 3.
                        bundle.putInt("key_position", 1);
                        ARouterUtils.navigation("/app/yyl/MyOrderActivity", bundle);
                        break;
                    case 1:
                        if (ButtonUtil.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        bundle.putInt("key_position", 2);
                        ARouterUtils.navigation("/app/yyl/MyOrderActivity", bundle);
                        break;
                    case 2:
                        if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                            return;
                        }
                        bundle.putInt("key_position", 3);
                        ARouterUtils.navigation("/app/yyl/MyOrderActivity", bundle);
                        break;
                    case 3:
                        if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                            return;
                        }
                        // 跳转待评价订单
                        PlatformUtil.goWaitEvaluateOrderList();
                        break;
                    case 4:
                        if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                            return;
                        }
                        // The refund route is opened without a bundle.
                        ARouterUtils.navigation("/app/yyl/MyRefundActivity");
                        break;
                }
            }
        });
    }
}
