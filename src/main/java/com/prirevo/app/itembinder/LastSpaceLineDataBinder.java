/*
 * Binds a fixed spacer row from its layout alone; neither bind method reads the data.
 */
package com.prirevo.app.itembinder;

import com.prirevo.app.R;
import com.prirevo.app.bean.LastSpaceLineBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LastSpaceLineDataBinder extends BaseDataBinder<LastSpaceLineBean, LastSpaceLineBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_last_space_line_view;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, LastSpaceLineBean data) {

    }

    @Override
    public void setDataContent(LastSpaceLineBean data, BaseDataBinder baseDataBinder) {

    }
}
