/*
 * Binds each fan record into an all-fans row. The row holds a member level label, the last browsed
 * section with its time, the nickname, the updated date, a masked phone number and a circular
 * avatar. Tapping the row opens the fan detail screen by member id. A separate underlined link
 * copies the full, unmasked phone number. Parts with no data are removed through goneViews rather
 * than left blank.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.prirevo.app.bean.MyFansInfoBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

//粉丝雷达-全部粉丝
public class FansListAdapter extends BaseQuickAdapter<MyFansInfoBean.RecordsDTO, BaseViewHolder> {
    public FansListAdapter() {
        super(R.layout.vh_fans_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyFansInfoBean.RecordsDTO mData) {

        TextView tvFansLevel = helper.getView(R.id.tvFansLevel);
        TextView tvFansDynamicDate = helper.getView(R.id.tvFansDynamicDate);
        TextView tvFansDynamicContent = helper.getView(R.id.tvFansDynamicContent);
        ConstraintLayout clFansDynamicDate = helper.getView(R.id.clFansDynamicDate);
        AppCompatImageView ivFansHeader = helper.getView(R.id.ivFansHeader);
        TextView tvFansName = helper.getView(R.id.tvFansName);
        TextView tvFansPhone = helper.getView(R.id.tvFansPhone);
        TextView tvFansDate = helper.getView(R.id.tvFansDate);
        TextView tvCopyFansPhone = helper.getView(R.id.tvCopyFansPhone);
        tvCopyFansPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The label text comes from AliUtil.getUserLevel, applied to the fee rule id parsed with
        // ParseUtil.parseInt. That lookup runs twice, once for the check and once for the text.
        // The label appears only when the lookup gives a non-empty string.
        if (!TextUtils.isEmpty(AliUtil.getUserLevel(ParseUtil.parseInt(mData.getMemberFeeRuleId())))) {
            ViewUtil.showViews(tvFansLevel);
            ViewUtil.setText(tvFansLevel, AliUtil.getUserLevel(ParseUtil.parseInt(mData.getMemberFeeRuleId())));
        } else {
            ViewUtil.goneViews(tvFansLevel);
        }

        StringBuilder lookSb = new StringBuilder();
        // The whole container clFansDynamicDate is shown or removed depending on the theme. So the
        // date set below is visible only for records that have a theme, even though it is set
        // every time.
        if (!TextUtils.isEmpty(mData.getOperationTheme())) {
            ViewUtil.setText(tvFansDynamicContent, lookSb.append("浏览“").append(mData.getOperationTheme()).append("”板块").toString());
            ViewUtil.showViews(clFansDynamicDate);
        } else {
            ViewUtil.goneViews(clFansDynamicDate);
        }

        ViewUtil.setText(tvFansDynamicDate, DateUtil.dateFormatTime4FansDynamic(mData.getCreatedAt()));

        ViewUtil.setText(tvFansName, mData.getNickname());

        // updatedAt is shown exactly as the record holds it, while createdAt goes through DateUtil
        // formatting.
        if (!TextUtils.isEmpty(mData.getUpdatedAt())) {
            ViewUtil.setText(tvFansDate, mData.getUpdatedAt());
            ViewUtil.showViews(tvFansDate);
        } else {
            ViewUtil.goneViews(tvFansDate);
        }
        // The phone appears after the 手机号: label in the form StringUtil.phoneReplaceWithStar
        // returns. The copy link below still uses the raw value from getPhone.
        ViewUtil.setText(tvFansPhone, "手机号:", StringUtil.phoneReplaceWithStar(mData.getPhone()));

        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goFansDetail(mData.getMemberId());
            }
        });

        //复制手机号
        tvCopyFansPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliUtil.copyText(mData.getPhone());
            }
        });
        GlideUtil.loadCircle(helper.itemView.getContext(), mData.getAvatar(), ivFansHeader, R.drawable.bg_default_user_icon);
    }
}
