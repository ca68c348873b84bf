/*
 * Draws one step of a parcel-tracking timeline: status text, time, a dot and a connecting line
 * above it. The row's position decides the styling. The first row is drawn in green with a larger
 * dot and no top line; every later row is gray with a smaller dot and a visible line.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.ExpressDetailBean;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * description：快递列表的Item布局
 */
public class ExpressListViewHolder extends RVBaseItemView<ExpressDetailBean.DataBeanX.DataBean> {

    private Context context;

    private View vTopLine;//顶部的线

    private AppCompatImageView ivExpressItemPoint;//物流的小圆点

    private TextView tvExpressItemInfo;//物流信息

    private TextView tvExpressItemDate;//物流时间

    public ExpressListViewHolder(Context mContext, ExpressDetailBean.DataBeanX.DataBean mData) {
        super(mData);
        this.context = mContext;
    }

    @Override
    public int getItemType() {
        return 37;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_express_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ivExpressItemPoint = holder.getView(R.id.ivExpressItemPoint);
        vTopLine = holder.getView(R.id.vTopLine);
        tvExpressItemInfo = holder.getView(R.id.tvExpressItemInfo);
        tvExpressItemDate = holder.getView(R.id.tvExpressItemDate);
        // Views are fetched before this check, so a row without data keeps its previous text and
        // styling.
        if (mData == null) return;
        // The dot's existing layout params are changed in place. Width and height get the same
        // pixel size, keeping the dot square.
        ViewGroup.LayoutParams layoutParams = ivExpressItemPoint.getLayoutParams();
        // Position 0 is the head of the timeline, so it has no line above it. Each branch sets
        // colour, line visibility, dot size and icon, so a recycled row never keeps the other
        // branch's look.
        if (position == 0) {
            tvExpressItemInfo.setTextColor(0XFF009E54);
            tvExpressItemDate.setTextColor(0XFF009E54);
            vTopLine.setVisibility(View.INVISIBLE);
            layoutParams.width = layoutParams.height = ResourceUtil.getPx(R.dimen.sw_px_14);
            ivExpressItemPoint.setImageResource(R.drawable.ic_express_point_green);
        } else {
            tvExpressItemInfo.setTextColor(0XFF999999);
            tvExpressItemDate.setTextColor(0XFF999999);
            vTopLine.setVisibility(View.VISIBLE);
            layoutParams.width = layoutParams.height = ResourceUtil.getPx(R.dimen.sw_px_9);
            ivExpressItemPoint.setImageResource(R.drawable.ic_express_point_gray);
        }
        ViewUtil.setText(tvExpressItemInfo, mData.getStatus());
        ViewUtil.setText(tvExpressItemDate, mData.getTime());
    }
}
