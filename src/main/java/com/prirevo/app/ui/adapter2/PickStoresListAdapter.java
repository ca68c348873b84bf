/*
 * Binds a list of pickup stores, one row per store bean: name, opening hours, a formatted
 * distance, and an address built from the label and the detailed address. A tap on a row goes to
 * the OnPickStoreItemClick callback given to the constructor, so the hosting screen decides what
 * choosing a store does.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.SelfPickStoresListBean;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.math.BigDecimal;

public class PickStoresListAdapter extends BaseQuickAdapter<SelfPickStoresListBean.DataBean, BaseViewHolder> {

    /**
     * Can be null, because the click handler checks it before use; a null callback makes taps do
     * nothing.
     */
    private OnPickStoreItemClick mOnPickStoreItemClick;

    public PickStoresListAdapter(OnPickStoreItemClick onPickStoreItemClick) {
        super(R.layout.item_pick_stores_list);
        mOnPickStoreItemClick = onPickStoreItemClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelfPickStoresListBean.DataBean mData) {
        TextView tvName = holder.getView(R.id.tvItemPickStoresName);
        TextView tvTime = holder.getView(R.id.tvItemPickStoresTime);
        TextView tvDistance = holder.getView(R.id.tvItemPickStoresDistance);
        TextView tvAddress = holder.getView(R.id.tvItemPickStoresAddress);
        String openingTime = mData.getOpeningTime();
        String closingTime = mData.getClosingTime();
        // The hours are joined as "opening ~ closing" only when both ends are non-empty.
        if (!TextUtils.isEmpty(openingTime) && !TextUtils.isEmpty(closingTime)) {
            ViewUtil.goneViews(tvTime);
            ViewUtil.setText(tvTime, StringUtil.concat(openingTime, " ~ ", closingTime));
        } else {
            ViewUtil.goneViews(tvTime);
        }
        // showDistance returns the input unchanged when it is empty or null, so that case takes
        // the else branch.
        String distance = showDistance(mData.getDistance());
        if (!TextUtils.isEmpty(distance)) {
            ViewUtil.goneViews(tvDistance);
            ViewUtil.setText(tvDistance, distance);
        } else {
            ViewUtil.goneViews(tvDistance);
        }

        ViewUtil.setText(tvName, mData.getStoreName());
        // Every slash is removed from the label before it is put in front of the detailed address,
        // so a label "A/B/C" reads "ABC".
        ViewUtil.setText(tvAddress, StringUtil.concat(mData.getLabel().replaceAll("/", ""), mData.getDetailedAddress()));

        holder.itemView.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                if (mOnPickStoreItemClick != null) {
                    mOnPickStoreItemClick.onChooseAddress(mData);
                }
            }
        });
    }

    /**
     * Formats a distance string given in meters. Empty or null input is returned as is. Values
     * under 1000 keep the original text with a meters suffix. Larger values are divided by 1000
     * and rounded half-up to two decimals, so "1534" becomes 1.534, then 1.53, then "1.53" from
     * String.valueOf, before it goes through StringUtil.replaceSurplusZero with a kilometers
     * suffix.
     */
    private String showDistance(String distanceStr) {
        if (TextUtils.isEmpty(distanceStr)) {
            return distanceStr;
        }
        double dis = ParseUtil.parseDouble(distanceStr);
        String result = "";
        // The raw string is shown here, not the parsed double, so a value such as "850.0" keeps
        // its written form.
        if (dis < 1000) {
            result = "距离" + distanceStr + "米";
        } else {
            dis = dis / 1000;
            BigDecimal bigDecimal = new BigDecimal(dis);
            double v = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            result = "距离" + StringUtil.replaceSurplusZero(String.valueOf(v)) + "千米";
        }

        return result;
    }


    /**
     * The host implements this to receive the store bean of the row that was tapped.
     */
    public interface OnPickStoreItemClick {
        void onChooseAddress(SelfPickStoresListBean.DataBean bean);
    }

}
