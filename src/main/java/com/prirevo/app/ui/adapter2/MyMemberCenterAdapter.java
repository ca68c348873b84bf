/*
 * Shows a grid of member-centre icons, each with a title and drawable from MineIconBean. A tap is
 * routed to a screen chosen only by the item's position: 0 opens handbag detail, 1 the VIP fans
 * screen, 2 the member detail screen and 3 the red packet screen. Positions past 3 do nothing, so
 * the data list must be built in this order.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.mine.bean.MineIconBean;
import com.prirevo.app.ui.activity2.HandbagDetailActivity;
import com.prirevo.app.ui.activity2.HandbagMemberDetailActivity;
import com.prirevo.app.ui.activity2.HandbagVipFansActivity;
import com.prirevo.app.ui.activity2.MyRedPacketActivity;
import com.prirevo.app.util.ButtonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class MyMemberCenterAdapter extends BaseQuickAdapter<MineIconBean, BaseViewHolder> {

    public MyMemberCenterAdapter() {
        super(R.layout.item_mine_icon);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineIconBean mineIconBean) {
        TextView tv_my_share_title = holder.getView(R.id.tv_my_share_title);
        LinearLayout llItemView = holder.getView(R.id.llItemView);
        AppCompatImageView itemImageView = holder.getView(R.id.iv_my_share_image);

        ViewUtil.setText(tv_my_share_title, mineIconBean.getTitle());

        // Captured once at bind time and read by the click listener. If the data is reordered
        // without a rebind, the tap still uses the old position.
        int position = getItemPosition(mineIconBean);
        itemImageView.setImageDrawable(ResourceUtil.getDrawable(mineIconBean.getDrawableId()));


        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case first asks ButtonUtil about a repeated click on this view id and
                // returns early if one is reported. Otherwise it starts the activity with the
                // adapter's context.
                switch (position) {
                    case 0://我的包包
                        if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                            return;
                        }
                        HandbagDetailActivity.start(getContext());
                        break;
                    case 1://我的粉丝
                        if (ButtonUtil.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        HandbagVipFansActivity.start(getContext());
                        break;
                    case 2:
                        if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                            return;
                        }
                        HandbagMemberDetailActivity.start(getContext());
                        break;
                    case 3://我的红包
                        if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                            return;
                        }
                        MyRedPacketActivity.start(getContext());
                        break;
                }
            }
        });
    }
}
