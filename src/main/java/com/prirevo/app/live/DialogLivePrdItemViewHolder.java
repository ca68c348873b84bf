/*
 * Renders one product row in the live-room dialog's RecyclerView list. The constructor stores the
 * product data, the context and an isPlayer flag. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder looks up its views and fills them from mData. The isPlayer flag both hides the
 * buy button and makes a row tap do nothing; otherwise a tap opens the product detail page by the
 * product's id.
 */
package com.prirevo.app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.QueryLivePrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 直播间弹窗 商品列表 item 布局
 */

public class DialogLivePrdItemViewHolder extends RVBaseItemView<QueryLivePrdBean.QueryLivePrdInfo> {
    /**
     * Every instance reports this fixed negative value from getItemType.
     */
    public static final int VIEW_TYPE = -0x22;
    private boolean isPlayer;
    private Context context;
    private TextView tvLivePrdPrice, tvLivePrdIndex, tvLivePrdName, tvNowGoBuy;
    private YLCircleImageView ivLivePrdImage;

    public DialogLivePrdItemViewHolder(Context context, QueryLivePrdBean.QueryLivePrdInfo data, boolean isPlayer) {
        super(data);
        this.context = context;
        this.isPlayer = isPlayer;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_vh_live_prd_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvLivePrdPrice = holder.getView(R.id.tvLivePrdPrice);
        tvLivePrdIndex = holder.getView(R.id.tvLivePrdIndex);
        tvLivePrdName = holder.getView(R.id.tvLivePrdName);
        tvNowGoBuy = holder.getView(R.id.tvNowGoBuy);
        ivLivePrdImage = holder.getView(R.id.ivLivePrdImage);
        // Java evaluates this left to right, so the int sum comes before the string append:
        // position 2 shows "3", not "21".
        ViewUtil.setText(tvLivePrdIndex, position + 1 + "");
        ViewUtil.setText(tvLivePrdName, mData.getName());
        // Fills the comm_price_format string resource with the product's minimum price.
        ViewUtil.setText(tvLivePrdPrice, String.format(ResourceUtil.getString(R.string.comm_price_format), mData.getMinPrice()));
        // The rounded default shape stands in until the product image loads or if it fails.
        GlideUtil.load(context, mData.getProductImg(), ivLivePrdImage, R.drawable.img_default_shape_r3_110_110);
        if (isPlayer) ViewUtil.goneViews(tvNowGoBuy);
        else ViewUtil.showViews(tvNowGoBuy);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In player mode the branch is empty, so tapping the row has no effect.
                if (isPlayer) {
                } else {
                    // Returns early when ButtonUtil reports a fast repeat tap for this view id, so
                    // one quick double tap opens the detail page once.
                    if (ButtonUtil.isFastDoubleClick(view.getId())) return;
                    PlatformUtil.goSelfPrdDetail(mData.getId());

                }
            }
        });

    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    @Override
    public void onDetachedCallBack() {

    }


}
