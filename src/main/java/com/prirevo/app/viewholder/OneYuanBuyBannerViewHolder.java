/*
 * Displays a fixed banner row with no bound data by drawing a bundled drawable into an
 * AutoRatioImage; getItemType returns a private constant and onDetachedCallBack does nothing.
 */
package com.prirevo.app.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirevo.app.R;
import com.prirevo.app.view.AutoRatioImage;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;

public class OneYuanBuyBannerViewHolder extends RVBaseItemView {
    private static final int VIEW_TYPE_ITEM = -145;

    private AutoRatioImage ivBannerOneYuanBuy;

    public OneYuanBuyBannerViewHolder() {
        super(null);
    }


    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_one_yuan_buy_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        ivBannerOneYuanBuy = holder.getView(R.id.ivBannerOneYuanBuy);

        // Width is the full screen width and height comes from the sw_px_252 dimension, so the
        // banner spans the screen at a fixed height.
        ivBannerOneYuanBuy.setImageUrl(R.drawable.banner_one_yuan_buy, DisplayUtil.getScreenWidth(), ResourceUtil.getPx(R.dimen.sw_px_252));
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onDetachedCallBack() {

    }
}
