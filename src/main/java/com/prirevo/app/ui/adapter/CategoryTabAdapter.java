/*
 * Renders category tab labels from item_prd_category. Entries whose isChick flag is set get a
 * gradient background and white text, and the rest get a transparent background and gray text.
 * Data arrives through setData, and taps go to the OnSelectorListener with the tab's position. The
 * highlight comes only from isChick, so moving it means changing the beans' flags and refreshing
 * the adapter.
 */
package com.prirevo.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdCategoryTabBean;

import java.util.List;

public class CategoryTabAdapter extends RecyclerView.Adapter<CategoryTabAdapter.ViewHolder> {

    private Context                     mContext;
    private List<PrdCategoryTabBean>    infoList;

    /**
     * 初始化配置
     */
    public CategoryTabAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置list数据
     */
    public void setData(List<PrdCategoryTabBean> list) {
        // Stores the caller's list as it is, without notifying; getItemCount treats a null list as
        // empty.
        infoList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_prd_category, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setId(position);
        PrdCategoryTabBean info = infoList.get(position);
        if (info == null) {
            return;
        }
        holder.tvCategoryTabTitle.setText(info.getName());
        // Both branches set the background and the text color, because a reused holder would
        // otherwise keep the highlighted look of an earlier tab.
        if(info.isChick()){
            holder.tvCategoryTabTitle.setBackgroundResource(R.drawable.grad_shape_category_tab);
            holder.tvCategoryTabTitle.setTextColor(Color.WHITE);
        } else {
            holder.tvCategoryTabTitle.setBackgroundColor(Color.TRANSPARENT);
            holder.tvCategoryTabTitle.setTextColor(0xff666666);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnSelectorListener must run
                // before the first tap; the position is the one bound to this row.
                mSelectorListener.onSelect(v, position);
            }
        });
    }

    private OnSelectorListener mSelectorListener;

    public interface OnSelectorListener {
        void onSelect(View view, int selectPosition);
    }

    public void setOnSelectorListener(OnSelectorListener listener) {
        mSelectorListener = listener;
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * ViewHolder实体类
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCategoryTabTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCategoryTabTitle = itemView.findViewById(R.id.tvCategoryTabTitle);
        }
    }
}
