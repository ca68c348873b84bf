/*
 * Plain RecyclerView adapter for group-buy products backed by its own list. addAll appends pages
 * and asks RecyclerViewUtil to notify the change, and getData exposes the same list instance. Each
 * row shows a price, a sales count, a team size label in front of the product name, a subsidy
 * percentage and an image. Tapping a row opens the product detail by id.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class PayGroupDbPrdListAdapter extends RecyclerView.Adapter<PayGroupDbPrdListAdapter.MyViewHolder> {
    private List<GroupPrdBean.RecordsBean> mList = new ArrayList<>();

    /**
     * Null or empty input is ignored, so nothing is appended and no notification is sent.
     */
    public void addAll(List<GroupPrdBean.RecordsBean> mList) {
        if (ListUtil.isNotEmpty(mList)) {
            this.mList.addAll(mList);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, this.mList);
        }
    }

    public List<GroupPrdBean.RecordsBean> getData() {
        // Returns the backing list itself, so changes made through it alter what the adapter
        // displays.
        return this.mList;
    }

    public void clear() {
        // This only empties the list and does not send any notification itself.
        mList.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_group_db_prd, parent, false);
        MyViewHolder mViewHolder = new MyViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GroupPrdBean.RecordsBean mData = mList.get(position);
        // A null record leaves the row's views as they were last bound.
        if (mData == null) {
            return;
        }

        // The group price is preferred, and the minimum price is used only when the group price is
        // null or empty.
        if (!TextUtils.isEmpty(mData.getGroupPrice())) {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getGroupPrice());
        } else {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getMinPrice());
        }

        if (!TextUtils.isEmpty(mData.getSalesVolume())) {
            // With a sales volume of "12", the text becomes "已拼12单". The view is hidden when the
            // volume is null or empty.
            String saleVolume = "已拼" + mData.getSalesVolume().concat("单");
            ViewUtil.setText(holder.tvGroupDbVolume, saleVolume);
            ViewUtil.showViews(holder.tvGroupDbVolume);
        } else {
            ViewUtil.goneViews(holder.tvGroupDbVolume);
        }

        // The grab number is parsed to a long before the text is built, so "05" becomes "5人团".
        long parseLong = ParseUtil.parseLong(mData.getGrabNumber());
        String teamNum = String.valueOf(parseLong).concat("人团");
        // TextViewHelper builds the name text using tvGroupDbNumber and the team size label placed
        // ahead of the product name.
        holder.tvPrdName.setText(TextViewHelper.getTextWithSpace(holder.itemView.getContext(), holder.tvGroupDbNumber, teamNum, mData.getName()));
        ViewUtil.setText(holder.tvAvgPercent, "不中补贴幸运奖", mData.getAvgPercent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this row's record, so a tap opens the detail for the product bound at
                // that time.
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivGroupPrdImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        // Always at least zero, because the list is created at construction and addAll never
        // assigns it.
        return mList == null ? 0 : mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        private final TextView tvPrdName;
        private final TextView tvGroupPrice;
        private final TextView tvGroupDbVolume;
        private final AppCompatImageView ivGroupPrdImage;
        private final TextView tvGroupDbNumber;
        private final TextView tvAvgPercent;

        MyViewHolder(View mView) {
            super(mView);
            tvPrdName = mView.findViewById(R.id.tvPrdName);
            tvGroupPrice = mView.findViewById(R.id.tvGroupPrice);
            tvGroupDbVolume = mView.findViewById(R.id.tvGroupDbVolume);
            ivGroupPrdImage = mView.findViewById(R.id.ivGroupPrdImage);
            tvGroupDbNumber = mView.findViewById(R.id.tvGroupDbNumber);
            tvAvgPercent = mView.findViewById(R.id.tvAvgPercent);
        }
    }
}
