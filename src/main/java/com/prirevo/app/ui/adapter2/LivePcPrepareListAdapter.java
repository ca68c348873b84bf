/*
 * Renders live-preview records as a grouped card list on list_item_live_pc_pre rows and opens
 * TCLivePreviewActivity for a tapped record. Each bind resets the background and hides the title
 * and divider. It then styles the row from the record's first/last flags, with the "直播预告" heading
 * on the first row. The room name is shown as a spanned string. The notice time row appears only
 * when the preview formatter returns text.
 */
package com.prirevo.app.ui.adapter2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.live.TCLivePreviewActivity;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.ThinBoldSpan;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class LivePcPrepareListAdapter extends BaseQuickAdapter<LiveRoomListBean.LiveRoomListInfo.RecordsBean, BaseViewHolder> {
    public LivePcPrepareListAdapter() {
        super(R.layout.list_item_live_pc_pre);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveRoomListBean.LiveRoomListInfo.RecordsBean item) {
        YLCircleGifImageView ivCover = holder.getView(R.id.ivLiveCover);
        TextView tvTime = holder.getView(R.id.tvLivePreTime);
        TextView tvName = holder.getView(R.id.tvLivePreName);
        LinearLayout llTime = holder.getView(R.id.llLivePreTime);
        TextView tvTitle = holder.getView(R.id.tvLivePcPreTitle);
        View vLine = holder.getView(R.id.vLivePcItemLine);
        LinearLayout llItem = holder.getView(R.id.llLivePcPreItem);
        // Plain background is restored before the flag checks, because a reused row may still
        // carry a rounded top or bottom from a previous record.
        llItem.setBackgroundResource(R.drawable.bg_f7f7f7);
        // Both start hidden each bind; only the first-item and middle-item branches show them
        // again.
        ViewUtil.goneViews(tvTitle, vLine);
        ViewUtil.setText(tvTitle, ThinBoldSpan.getSpanString(getContext(), "直播预告", 0.31f));
        ViewUtil.setText(tvName, ThinBoldSpan.getSpanString(getContext(), item.getRoomName(), 0.33f));
        // A record flagged both first and last takes this branch, getting the heading and top
        // rounding only.
        if (item.isFirstItem()) {
            ViewUtil.showViews(tvTitle);
            // The first row's divider appears only when the data list holds more than one record,
            // according to ListUtil.isOnlyOne.
            if (!ListUtil.isOnlyOne(getData())) {
                ViewUtil.showViews(vLine);
            }
            llItem.setBackgroundResource(R.drawable.bg_r6_top_f7f7f7);
        } else if (item.isLastItem()) {
            llItem.setBackgroundResource(R.drawable.bg_r6_bottom_f7f7f7);
        } else {
            ViewUtil.showViews(vLine);
        }
        String timeText = DateUtil.formatDate4LivePreView(item.getNoticeTheTime());
        // An empty formatted notice time hides the whole time row, not just its text.
        if (!TextUtils.isEmpty(timeText)) {
            ViewUtil.setText(tvTime, timeText);
            ViewUtil.showViews(llTime);
        } else {
            ViewUtil.goneViews(llTime);
        }
        GlideUtil.load(holder.itemView.getContext(), item.getCover(), ivCover, R.drawable.img_default_shape_110_110);
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The context cast to Activity must hold or it throws; room id, live room id,
                // record id, nickname, avatar and live id are passed straight from the record.
                TCLivePreviewActivity.start((Activity) holder.itemView.getContext(), item.getRoomId(), item.getLiveRoomId(),
                        item.getId(), item.getNickname(), item.getAvatar(), item.getLiveId());
            }
        });
    }
}
