/*
 * Binds one product row from a SearchSelfPrdModel.RecordsBean: its name, price and image, plus a
 * button that puts the product on or takes it off the shelf. Clicks are handed to a
 * LivePutAwayPrdListDialog.Callback together with the bound position.
 */
package com.prirevo.app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

//上下架商品自定义ViewHolder
public class LivePutAwayPrdItemViewHolder extends RVBaseItemView<SearchSelfPrdModel.RecordsBean> {

    private Context context;
    private TextView tvPutAwayPrd;
    private TextView tvLivePrdPrice;
    private TextView tvLivePrdName;
    private YLCircleImageView ivLivePrdImage;
    private AppCompatImageView ivPutAwayPrd;
    private LinearLayout llPutAwayPrd;
    /**
     * May be null, in which case clicks do nothing.
     */
    private LivePutAwayPrdListDialog.Callback callback;

    public LivePutAwayPrdItemViewHolder(SearchSelfPrdModel.RecordsBean recordsBean, Context context, LivePutAwayPrdListDialog.Callback callback) {
        super(recordsBean);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_live_put_away_prd_item, parent, false));

    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, int position) {
        // Views are looked up on every bind and stored in fields, so those fields always point to
        // the row bound most recently.
        tvPutAwayPrd = viewHolder.getView(R.id.tvPutAwayPrd);
        tvLivePrdPrice = viewHolder.getView(R.id.tvLivePrdPrice);
        tvLivePrdName = viewHolder.getView(R.id.tvLivePrdName);
        llPutAwayPrd = viewHolder.getView(R.id.llPutAwayPrd);
        ivLivePrdImage = viewHolder.getView(R.id.ivLivePrdImage);
        ivPutAwayPrd = viewHolder.getView(R.id.ivPutAwayPrd);

        ViewUtil.setText(tvLivePrdName, mData.getName());
        ViewUtil.setText(tvLivePrdPrice, String.format(ResourceUtil.getString(R.string.comm_price_format), mData.getMinPrice()));
        GlideUtil.load(context, mData.getProductImg(), ivLivePrdImage, R.drawable.img_default_shape_r3_110_110);
        // A status of "1" means on the shelf; any other value, null included, means off. The flag
        // is derived again on every bind, so it always follows status.
        if ("1".equals(mData.getStatus())) {
            mData.setPutAwayStatus(true);
        } else {
            mData.setPutAwayStatus(false);
        }
        // An on-shelf product shows a grey button labelled "下架" with the icon turned 180 degrees;
        // an off-shelf product shows an orange button labelled "上架" with the icon unrotated.
        if (mData.isPutAwayStatus()) {
            llPutAwayPrd.setBackground(ResourceUtil.getDrawable(R.drawable.bg_radius_15_999999));
            tvPutAwayPrd.setText("下架");
            ivPutAwayPrd.setRotation(180);
        } else {
            llPutAwayPrd.setBackground(ResourceUtil.getDrawable(R.drawable.bg_radius_15_ffae00));
            tvPutAwayPrd.setText("上架");
            ivPutAwayPrd.setRotation(0);
        }

        llPutAwayPrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while offline or on a fast repeat tap. Otherwise an on-shelf
                // product calls onSoldOut and an off-shelf one calls onPutAwayPrd.
                if (!PlatformUtil.checkNetworkIsOk()) return;
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (callback != null) {
                    if (mData.isPutAwayStatus()) {
                        callback.onSoldOut(position, mData.getId());
                    } else {
                        callback.onPutAwayPrd(position, mData.getId());
                    }
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (callback != null) {
                    // Sends productId when it is set, falls back to id when it is null, and
                    // includes the provider id.
                    callback.onPrdDetail(
                            position,
                            null == mData.getProductId() ? mData.getId() : mData.getProductId(),
                            mData.getProviderId());
                }
            }
        });
    }

    @Override
    public int getItemType() {
        // The fixed type 34 tells the adapter which kind of row this is.
        return 34;
    }

    @Override
    public void onDetachedCallBack() {

    }

    /**
     * Keeps status and putAwayStatus consistent, so the next bind derives the same state; it does
     * not touch any views, so the row only changes once it is rebound.
     */
    public void notifyItemStatus(boolean isPutAway) {
        mData.setPutAwayStatus(isPutAway);
        mData.setStatus(isPutAway ? "1" : "0");
    }
}
