/*
 * Fills each course row with a styled name, an introduction, a watch count and a cover image. A
 * tap opens the chapter screen and passes only the record's id.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.BusinessCollegeDataBean;
import com.prirevo.app.ui.activity.BusinessCollegeChapterActivity;
import com.prirevo.app.view.HGifImageView;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.ThinBoldSpan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class BusinessCollegeListAdapter extends BaseQuickAdapter<BusinessCollegeDataBean.RecordsBean, BaseViewHolder> {

    public BusinessCollegeListAdapter() {
        super(R.layout.item_business_college_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessCollegeDataBean.RecordsBean info) {
        // All four views are rewritten on every bind, so a recycled row shows only the current
        // record.
        TextView tvCollegeName = (TextView) holder.getView(R.id.tvCollegeName);
        TextView tvCollegeWatchNum = (TextView) holder.getView(R.id.tvCollegeWatchNum);
        TextView tvCollegeIntroduction = (TextView) holder.getView(R.id.tvCollegeIntroduction);
        HGifImageView ivCollegeImage = (HGifImageView) holder.getView(R.id.ivCollegeImage);
        // The name goes through ThinBoldSpan styling, and an empty watch count below shows as
        // "0人观看" rather than a bare label.
        tvCollegeName.setText(ThinBoldSpan.getDefaultSpanString(holder.itemView.getContext(), info.getName()));
        tvCollegeIntroduction.setText(info.getIntroduction());
        // 观看人次
        ViewUtil.setText(tvCollegeWatchNum, TextUtils.isEmpty(info.getWatchNumber()) ? "0" : info.getWatchNumber(), "人观看");
        // 封面
        ivCollegeImage.display(info.getCover(), R.drawable.img_default_shape_143_81, null);
        // item点击
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The listener captures this bind's record and rebinding replaces it, so the id
                // sent belongs to the row's current record.
                BusinessCollegeChapterActivity.start(holder.itemView.getContext(), info.getId());
            }
        });
    }
}
