/*
 * Shows product records as cards with a name, a minimum price, a large image and a buy button.
 * Records are appended through addAll, read through getData and removed by clear, all on one list.
 * Each bind takes the large image from the first entry of the record's semicolon-separated sliders
 * string and sizes it to the screen width less a fixed margin. Both the image and the buy button
 * open the product detail by id, each after a repeat-click check and a network check.
 */
package com.prirevo.app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.view.AutoRatioCircleImage;
import com.prirevo.app.view.AutoRatioImage;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class NewRetailAdapter extends RecyclerView.Adapter<NewRetailAdapter.GridViewHolder> {

    /**
     * The only list the adapter reads; it is mutated, never replaced.
     */
    private List<SearchSelfPrdModel.RecordsBean> mList = new ArrayList<>();

    /**
     * Input that ListUtil.isNotEmpty rejects is ignored with no notify call; otherwise the records
     * are appended and RecyclerViewUtil is asked to notify.
     */
    public void addAll(List<SearchSelfPrdModel.RecordsBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    /**
     * Returns the live list, so edits made through it bypass addAll's notify step.
     */
    public List<SearchSelfPrdModel.RecordsBean> getData() {
        return mList;
    }

    /**
     * Empties the list with no notify call.
     */
    public void clear() {
        mList.clear();
    }

    @Override
    public NewRetailAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_new_retail, parent, false);
        return new NewRetailAdapter.GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewRetailAdapter.GridViewHolder holder, int position) {
        final SearchSelfPrdModel.RecordsBean mData = mList.get(position);

        ViewUtil.setText(holder.tvNewRetailPrdName, mData.getName());
        ViewUtil.setText(holder.tvNewRetailPrdSalePrice, mData.getMinPrice());

        // The buy button checks the network with PlatformUtil.checkNetworkIsOk, while the large
        // image uses AliUtil.isNetworkConnected; in both cases a failed check means the tap does
        // nothing.
        holder.ivNewRetailBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId()) == true) {
                    return;
                }
                if (PlatformUtil.checkNetworkIsOk()) {
                    PlatformUtil.goSelfPrdDetail(mData.getId());
                }
            }
        });

        // Sliders are split on ';' into the banner list, so "a.jpg;b.jpg" gives a.jpg and b.jpg. A
        // trailing ';' adds nothing because split drops trailing empty strings, and a null or
        // empty sliders string leaves the list empty.
        List<String> bannerList = new ArrayList<>();
        if (!TextUtils.isEmpty(mData.getSliders())) {
            String[] split = mData.getSliders().split(";");
            for (int i = 0; i < split.length; i++) {
                bannerList.add(split[i]);
            }
        }

        // Only the first banner URL is shown. Its width is the screen width minus the sw_px_20
        // dimension, passed with -2 as the height argument.
        String url = ListUtil.getItem(bannerList, 0);
        int width = DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20);
        holder.ivPrdImageBig.setImageUrl(url, width, -2);
        // The buy button shows a local drawable sized by the sw_px_324 and sw_px_58 dimensions.
        holder.ivNewRetailBuy.setImageUrl(R.drawable.img_btn_new_retail_buy, ResourceUtil.getPx(R.dimen.sw_px_324), ResourceUtil.getPx(R.dimen.sw_px_58));

        holder.ivPrdImageBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId()) == true) {
                    return;
                }
                if (AliUtil.isNetworkConnected()) {
                    PlatformUtil.goSelfPrdDetail(mData.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvNewRetailPrdName;
        private final TextView tvNewRetailPrdSalePrice;
        private final AutoRatioCircleImage ivPrdImageBig;
        private final AutoRatioImage ivNewRetailBuy;

        GridViewHolder(View view) {
            super(view);
            tvNewRetailPrdName = view.findViewById(R.id.tvNewRetailPrdName);
            tvNewRetailPrdSalePrice = view.findViewById(R.id.tvNewRetailPrdSalePrice);
            ivPrdImageBig = view.findViewById(R.id.ivPrdImageBig);
            ivNewRetailBuy = view.findViewById(R.id.ivNewRetailBuy);
        }
    }
}
