/*
 * Binds a row of two static banner images, sizing both in bindViewHolder() from screen width and
 * dimension resources.
 */
package com.prirevo.app.itembinder;

import com.prirevo.app.R;
import com.prirevo.app.itembinder.bean.MoreGroupPrdBannerBean;
import com.prirevo.app.view.AutoRatioImage;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;

/**
 * 功能：拼团banner静态图
 */
public class MoreGroupPrdBannerDataBinder extends BaseDataBinder<MoreGroupPrdBannerBean, MoreGroupPrdBannerBean> {

    private static final String TAG = "MoreGroupPrdBannerDataBinder";

    private AutoRatioImage banner_group_prd1;
    private AutoRatioImage banner_group_prd2;

    @Override
    public int getLayoutId() {
        return R.layout.item_more_group_prd_banner_view;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, MoreGroupPrdBannerBean data) {
        banner_group_prd1 = holder.getView(R.id.banner_group_prd1);
        banner_group_prd2 = holder.getView(R.id.banner_group_prd2);

        // Width is the full screen and height comes from sw_px_303; the second image uses a width
        // reduced by sw_px_20 and height sw_px_193.
        banner_group_prd1.setImageUrl(R.drawable.banner_group_prd1,
                DisplayUtil.getScreenWidth(),
                ResourceUtil.getPx(R.dimen.sw_px_303));
        banner_group_prd2.setImageUrl(R.drawable.banner_group_prd2,
                DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20),
                ResourceUtil.getPx(R.dimen.sw_px_193));
    }

    /**
     * Left empty because the images are fixed drawables set during bind, and the bean supplies no
     * content.
     */
    @Override
    protected void setDataContent(MoreGroupPrdBannerBean MoreGroupPrdBannerBean, BaseDataBinder baseDataBinder) {

    }


}
