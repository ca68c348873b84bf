/*
 * Shows the extra tool icons on the mine page and maps a tap to a destination by item position.
 * Position 0 opens store performance, 1 the user poster share route, 2 flow radar and 3 the tutor
 * card. Positions 1 to 3 record a page-view statistic before navigating, while position 0
 * navigates without one. Any other position does nothing.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.mine.bean.MineIconBean;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class MyOtherIconAdapter extends BaseQuickAdapter<MineIconBean, BaseViewHolder> {

    public MyOtherIconAdapter() {
        super(R.layout.item_mine_icon);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineIconBean mineIconBean) {
        TextView tv_my_share_title = holder.getView(R.id.tv_my_share_title);
        LinearLayout llItemView = holder.getView(R.id.llItemView);
        AppCompatImageView itemImageView = holder.getView(R.id.iv_my_share_image);

        ViewUtil.setText(tv_my_share_title, mineIconBean.getTitle());

        // Fixed at bind time and read by the listener when the row is tapped.
        int position = getItemPosition(mineIconBean);
        itemImageView.setImageDrawable(ResourceUtil.getDrawable(mineIconBean.getDrawableId()));


        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each case runs its action only when ButtonUtil does not report a repeated click
                // on this view id. Here the guard wraps the action instead of returning early.
                switch (position) {
                    case 0://门店业绩
                        if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                            PlatformUtil.goStorePerformance();
                        }
                        break;
                    case 1:
                        if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                            // The statistic is written first, so it is recorded before the poster
                            // page is opened.
                            LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_USER_POSTER);
                            ARouterUtils.navigation("/app/yyl/ShareUserPosterActivity");
                        }
                        break;
                    case 2:
                        if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                            LogStatisticsUtils.pageLog(LogStatisticsUtils. PAGE_NAME_PC_FLOW_RADAR);
                            PlatformUtil.goFlowRadar();
                        }
                        break;
                    case 3:
                        if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                            LogStatisticsUtils. pageLog(LogStatisticsUtils.PAGE_NAME_PC_TUTOR_WX);
                            PlatformUtil.goTutorVisitCard();
                        }
                        break;
                }
            }
        });
    }
}
