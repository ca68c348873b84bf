/*
 * Binds product search records into rows, inflated from item_category_prd_list, that show a name,
 * a market price, a minimum price, an image and an optional earnings label. A host passes the
 * record list to setData and a click listener to setOnClickItemListener. RecyclerView then calls
 * getItemCount, onCreateViewHolder and onBindViewHolder, and each row tap goes to the listener
 * with that row's position. The list reference is shared with the caller, not copied.
 */
package com.prirevo.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class CategoryPrdListAdapter extends RecyclerView.Adapter<CategoryPrdListAdapter.ViewHolder> {

    private Context                                     mContext;
    /**
     * Null until setData is called; getItemCount reports 0 in that case, so no row is bound.
     */
    private List<SearchSelfPrdModel.RecordsBean> infoList;

    /**
     * 初始化配置
     */
    public CategoryPrdListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置list数据
     */
    public void setData(List<SearchSelfPrdModel.RecordsBean> list) {
        // Only the reference is swapped and the RecyclerView is not notified here, so the caller
        // refreshes the adapter after calling this.
        infoList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_category_prd_list, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setId(position);
        SearchSelfPrdModel.RecordsBean info = infoList.get(position);
        // A null entry is skipped, so nothing in the holder is updated for that row.
        if (info == null) {
            return;
        }
        holder.tvCategoryPrdName.setText(info.getName());
        ViewUtil.setPriceText(holder.tvCategoryPrdMarketPrice,info.getMarketPrice());
        ViewUtil.setPriceText(holder.tvCategoryPrdSalePrice,info.getMinPrice());
        // The earnings label appears only when shareMake parses to a value above zero. For "3.5"
        // it reads "赚" followed by the two-scale value put through comm_price_format, and for "0"
        // the label is gone. Both branches set visibility because holders are reused across rows.
        if (ParseUtil.parseDouble(info.getShareMake()) > 0) {
            ViewUtil.showViews(holder.tvEarn);
            ViewUtil.setText(holder.tvEarn, "赚" +String.format(ResourceUtil.getString(R.string.comm_price_format), ParseUtil.parseDouble2Scale(info.getShareMake())));
        } else {
            ViewUtil.goneViews(holder.tvEarn);
        }

        GlideUtil.load(mContext, info.getProductImg(), holder.ivCategoryPrdImage, R.drawable.bg_image_default);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. The listener is called without a
                // null check, so it must be registered before any row is clicked.
                mSelectorListener.onClickItem(v, position);
            }
        });
    }

    /**
     * Set through setOnClickItemListener; it receives the tapped row view and its position.
     */
    private OnClickItemListener mSelectorListener;

    public interface OnClickItemListener {
        void onClickItem(View view, int selectPosition);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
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
        public TextView         tvCategoryPrdName;
        public TextView         tvCategoryPrdMarketPrice;
        public TextView         tvCategoryPrdSalePrice;
        public AppCompatImageView ivCategoryPrdImage;
        public TextView         tvEarn;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCategoryPrdName  = itemView.findViewById(R.id.tvCategoryPrdName);
            tvCategoryPrdMarketPrice = itemView.findViewById(R.id.tvCategoryPrdMarketPrice);
            tvCategoryPrdSalePrice      = itemView.findViewById(R.id.tvCategoryPrdSalePrice);
            ivCategoryPrdImage = itemView.findViewById(R.id.ivCategoryPrdImage);
            tvEarn = itemView.findViewById(R.id.tvEarn);
        }
    }
}
