/*
 * Plain RecyclerView adapter that keeps GroupPrdBean.RecordsBean records in its own list and binds
 * each one to item_group_db_prd. A row shows a price, a 已拼…单 volume label, a …人团 tag placed before
 * the product name, the avgPercent text and the product image, and a tap opens the product detail.
 * Callers append pages with addAll and empty the list with clear. getData returns the live backing
 * list rather than a copy, so changes made through it affect what the adapter binds.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.util.TextViewHelper;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupDbPrdListAdapter extends RecyclerView.Adapter<GroupDbPrdListAdapter.MyViewHolder> {
    /**
     * Created here and only changed in place, so the list returned by getData is the same object
     * that onBindViewHolder and getItemCount read.
     */
    private List<GroupPrdBean.RecordsBean> mList = new ArrayList<>();

    /**
     * A null or empty page is ignored. Otherwise the records are appended, and RecyclerViewUtil is
     * handed this adapter and the grown list.
     */
    public void addAll(List<GroupPrdBean.RecordsBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    public List<GroupPrdBean.RecordsBean> getData() {
        return mList;
    }

    /**
     * Only empties the list. The RecyclerView is not notified here, so the caller has to refresh
     * the adapter before the view reflects the change.
     */
    public void clear() {
        mList.clear();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_db_prd, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GroupPrdBean.RecordsBean mData = mList.get(position);
        // A null record is skipped without touching any of the row's views.
        if (mData == null) {
            return;
        }
        // The group price is used when it is non-empty; an empty or null group price falls back to
        // the minimum price.
        if (!TextUtils.isEmpty(mData.getGroupPrice())) {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getGroupPrice());
        } else {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getMinPrice());
        }

        // Every bind either shows the label with its text or hides it, so a recycled row never
        // keeps another record's volume.
        if (!TextUtils.isEmpty(mData.getSalesVolume())) {
            ViewUtil.setText(holder.tvGroupDbVolume, "已拼".concat(mData.getSalesVolume()).concat("单"));
            ViewUtil.showViews(holder.tvGroupDbVolume);
        } else {
            ViewUtil.goneViews(holder.tvGroupDbVolume);
        }
        // The grab number is parsed to a long before formatting, so a value of "5" becomes "5人团".
        String grabNumText = String.valueOf(ParseUtil.parseLong(mData.getGrabNumber())).concat("人团");

        holder.tvPrdName.setText(TextViewHelper.getTextWithSpace(holder.itemView.getContext(), holder.tvGroupDbNumber,
                grabNumText, mData.getName()));
        ViewUtil.setText(holder.tvAvgPercent, "不中补贴幸运奖", mData.getAvgPercent());

        // The listener is replaced on each bind and captures this position's record, so a tap
        // opens the product currently shown in the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivGroupPrdImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the six views once when the holder is created, so onBindViewHolder only assigns
     * content to them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrdName;
        private final TextView tvGroupPrice;
        private final TextView tvGroupDbVolume;
        private final AppCompatImageView ivGroupPrdImage;
        private final TextView tvGroupDbNumber;
        private final TextView tvAvgPercent;

        MyViewHolder(View view) {
            super(view);
            tvPrdName = view.findViewById(R.id.tvPrdName);
            tvGroupPrice = view.findViewById(R.id.tvGroupPrice);
            tvGroupDbVolume = view.findViewById(R.id.tvGroupDbVolume);
            ivGroupPrdImage = view.findViewById(R.id.ivGroupPrdImage);
            tvGroupDbNumber = view.findViewById(R.id.tvGroupDbNumber);
            tvAvgPercent = view.findViewById(R.id.tvAvgPercent);
        }
    }
}
