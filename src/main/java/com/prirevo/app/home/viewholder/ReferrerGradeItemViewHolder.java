/*
 * Renders one grade record as a RecyclerView row: onCreateViewHolder inflates the row layout, and
 * onBindViewHolder looks up the row's views and fills them from the item passed to the
 * constructor. The avatar is loaded as a circle with a default drawable. The amount goes through
 * ViewUtil.setPriceText rather than plain text.
 */
package com.prirevo.app.home.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.bean.UserGradeBean;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class ReferrerGradeItemViewHolder extends RVBaseItemView<UserGradeBean.UserGradeInfo.UserGradeItem> {

    /**
     * Returned by getItemType; it differs from the -11 used by TermGradeItemViewHolder and the -32
     * used by VhPlatformIndexTabItem.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private AppCompatImageView ivUserHeader;
    private TextView tvReferrerGradeOrderId;
    private TextView tvReferrerGradeDate;
    private TextView tvReferrerGradeAmount;
    private TextView tvReferrerGradeUserName;

    public ReferrerGradeItemViewHolder(UserGradeBean.UserGradeInfo.UserGradeItem data) {
        super(data);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_referrer_grade_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, final int position) {
        tvReferrerGradeOrderId = viewHolder.getView(R.id.tvReferrerGradeOrderId);
        tvReferrerGradeDate = viewHolder.getView(R.id.tvReferrerGradeDate);
        ivUserHeader = viewHolder.getView(R.id.ivUserHeader);
        tvReferrerGradeAmount = viewHolder.getView(R.id.tvReferrerGradeAmount);
        tvReferrerGradeUserName = viewHolder.getView(R.id.tvReferrerGradeUserName);

        // With no item, nothing below runs, so the views keep whatever they showed before.
        if (mData == null) {
            return;
        }


        GlideUtil.loadCircle(viewHolder.itemView.getContext(), mData.getAvatar(), ivUserHeader, R.drawable.bg_default_user_icon);

        ViewUtil.setText(tvReferrerGradeOrderId, "编号:", mData.getId());
        ViewUtil.setText(tvReferrerGradeUserName, mData.getNickname());
        // The creation time is shown as received, with no date formatting, unlike the term grade
        // row.
        ViewUtil.setText(tvReferrerGradeDate, mData.getCreatedAt());

        ViewUtil.setPriceText(tvReferrerGradeAmount, mData.getAmount());

    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onDetachedCallBack() {

    }
}
