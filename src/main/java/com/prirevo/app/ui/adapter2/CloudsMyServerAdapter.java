/*
 * Binds a row of service icons, each with a title and a drawable. A tap goes to a screen chosen by
 * the row's position, not by the bean's contents. Positions 0 to 2 start three detail activities,
 * and position 3 logs a page statistic and navigates by route path. Any other position does
 * nothing on tap, so the order of the data list decides which screen each icon opens.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.mine.bean.MineIconBean;
import com.prirevo.app.ui.activity2.CloudsBuyFansDetailActivity;
import com.prirevo.app.ui.activity2.CloudsBuySjDetailActivity;
import com.prirevo.app.ui.activity2.CloudsBuyZhhzDetailActivity;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class CloudsMyServerAdapter extends BaseQuickAdapter<MineIconBean, BaseViewHolder> {


    public CloudsMyServerAdapter() {
        super(R.layout.item_mine_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineIconBean item) {
        TextView tvServerName = helper.getView(R.id.tv_my_share_title);
        LinearLayout llItemView = helper.getView(R.id.llItemView);
        AppCompatImageView ivIcon = helper.getView(R.id.iv_my_share_image);
        ViewUtil.setText(tvServerName, item.getTitle());
        // The position is read at bind time and captured by the listener, so items moved without a
        // rebind keep their old target. getItemPosition finds the item's index, so a bean equal to
        // an earlier one resolves to that earlier index, and -1 for a missing item matches no
        // case.
        final int position = getItemPosition(item);
        ivIcon.setImageDrawable(ResourceUtil.getDrawable(item.getDrawableId()));
        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps on the same view id are dropped before any navigation.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                switch (position){
                    case 0:
                        CloudsBuyZhhzDetailActivity.start(getContext());
                        break;
                    case 1:
                        CloudsBuyFansDetailActivity.start(getContext());
                        break;
                    case 2:
                        CloudsBuySjDetailActivity.start(getContext());
                        break;
                    case 3:
                        // The statistic is logged first, and then the route path is resolved
                        // through ARouter.
                        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_YJG_POSTER);
                        ARouterUtils.navigation("/app/yyl/ShareYjgPosterActivity");
                        break;
                }
            }
        });
    }
}
