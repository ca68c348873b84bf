/*
 * Drives a promotion page RecyclerView in which position 0 is a PromotionItemView4Grid and every
 * later position is a MyEmptyView. Binding only pushes data when asked to. A caller sets flags on
 * a PromotionPageBean and calls notifyItemChanged; onBindViewHolder then feeds the grid view once
 * and clears the refresh flag.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.bean.model.PromotionPageBean;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.view.MyEmptyView;
import com.prirevo.app.view.PromotionItemView4Grid;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;

import java.util.List;

/**
 * 促销商品
 */
public class PromotionPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PromotionPageBean> data;

    /**
     * Only view type 0 yields the grid. Because getItemViewType returns the position, that means
     * position 0 alone.
     */
    public View getItemView(int viewType, Context context) {
        if (viewType == 0) {
            return new PromotionItemView4Grid(context);
        } else {
            return new MyEmptyView(context);
        }
    }

    /**
     * Keeps the caller's list itself, not a copy made here, and redraws every row.
     */
    public void setData(List<PromotionPageBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 秒杀
     */
    public void notifyItem4GirdView1(List<PromotionSecKillBean> seckillList) {
        // Does nothing until setData has supplied at least one entry. Setting grid 1 and clearing
        // the 2-3-4 flag steers the next bind of position 0 to notifyGridView1.
        if (ListUtil.hasPosition(data, 0)) {
            PromotionPageBean itemData = data.get(0);
            itemData.setNotify4Grid1(true);
            itemData.setNotify4Grid234(false);

            itemData.setSecKillBeanList(seckillList);
            itemData.setRefreshView(true);

            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder created for one position is never
        // recycled into another.
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = getItemView(viewType, parent.getContext());
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only a MyViewHolder whose bean has its refresh flag set is touched. Ordinary rebinds,
        // for instance when the row scrolls back into view, leave the view as it is.
        PromotionPageBean pageData = ListUtil.getItem(data, position);
        //刷新view
        if (holder instanceof MyViewHolder && pageData != null && pageData.isRefreshView()) {
            View targetView = ((MyViewHolder) holder).getItemView();
            if (targetView instanceof PromotionItemView4Grid) {
                if (pageData.isNotify4Grid1()) {
                    ((PromotionItemView4Grid) targetView).notifyGridView1(pageData.getSecKillBeanList(), null, null);
                } else {
                    ((PromotionItemView4Grid) targetView).notifyGridView234(pageData.getWeekPosition(), pageData.getNotifyHomeWeekInfo());
                }
            }

            LogUtils.i("cccccccc", "onRefreshView " + position);
            // Clearing the flag makes each notify refresh the view once.
            pageData.setRefreshView(false);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.isEmpty(data) ? 0 : data.size();
    }
}
