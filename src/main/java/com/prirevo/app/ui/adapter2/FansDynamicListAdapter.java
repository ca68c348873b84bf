/*
 * Binds each fan activity record into a list row. The row shows which section the fan browsed, but
 * only when the record has an operation theme, and it always shows the record's creation time
 * formatted by DateUtil.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.FansDynamicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ViewUtil;

//粉丝动态
public class FansDynamicListAdapter extends BaseQuickAdapter<FansDynamicBean.RecordsDTO, BaseViewHolder> {
    public FansDynamicListAdapter() {
        super(R.layout.item_fans_dynamic_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansDynamicBean.RecordsDTO item) {
        TextView tvFansDynamicContent = helper.getView(R.id.tvFansDynamicContent);
        TextView tvFansDynamicDate = helper.getView(R.id.tvFansDynamicDate);


        // A builder is created on every bind, so text from a previous row never carries over. A
        // theme of "News" yields 浏览“News”板块. A null or empty theme hides the view and leaves its
        // old text unchanged.
        StringBuilder lookSb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getOperationTheme())){
            ViewUtil.setText(tvFansDynamicContent, lookSb.append("浏览“").append(item.getOperationTheme()).append("”板块").toString());
            ViewUtil.showViews(tvFansDynamicContent);
        }else {
            ViewUtil.hideViews(tvFansDynamicContent);
        }

        // The date is set on every bind, whichever branch ran above.
        ViewUtil.setText(tvFansDynamicDate, DateUtil.dateFormatTime4FansDynamic(item.getCreatedAt()));

    }
}
