/*
 * Drives the home page's fixed header section, with one RecyclerView item per position: position 0
 * is an icon pager, 1 a banner, 2 a week product block, and any later position an empty view.
 * Callers first supply the list with setData, then push fresh content through the notifyItem
 * methods. Each of those writes into the HomePageBean at its fixed index, raises its refresh flag
 * and asks for that single item to rebind. onBindViewHolder pushes bean content into the custom
 * view only while that flag is set, then clears it.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.HomeWeekBean;
import com.prirevo.app.bean.NotifyHomeWeekInfo;
import com.prirevo.app.bean.model.HomePageBean;
import com.prirevo.app.home.bean.HomePagerIconBean;
import com.prirevo.app.view.HomeItemViewBanner;
import com.prirevo.app.view.HomeItemViewIcon;
import com.prirevo.app.view.HomeItemViewWeek;
import com.prirevo.app.view.MyEmptyView;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;

import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and changed in place by the notify methods, so all of them take effect
     * only when the list has at least three entries.
     */
    private List<HomePageBean> data;

    public void setData(List<HomePageBean> data) {
        this.data = data;
        // Rebinds every position, but each view still receives content only if its bean's refresh
        // flag is set.
        notifyDataSetChanged();
    }

    public void notifyItemBanner(List<HomeBannerInfo> bannerList) {
        // Does nothing when data is null or too short, so a call before setData is dropped.
        if (ListUtil.hasPosition(data, 1)) {
            HomePageBean homePageBean = data.get(1);
            homePageBean.setBannerList(bannerList);
            homePageBean.setRefreshView(true);
            notifyItemChanged(1);
        }
    }

    public void notifyItemIcon(List<HomePagerIconBean> pagerIconList) {
        if (ListUtil.hasPosition(data, 0)) {
            HomePageBean homePageBean = data.get(0);
            homePageBean.setHomeIconView(true);
            homePageBean.setPagerIconList(pagerIconList);
            homePageBean.setRefreshView(true);
            notifyItemChanged(0);
        }
    }

    //刷新周/周几号数据
    public void notifyItemWeek(List<HomeWeekBean.ProductsListBean> weekList, String weekTitle, String weekDesc) {
        if (ListUtil.hasPosition(data, 2)) {
            HomePageBean homePageBean = data.get(2);
            homePageBean.setWeekList(weekList);
            homePageBean.setWeekTitle(weekTitle);
            homePageBean.setWeekDesc(weekDesc);
            // Clearing this flag makes the next bind call setData on the week view with the full
            // list, instead of only updating the selected position.
            homePageBean.setNotifyWeekPosition(false);
            homePageBean.setRefreshView(true);
            notifyItemChanged(2);
        }
    }

    //刷新周几号当前位置选中状态
    public void notifyItemWeekPosition(int position, NotifyHomeWeekInfo notifyHomeWeekInfo) {
        if (ListUtil.hasPosition(data, 2)) {
            HomePageBean homePageBean = data.get(2);
            // Shares index 2 with notifyItemWeek; if both run before the next bind, the flag from
            // the later call decides which update the view gets.
            homePageBean.setNotifyWeekPosition(true);
            homePageBean.setNotifyHomeWeekInfo(notifyHomeWeekInfo);
            homePageBean.setWeekPosition(position);
            homePageBean.setRefreshView(true);
            notifyItemChanged(2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every position its own view type, so a holder created for
        // one position is only ever bound at that same position.
        return position;
    }

    /**
     * The view type equals the position here, so types 0 to 2 build the three header views and any
     * higher type builds an empty view.
     */
    public View getItemView(int viewType, Context context) {
        View itemView = null;
        switch (viewType) {
            case 0:
                //icon
                itemView = new HomeItemViewIcon(context);
                LogUtils.i("cccccccc", "222222   "+itemView);
                return itemView;
            case 1:
                //banner
                itemView = new HomeItemViewBanner(context);
                LogUtils.i("cccccccc", "1111111111   "+itemView);
                return itemView;
            case 2:
                //周几号
                itemView = new HomeItemViewWeek(context);
                LogUtils.i("cccccccc", "33333   "+itemView);
                return itemView;
            default:
                itemView = new MyEmptyView(context);
                LogUtils.i("cccccccc", "33333333333333   MyEmptyView");
                return itemView;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(getItemView(viewType, parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomePageBean homePageBean = ListUtil.getItem(data, position);
        // Nothing is bound when the bean is missing or its refresh flag is false, so the view
        // keeps whatever content it last received.
        if (holder instanceof MyViewHolder && homePageBean != null && homePageBean.isRefreshView()) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            View itemView = myViewHolder.getItemView();
            if (itemView instanceof HomeItemViewIcon) {
                //首页Icon
                LogUtils.d("cccccccc", "getBannerList " + position);
                ((HomeItemViewIcon) itemView).setPagerIcon(homePageBean.getPagerIconList());
            } else if (itemView instanceof HomeItemViewBanner) {
                //轮播图Banner
                ((HomeItemViewBanner) itemView).setBanner(homePageBean.getBannerList());
            } else if (itemView instanceof HomeItemViewWeek) {
                //周几号
                if (homePageBean.isNotifyWeekPosition()) {
                    ((HomeItemViewWeek) itemView).notifyItem(homePageBean.getWeekPosition(), homePageBean.getNotifyHomeWeekInfo());
                } else {
                    ((HomeItemViewWeek) itemView).setData(homePageBean.getWeekList(), homePageBean.getWeekTitle(), homePageBean.getWeekDesc());
                }
            }
            LogUtils.i("cccccccc", "onRefreshView " + position);
            // Clearing the flag means later rebinds of this position, for example after it scrolls
            // back into view, do not reset the view; only another notifyItem call does.
            homePageBean.setRefreshView(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero items rather than failing on size().
        return ListUtil.isEmpty(data) ? 0 : data.size();
    }

}
