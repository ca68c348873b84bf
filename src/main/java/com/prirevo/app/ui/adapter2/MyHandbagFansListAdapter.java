/*
 * Binds a fan record into a row with avatar, nickname, join date, phone and either a level label
 * or an upgrade button. The vipFans flag set at construction decides which of the two is visible
 * on every row. A tap on the upgrade button hands the fan's phone and nickname to the FansCallback
 * passed in. The divider under a row is hidden for the last row and for a list of one.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.MyFansListBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class MyHandbagFansListAdapter extends BaseQuickAdapter<MyFansListBean.NewBagTotalFansListResponseDTOSDTO, BaseViewHolder> {

    public MyHandbagFansListAdapter(boolean vipFans, FansCallback fansCallback) {
        super(R.layout.item_my_fans_list);
        this.fansCallback = fansCallback;
        this.vipFans = vipFans;
    }

    /**
     * May be null, in which case an upgrade tap does nothing.
     */
    private FansCallback fansCallback;
    private boolean vipFans;

    @Override
    protected void convert(BaseViewHolder holder, MyFansListBean.NewBagTotalFansListResponseDTOSDTO item) {

        TextView tvFansName = holder.getView(R.id.tvFansName);
        TextView tvFansDate = holder.getView(R.id.tvFansDate);
        TextView tvFansPhone = holder.getView(R.id.tvFansPhone);
        TextView tvUpdateVip = holder.getView(R.id.tvUpdateVip);
        TextView tvFansLevel = holder.getView(R.id.tvFansLevel);
        AppCompatImageView ivFansHeader = holder.getView(R.id.ivFansHeader);
        View vFansLine = holder.getView(R.id.vFansLine);
        // The item's index is looked up in the current data at bind time, so the divider decision
        // reflects the list as it stands when the row is bound.
        if (ListUtil.isOnlyOne(getData())) {
            ViewUtil.goneViews(vFansLine);
        } else if (ListUtil.isLastItem(getData(), getItemPosition(item))) {
            ViewUtil.goneViews(vFansLine);
        } else {
            ViewUtil.showViews(vFansLine);
        }

        ViewUtil.setText(tvFansDate, DateUtil.parseDateYMD(item.getCreatedAt()));
        ViewUtil.setText(tvFansName, item.getNickname());

        // With no label the text is cleared, so a recycled row does not keep the previous fan's
        // level.
        if (!TextUtils.isEmpty(item.getNewBagRuleLabel())) {
            ViewUtil.setText(tvFansLevel, "等级：", item.getNewBagRuleLabel());
        } else {
            ViewUtil.setText(tvFansLevel, "");
        }

        // Both views are set on every bind because rows are recycled, so exactly one of level and
        // upgrade button stays visible per row.
        if (vipFans) {
            ViewUtil.showViews(tvFansLevel);
            ViewUtil.hideViews(tvUpdateVip);
        } else {
            ViewUtil.hideViews(tvFansLevel);
            ViewUtil.showViews(tvUpdateVip);
        }

        tvUpdateVip.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (fansCallback != null) {
                    fansCallback.onFansUpdateClick(item.getPhone(), item.getNickname());
                }
            }
        });

        ViewUtil.setText(tvFansPhone, "手机号码：", item.getPhone());

        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }
        });
        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivFansHeader, R.drawable.bg_default_user_icon);
    }


    /**
     * Implemented by the owner to act on an upgrade request for one fan, identified by phone and
     * nickname.
     */
    public interface FansCallback {

        void onFansUpdateClick(String phone, String nickname);
    }
}
