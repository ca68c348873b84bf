/*
 * Does the same row binding as the referrer grade row, but with its own layout and view ids. The
 * item passed to the constructor fills an avatar circle, a labelled id, the nickname, a date and a
 * price-formatted amount. The one difference in content is that the creation time is reformatted
 * through DateUtil.parseDateMDHM before display.
 */
package com.prirevo.app.home.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.bean.UserGradeBean;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class TermGradeItemViewHolder extends RVBaseItemView<UserGradeBean.UserGradeInfo.UserGradeItem> {

    /**
     * Returned by getItemType; this negative constant is distinct from the 1 used by
     * ReferrerGradeItemViewHolder.
     */
    private static final int VIEW_TYPE_ITEM = -11;
    private AppCompatImageView ivUserHeader;
    private TextView tvTermGradeOrderId;
    private TextView tvTermGradeDate;
    private TextView tvTermGradeAmount;
    private TextView tvTermGradeUserName;

    public TermGradeItemViewHolder(UserGradeBean.UserGradeInfo.UserGradeItem data) {
        super(data);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_term_grade_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, final int position) {
        // Views are looked up on every bind rather than cached at creation, so each field refers
        // to the row currently being bound.
        tvTermGradeOrderId = viewHolder.getView(R.id.tvTermGradeOrderId);
        tvTermGradeDate = viewHolder.getView(R.id.tvTermGradeDate);
        ivUserHeader = viewHolder.getView(R.id.ivUserHeader);
        tvTermGradeAmount = viewHolder.getView(R.id.tvTermGradeAmount);
        tvTermGradeUserName = viewHolder.getView(R.id.tvTermGradeUserName);

        // A null item leaves the recycled views showing their previous content.
        if (mData == null) {
            return;
        }

        GlideUtil.loadCircle(viewHolder.itemView.getContext(), mData.getAvatar(), ivUserHeader, R.drawable.bg_default_user_icon);

        ViewUtil.setText(tvTermGradeOrderId, "编号:", mData.getId());
        ViewUtil.setText(tvTermGradeUserName, mData.getNickname());

        // The raw createdAt string is converted here, while the referrer row shows it unconverted.
        ViewUtil.setText(tvTermGradeDate, DateUtil.parseDateMDHM(mData.getCreatedAt()));
        ViewUtil.setPriceText(tvTermGradeAmount, mData.getAmount());
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onDetachedCallBack() {

    }
}
