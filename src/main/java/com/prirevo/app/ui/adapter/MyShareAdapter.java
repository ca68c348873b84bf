/*
 * Shows a fixed menu of share entries, each with a title and an icon taken from its MyShareBean.
 * The list comes from the constructor or from setList. The action for a tap is chosen by the row's
 * position, not by the bean, so entries 0 to 3 must be supplied in the order the switch expects.
 * Each handled tap passes the view id to isFastDoubleClick, then logs a page name through
 * LogStatisticsUtils and opens the matching screen.
 */
package com.prirevo.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.mine.bean.MyShareBean;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyShareAdapter extends RecyclerView.Adapter<MyShareAdapter.GridViewHolder> {

    private List<MyShareBean> mList;

    public MyShareAdapter(List<MyShareBean> list) {
        // A null list becomes an empty one, so getItemCount and binds never see null from the
        // constructor.
        mList = null == list ? new ArrayList<>() : list;
    }

    /**
     * A null argument is ignored and the current list kept; any other list replaces the reference,
     * and the whole view is refreshed.
     */
    public void setList(List<MyShareBean> list) {
        if (list != null) {
            this.mList = list;
            notifyDataSetChanged();
        }
    }


    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_share, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        MyShareBean mData = mList.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the action, and taps on rows at
                // position 4 or higher fall to default and do nothing.
                switch (position) {
                    case 0://个人名片
                        if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                            PlatformUtil.goMyVisitingCard();
                            LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_QR);
                        }
                        break;
                    case 1://个人海报
                        if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                            LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_USER_POSTER);
                            // This entry opens its screen through ARouter by route path rather
                            // than through a PlatformUtil method.
                            ARouterUtils.navigation("/app/yyl/ShareUserPosterActivity");
                        }
                        break;
                    case 2://导师名片
                        if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                            LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_TUTOR_WX);
                            PlatformUtil.goTutorVisitCard();
                        }
                        break;
                    case 3://流量雷达
                        if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                            LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_FLOW_RADAR);
                            PlatformUtil.goFlowRadar();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        ViewUtil.setText(holder.tv_my_share_title, mData.getTitle());
        // The icon view is optional: when the inflated layout has no view with that id,
        // findViewById gives null and only the title is set.
        if (holder.iv_my_share_image != null) {
            holder.iv_my_share_image.setImageDrawable(ResourceUtil.getDrawable(mData.getDrawableId()));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {

        final TextView tv_my_share_title;
        final AppCompatImageView iv_my_share_image;

        GridViewHolder(View itemView) {
            super(itemView);
            tv_my_share_title = itemView.findViewById(R.id.tv_my_share_title);
            iv_my_share_image = itemView.findViewById(R.id.iv_my_share_image);
        }
    }
}
