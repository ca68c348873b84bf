/*
 * Lists product records with a name, market price, minimum price and image, and reports taps to an
 * outside listener. The caller supplies the list with setData and the listener with
 * setOnClickItemListener. The adapter does no navigation itself and only forwards the tapped view
 * and its position. Rows are inflated with the Context given to the constructor.
 */
package com.prirevo.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;

import java.util.List;

public class PrdCouponListAdapter extends RecyclerView.Adapter<PrdCouponListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference from setData and null until then.
     */
    private List<SearchSelfPrdModel.RecordsBean> infoList;

    public PrdCouponListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the list with no notify call, so the caller refreshes the view after setting data.
     */
    public void setData(List<SearchSelfPrdModel.RecordsBean> objects) {
        this.infoList = objects;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category_prd_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row's view id is set to its position, so the view passed to the listener carries
        // that position as its id too.
        holder.itemView.setId(position);
        SearchSelfPrdModel.RecordsBean prdListData = infoList.get(position);
        // A null entry returns early, with no text, image or listener set for that row.
        if (prdListData == null) {
            return;
        }

        holder.tvCategoryPrdName.setText(prdListData.getName());
        holder.tvCategoryPrdMarketPrice.setText(prdListData.getMarketPrice());
        holder.tvCategoryPrdSalePrice.setText(prdListData.getMinPrice());
        GlideUtil.load(mContext, prdListData.getProductImg(), holder.ivCategoryPrdImage, R.drawable.bg_image_default);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the position captured at bind time. The listener must be set before any
                // tap because it is called with no null check.
                mSelectorListener.onClickItem(view, position);
            }
        });
    }

    /**
     * Receives row taps and is assigned only through setOnClickItemListener.
     */
    private OnClickItemListener mSelectorListener;

    public void setOnClickItemListener(OnClickItemListener mSelectorListener) {
        this.mSelectorListener = mSelectorListener;
    }

    public interface OnClickItemListener {
        void onClickItem(View view, int position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list is supplied through setData; otherwise
        // returns size().
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * The fields are public, so code that holds a holder can reach the row's views directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCategoryPrdName;
        public TextView tvCategoryPrdMarketPrice;
        public TextView tvCategoryPrdSalePrice;
        public AppCompatImageView ivCategoryPrdImage;
        public TextView tvEarn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategoryPrdName = (TextView) itemView.findViewById(R.id.tvCategoryPrdName);
            tvCategoryPrdMarketPrice = (TextView) itemView.findViewById(R.id.tvCategoryPrdMarketPrice);
            tvCategoryPrdSalePrice = (TextView) itemView.findViewById(R.id.tvCategoryPrdSalePrice);
            ivCategoryPrdImage = (AppCompatImageView) itemView.findViewById(R.id.ivCategoryPrdImage);
            tvEarn = (TextView) itemView.findViewById(R.id.tvEarn);
        }
    }
}
